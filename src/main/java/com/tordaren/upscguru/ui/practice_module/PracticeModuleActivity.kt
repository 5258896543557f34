/*
 * Shows the practice dashboard: a pie chart and scorecard of right, wrong and skipped answers,
 * with buttons for topic selection, the leaderboard and the question screen. onCreate hides the
 * scorecard and sets the click listeners. On each onResume, the start button's label is chosen
 * from a shared-prefs flag and the view model's dashboard data is observed. A successful response
 * becomes a Practice of integer strings and goes to setData, which styles the chart, fills the
 * text fields and swaps the progress layout for the main one.
 */
package com.tordaren.upscguru.ui.practice_module

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.leaderboard_acheivement.LeaderboardAchievementsActivity
import com.tordaren.upscguru.ui.topic_selector.TopicSelectorActivity
import kotlinx.android.synthetic.main.activity_practice_module.*

class PracticeModuleActivity : BaseActivity() {

    // Assigned in onCreate; the start button listener and onResume both read it, so it must be set
    // before either runs.
    lateinit var viewModel: PracticeModuleViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_module)

        viewModel = ViewModelProviders.of(this).get(PracticeModuleViewModel::class.java)
        // An empty no-data text keeps the chart blank rather than showing a message until setData
        // supplies entries.
        paiChart.setNoDataText("")
        rl_scorecard.visibility = View.GONE
        iv_more.visibility = View.GONE

        rl_choose_chapters.setOnClickListener {
            var intent = Intent(this, TopicSelectorActivity::class.java)
            startActivity(intent)
        }

        ll_leaderboard.setOnClickListener {
            var intent = Intent(this, LeaderboardAchievementsActivity::class.java)
            intent.putExtra("chat_val","practice_test")
            startActivity(intent)
        }

        start_practice_btn.setOnClickListener {
            // With no selected chapters, the button opens the topic selector instead of the
            // question screen.
            if(viewModel.selectedChapterList.size>0){
                val intent = Intent(this, PracticeQuestionActivity::class.java)
                startActivity(intent)
            }else{
                var intent = Intent(this, TopicSelectorActivity::class.java)
                startActivity(intent)
            }
            // Set in both branches, so the next onResume shows "CONTINUE" and the chapter chooser.
            userSharedPrefs.isPracticeTestStarted = true
        }

        iv_back.setOnClickListener {
            onBackPressed();
        }
    }
    // A null label keeps slice text off; setData also sets entryLabelTextSize to 0.
    fun getEntry(value_1: Float): PieEntry{
        return PieEntry(value_1).apply {
            label = null
        }
    }

    // Entry order skipped, right, wrong matches the colour order first, second, third graph. For
    // example, right 7, wrong 2 and skipped 1 give slices of 70%, 20% and 10% of the ring.
    private fun generateCenterText(practice: Practice): PieData {
        val list = ArrayList<PieEntry>()
        list.add(getEntry(practice.skipped.toFloat()))
        list.add(getEntry(practice.right.toFloat()))
        list.add(getEntry(practice.wrong.toFloat()))
        val dataSet = PieDataSet(list,null)
        dataSet.valueTextSize = 0f
        var colorsList = ArrayList<Int>()
        colorsList.add(resources.getColor(R.color.first_graph))
        colorsList.add(resources.getColor(R.color.second_graph))
        colorsList.add(resources.getColor(R.color.third_graph))
        dataSet.colors = colorsList
        val data = PieData(dataSet)

        return data
    }

    fun setData(practice: Practice){
        paiChart.centerText = null
        paiChart.holeRadius = 78f
        paiChart.description = null
        paiChart.entryLabelTextSize = 0f
        paiChart.centerTextSize = 0f
        paiChart.transparentCircleRadius = 100f
        paiChart.transparentCircleColor = resources.getColor(R.color.light_gray_1)
        val mLegend = paiChart.legend
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        // An empty custom entry array leaves the legend with no items to draw.
        mLegend.setCustom(arrayOfNulls<LegendEntry>(0))
        mLegend.setDrawInside(false)
        paiChart.animateXY(1000, 1000)
        finalScore.text = practice.finalScore
        totalQ.text = practice.total
        rightQ.text = practice.right
        wrongQ.text = practice.wrong
        skippedQ.text = practice.skipped
        // Blank strings, whether empty or only whitespace, are replaced by the placeholder text.
        strong_topics.text = if(practice.strongTopics.isBlank())"No recent Data" else practice.strongTopics
        weak_topics.text = if(practice.weakTopic.isBlank())"No recent Data" else practice.weakTopic
        paiChart.data = generateCenterText(practice)
        paiChart.notifyDataSetChanged()
        // The progress layout is swapped for the main content only once data has been bound.
        progress_ll.visibility = View.GONE
        main_ll.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        if(!userSharedPrefs.isPracticeTestStarted){
            start_practice_btn.text = "START PRACTICE TEST"
            rl_choose_chapters.visibility = View.GONE
        }
        else{
            start_practice_btn.text = "CONTINUE PRACTICE TEST"
            rl_choose_chapters.visibility = View.VISIBLE
        }
        viewModel.getDashboardData().observe(this, Observer {
            // The status is compared case-insensitively; a null response or status falls through
            // to the error toast.
            if(it?.status?.toLowerCase()=="success"){
                // userId and isInTopTen are fixed values, and setData reads neither of them or
                // bookmarks.
                val practice = Practice(userId = "0",
                    isInTopTen = true,
                    finalScore = it.body.userScore.toInt().toString(),
                    total = it.body.total.toInt().toString(),
                    right = it.body.right.toInt().toString(),
                    wrong = it.body.wrong.toInt().toString(),
                    skipped = it.body.skipped.toInt().toString(),
                    strongTopics = it.body.strongTopic,
                    bookmarks = it.body.bookmarked.toInt().toString(),
                    weakTopic = it.body.weakTopics)
                setData(practice)
            }else{
                Toast.makeText(this, "Some error occurred, please try again", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
