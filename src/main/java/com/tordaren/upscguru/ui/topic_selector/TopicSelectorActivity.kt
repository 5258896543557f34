/*
 * Lets the user pick practice chapters, search among them and go on to practice. Typing posts the
 * search text to the view model, whose chaptersList runs a new query and delivers rows to the
 * adapter, which keeps selections across searches. Continue needs at least one selected chapter.
 * It then saves all chapters shown so far through the view model, opens the practice screen and
 * closes this one.
 */
package com.tordaren.upscguru.ui.topic_selector

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.practice_module.PracticeQuestionActivity

class TopicSelectorActivity : BaseActivity() {

    var FROM = ""
    lateinit var viewModel: TopicSelectorViewModel
    lateinit var adapter: TopicForPracticeQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_selector)
        viewModel = ViewModelProviders.of(this).get(TopicSelectorViewModel::class.java)
        adapter = TopicForPracticeQuestionAdapter()
        findViewById<RecyclerView>(R.id.topic_recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.topic_recycler_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.no_chapter_ll).visibility = View.GONE
        // The loading view stays up until the first chapter list reaches the observer below.
        findViewById<LinearLayout>(R.id.loading_ll).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_cross).setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.continue_practice_btn).setOnClickListener {
            // The isSelected flags of every chapter shown so far are checked, including those that
            // the current search hides.
            var isSelectedItemFound = false
            adapter.shownChapters.values.forEach { item ->
                if (item.isSelected) {
                    isSelectedItemFound = true
                }
            }
            // With nothing selected the user stays on this screen and nothing is saved.
            if (!isSelectedItemFound) {
                Toast.makeText(
                    this@TopicSelectorActivity,
                    "You need to select at least one subject...",
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }
            // Every chapter shown so far goes to the repository with its flags, so unselected
            // chapters and those hidden by the search are passed too.
            viewModel.updatePracticeChapterSelection(adapter.shownChapters.values.toList())
            startActivity(Intent(this@TopicSelectorActivity, PracticeQuestionActivity::class.java))
            // finish removes the picker from the back stack, so back from the practice screen does
            // not return here.
            finish()
        }

        // Runs for each search result, and the first delivery also hides the loading view.
        viewModel.chaptersList.observe(this, Observer {
            adapter.submitList(it)
            findViewById<LinearLayout>(R.id.loading_ll).visibility = View.GONE
        })

        findViewById<EditText>(R.id.searchChaptersTv)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke posts the full text, which makes chaptersList switch to a new
                    // repository query.
                    viewModel.currentSearchString.postValue(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
        viewModel.loadChaptersList()
        // The observer is registered before this empty search is posted. Without a first value
        // switchMap starts no query, the observer never runs and the loading view stays.
        viewModel.currentSearchString.postValue("")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
}
