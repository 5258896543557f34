/*
 * Displays a quiz scoreboard from a ScoreboardActivityViewModel LiveData. Each non-null
 * ScoreboardData it emits redraws a ring chart of correct, wrong and unanswered counts, fills the
 * score text views, resets both topic lists, and decodes the rankers JSON string only to log each
 * name and rank. A null emission leaves the screen unchanged.
 */
package com.tordaren.upscguru.ui.scoreboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.QuizSummaryAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_scoreboard.*
import timber.log.Timber
import java.lang.reflect.Type

class ScoreboardActivity : BaseActivity() {
    /**
     * Reassigned by both topic setters, so after the observer runs it holds the weak-topics
     * adapter.
     */
    lateinit var quizeSummaryAdapter: QuizSummaryAdapter
    lateinit var viewModel: ScoreboardActivityViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scoreboard)
        setUserSharedPrefs(UserSharedPrefs(this));
        viewModel =
            ViewModelProviders.of(this).get(ScoreboardActivityViewModel::class.java);
        back_ic.setOnClickListener {
            onBackPressed()
        }

        viewModel.getScoreBoardData().observe(this, Observer {
            if (it != null) {
                setData(it)
                // Both topic lists receive an empty string, so their sections are hidden on every
                // update.
                setStrongTopics("")
                setWeakTopics("")
                try {
                    // The rankers field is a JSON string. The TypeToken keeps the generic List
                    // type so that Gson builds Ranker objects rather than maps.
                    val type: Type =
                        object : TypeToken<List<com.tordaren.upscguru.data.remote.model.ScoreboardData.Ranker>>() {}.type
                    var rankers =
                        Gson().fromJson<List<com.tordaren.upscguru.data.remote.model.ScoreboardData.Ranker>>(it.rankers, type)
                    for (i in rankers) {
                        Timber.e(i.name.toString())
                        Timber.e(i.rank.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

    }

    fun setData(data: ScoreboardData) {
        paiChart.setCenterText(null);
        // A 96 percent hole leaves only a thin ring. With the label and center text sizes at 0,
        // the ring shows no text.
        paiChart.setHoleRadius(96f)
        paiChart.setDescription(null)
        paiChart.setEntryLabelTextSize(0f);
        paiChart.setCenterTextSize(0f)
        val l = paiChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        // An empty custom legend array means no legend entries are drawn.
        l.setCustom(arrayOf<LegendEntry>())
        l.setDrawInside(true)
        paiChart.animateXY(1000, 1000);

        // Besides building the chart data, generateCenterText also fills the score text views.
        paiChart.data = generateCenterText(data)

        paiChart.notifyDataSetChanged()


    }

    private fun generateCenterText(data: ScoreboardData): PieData? {
        val entries = ArrayList<PieEntry>()
        // Slice order matches the colors below: correct is green, wrong is red, not answered is
        // yellow. For 6 correct, 3 wrong and 1 not answered, the ring splits 60/30/10 percent. A
        // null count throws at !!.
        entries.add(getEntry(data.totalCorrect!!.toFloat()))
        entries.add(getEntry(data.totalWrong!!.toFloat()))
        entries.add(getEntry(data.notAnswered!!.toFloat()))

        val d = PieDataSet(entries, null)
        // A value text size of 0 hides the numbers on the slices.
        d.valueTextSize = 0f

        val colors = ArrayList<Int>()
        colors.add(resources.getColor(R.color.green))
        colors.add(resources.getColor(R.color.red))
        colors.add(resources.getColor(R.color.yellow))
        d.setColors(colors)
        total_score_tv.text = data.totalScore.toString()

        total_question_tv.text = data.totalQuestions.toString()

        right_answer_tv.text = data.totalCorrect.toString()

        wrong_answer_tv.text = data.totalWrong.toString()

        not_answered_tv.text = data.notAnswered.toString()

        rank_tv.text = data.yourRank.toString()
        return PieData(d)
    }


    fun getEntry(value: Float) = PieEntry(value).apply {
        label = null
    }

    fun setStrongTopics(array: String) {
        quizeSummaryAdapter = QuizSummaryAdapter()
        rv_strong_topics.adapter = quizeSummaryAdapter
        rv_strong_topics.layoutManager =
            LinearLayoutManager(applicationContext)

        // A blank string hides the section, but the list is still submitted, because "".split(",")
        // gives one empty item. Items are not trimmed, so "a, b" yields "a" and " b".
        if (array!!.isBlank())
            strong_topic_ll.visibility = View.GONE
        else {
            strong_topic_ll.visibility = View.VISIBLE
        }

        quizeSummaryAdapter.submitList(array!!.split(","))
    }

    fun setWeakTopics(array: String) {

        if (array!!.isBlank())
            wrong_topic_ll.visibility = View.GONE
        else {
            wrong_topic_ll.visibility = View.VISIBLE
        }

        quizeSummaryAdapter = QuizSummaryAdapter()
        rv_weak_topics.adapter = quizeSummaryAdapter
        rv_weak_topics.layoutManager =
            LinearLayoutManager(applicationContext)
        quizeSummaryAdapter.submitList(array!!.split(","))
    }
}
