/*
 * Shows a searchable list of free videos in a RecyclerView. onCreate sets up the toolbar and
 * attaches the adapter. It then observes the repo's progress flag and the locally stored list, and
 * only after that shows the loading dialog, clears both video caches and starts a fresh load.
 * Search text goes to the view model's freeVideoSearch LiveData on each change. The search button
 * swaps the toolbar for the search bar, and its back arrow swaps them back and posts an empty
 * query.
 */
package com.tordaren.upscguru.ui.free_videos_updated

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.adapters.FreeVideosUpdatedAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigationViewModel

class FreeVideosUpdatedActivity : BaseActivity(){

    var freeVideosUpdatedAdapter: FreeVideosUpdatedAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    lateinit var viewModel: MainNavigationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_videos_updated)

        // ViewModelProviders.of(this) scopes this MainNavigationViewModel to this activity, so it
        // is a separate instance from other screens' instances.
        viewModel = ViewModelProviders.of(this).get(MainNavigationViewModel::class.java)


        findViewById<ImageView>(R.id.iv_more).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
        findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_search_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_chat_name).text = "Free Videos"

        if (freeVideosUpdatedAdapter == null) {
            freeVideosUpdatedAdapter = FreeVideosUpdatedAdapter()
        }
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_categories).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview_categories).adapter =
            freeVideosUpdatedAdapter
        try {
            // The loading dialog is hidden when a non-empty list arrives, or when the fetch ends
            // without one, so the emissions of the emptied cache alone keep it showing.
            viewModel.freeVideosRepo.isProgressing().observe(this, Observer {
                if (it == false) setDialog(false, false)
            })
            // Each emission, empty or not, replaces the adapter's list; only a non-empty one
            // closes the dialog.
            viewModel.freeVideoUpdatedLocalLiveData.observe(this, Observer {
                if (it.size > 0) {
                    setDialog(false, false)
                }
                freeVideosUpdatedAdapter!!.submitList(it)
                freeVideosUpdatedAdapter!!.notifyDataSetChanged()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The observers are attached before this sequence, so both the emptied cache and the
        // loaded items reach them; the dialog shows before the caches are cleared.
        setDialog(true, false)
        viewModel.deleteAllFreeVideosUpdated()
        viewModel.deleteAllFreeVideos()
        viewModel.loadMoreFreeUpdatedVideos()



        findViewById<EditText>(R.id.et_search).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // postValue hands the text over for delivery on the main thread; quick successive
                // posts may merge into the last one.
                viewModel.freeVideoSearch.postValue(s.toString())

            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

        })

        findViewById<ImageView>(R.id.iv_search_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                findViewById<RelativeLayout>(R.id.rl_chat_toolbar).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
            }

        })

        findViewById<ImageView>(R.id.iv_back_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                findViewById<RelativeLayout>(R.id.rl_chat_toolbar).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
                viewModel.freeVideoSearch.postValue("")
            }

        })

        // An empty query is posted at start, the same value the search back arrow posts.
        viewModel.freeVideoSearch.postValue("")
    }
}
