/*
 * Shows the result screen of a daily quiz. It reads the score and quiz flags from the launching
 * intent, asks the view model for a result, and fills a line chart, topic lists and prize text
 * from each observed QuizSummeryData. A live quiz is requested with a null id; otherwise the
 * passed quiz id is used, and whether youAreAt is null decides between a ranked layout and a
 * practice layout that shows correct/total. loadLineChartData plots eleven points from getDataSet
 * and labels only the user's position. Any exception while binding a result closes the activity.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_summary

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.QuizSummeryData
import com.tordaren.upscguru.ui.adapters.QuizSummaryAdapter
import com.tordaren.upscguru.ui.daily_quiz.wallet.WalletActivity
import kotlinx.android.synthetic.main.activity_quiz_summary.*
import timber.log.Timber

class QuizSummaryActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before either observer is registered, so the lateinit is set whenever
     * it is read.
     */
    lateinit var viewModel: QuestionSummaryViewModel
    /**
     * Bundle.getInt returns 0 for an absent key, so a missing extra leaves this at 0.
     */
    var correctQuestions = 0
    /**
     * A value of 0 hides the practice score row in the non-live branch.
     */
    var totalQuestions = 0
    /**
     * Selects the live or non-live branch in onCreate; getBoolean yields false when the extra is
     * absent.
     */
    var is_live = false
    /**
     * May stay null; it is only passed to the view model in the non-live branch.
     */
    var quizId: String? = null
    /**
     * Each topic setter reassigns this field. After both have run it points at the weak-topic
     * adapter, while the strong list keeps its adapter through its RecyclerView.
     */
    lateinit var quizeSummaryAdapter: QuizSummaryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_summary)


        // ViewModelProviders.of(this) scopes the model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(QuestionSummaryViewModel::class.java)
        val intent = intent
        val bundle: Bundle? = intent.extras
        // Without extras, all four fields keep their defaults: not live, zero counts and a null
        // id.
        if (bundle != null) {
            correctQuestions = bundle!!.getInt("correct_answers")
            totalQuestions = bundle!!.getInt("total_questions")
            is_live = bundle!!.getBoolean("is_live")
            quizId = bundle!!.getString("quiz_id")
        }
        card_wallet.setOnClickListener {
            val intent = Intent(this, WalletActivity::class.java)
            startActivity(intent)
        }
        val location = IntArray(2)
        card_wallet.getLocationOnScreen(location)




        iv_back.setOnClickListener { finish() }

        // Every result section starts hidden, and each branch below shows only the sections that
        // apply to it.
        winner_ll.visibility = View.GONE
        rl_ribbon.visibility = View.GONE
        rl_overall.visibility = View.GONE
        ll_practice.visibility = View.GONE
        if (is_live) {
            // The observer runs on each emitted result once the activity is started, so the whole
            // binding can run more than once.
            viewModel.getQuizResult(null).observe(this, Observer {
                try {

                    loadLineChartData(it)
                    setStrongTopics(it.strongTopic)
                    setWeakTopics(it.wrongTopic)
                    // For example, totalWinners "12" and avgTotalAmount "150.75" give "12 people
                    // won ₹ 150 each, today", because toFloat().toInt() drops the fraction.
                    people_won_banner_tv.text =
                        it.totalWinners + " people won ₹ " + it.avgTotalAmount.toFloat().toInt() + " each, today"
                    // Winners get the congratulation image, the prize amount and the winner block.
                    // Others get the better-luck text instead.
                    if (it.isWinner) {
                        iv_congo.visibility = View.VISIBLE
                        better_luck_tv.visibility = View.GONE
                        tv_quiz_amount.text = "₹" + it.amount.toFloat().toInt()
                        strong_topic_tv.text = "Top 3 Strong Topics"
                        winner_ll.visibility = View.VISIBLE
                        tv_total_amount.text = "₹ " + it.walletAmt
                    } else {
                        better_luck_tv.visibility = View.VISIBLE
                        strong_topic_tv.text = "Strong Topics"
                        iv_congo.visibility = View.GONE
                        winner_ll.visibility = View.GONE
                        tv_total_amount.text = "₹ " + it.walletAmt
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            })
            // These run right after the observer is registered, before any result arrives, so in
            // the live case the ribbon and overall sections show while loading.
            rl_ribbon.visibility = View.VISIBLE
            rl_overall.visibility = View.VISIBLE
            ll_practice.visibility = View.GONE
        } else {
            viewModel.getQuizResult(quizId).observe(this, Observer {
                // The better-luck text never appears for a non-live quiz, whatever isWinner is.
                better_luck_tv.visibility = View.GONE
                try {
                    // A non-null youAreAt gives the full ranked layout with topics and prize. Null
                    // gives the practice layout, which shows the chart and wallet but no topic
                    // lists or winner block.
                    if (it.youAreAt != null) {
                        loadLineChartData(it)

                        setStrongTopics(it.strongTopic)
                        setWeakTopics(it.wrongTopic)
                        people_won_banner_tv.text =
                            it.totalWinners + " people won ₹ " + it.avgTotalAmount.toFloat().toInt() + " each, today"
                        if (it.isWinner) {
                            iv_congo.visibility = View.VISIBLE
                            tv_quiz_amount.text = "₹" + it.amount.toFloat().toInt()
                            strong_topic_tv.text = "Top 3 Strong Topics"
                            winner_ll.visibility = View.VISIBLE
                            tv_total_amount.text = "₹ " + it.walletAmt
                        } else {
                            strong_topic_tv.text = "Strong Topics"
                            iv_congo.visibility = View.GONE
                            winner_ll.visibility = View.GONE
                            tv_total_amount.text = "₹ " + it.walletAmt
                        }
                        rl_ribbon.visibility = View.VISIBLE
                        ll_practice.visibility = View.GONE
                        rl_overall.visibility = View.VISIBLE
                    } else {
                        loadLineChartData(it)
                        tv_total_amount.text = "₹ " + it.walletAmt
                        people_won_banner_tv.text =
                            it.totalWinners + " people won ₹ " + it.avgTotalAmount.toFloat().toInt() + " each, today"
                        // Guards the score line: with 7 correct of 10 it shows "7 / 10", and with
                        // a total of 0 the row stays hidden.
                        if (totalQuestions != 0) {
                            ll_practice.visibility = View.VISIBLE
                            tv_correct_wrong.visibility = View.VISIBLE
                            tv_correct_wrong.text = "$correctQuestions / $totalQuestions"
                        } else {
                            ll_practice.visibility = View.GONE
                            tv_correct_wrong.visibility = View.GONE
                        }
                        winner_ll.visibility = View.GONE
                        rl_ribbon.visibility = View.VISIBLE
                        rl_overall.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            })
        }
    }

    /**
     * Builds a fresh adapter on every call, so a repeated emission replaces the list instead of
     * appending to it. The whole section is hidden when the string is blank.
     */
    fun setStrongTopics(array: String) {
        quizeSummaryAdapter = QuizSummaryAdapter()
        rv_strong_topics.adapter = quizeSummaryAdapter
        rv_strong_topics.layoutManager = LinearLayoutManager(applicationContext)

        if (array.isBlank()) {
            strong_topic_ll.visibility = View.GONE
        } else {
            strong_topic_ll.visibility = View.VISIBLE
        }
        // For example, "Polity,History" becomes two items. Parts are not trimmed, so "a, b" keeps
        // the leading space. A blank string still submits one empty item, but its container is
        // gone.
        quizeSummaryAdapter.submitList(array.split(","))

    }

    /**
     * Follows the same blank and splitting rules as setStrongTopics, but applies them to the
     * weak-topic section.
     */
    fun setWeakTopics(array: String) {
        if (array.isBlank()) {
            wrong_topic_ll.visibility = View.GONE
        } else {
            wrong_topic_ll.visibility = View.VISIBLE
        }

        quizeSummaryAdapter = QuizSummaryAdapter()
        rv_weak_topics.adapter = quizeSummaryAdapter
        rv_weak_topics.layoutManager = LinearLayoutManager(applicationContext)
        quizeSummaryAdapter.submitList(array.split(","))

    }


    /**
     * Configures the chart styling, binds a single data set built from getDataSet, then swaps the
     * progress indicator for the chart.
     */
    fun loadLineChartData(item: QuizSummeryData) {
        // valuesIn is placed in the y-axis title, for example "PEOPLE (in 100s)" for "100s".
        tv_y_axis.text = "PEOPLE (in " + item.valuesIn + ")"


        val dataSet = getDataSet(item)

        val set1 = LineDataSet(dataSet, "")
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setLineWidth(1f)
        set1.setColor(resources.getColor(R.color.chart_line_color))
        set1.setCircleColor(resources.getColor(R.color.chart_bubble_color))
        set1.setCircleRadius(3f)
        set1.setCircleHoleColor(resources.getColor(R.color.chart_bubble_color))
        set1.setDrawHighlightIndicators(true)
        set1.setDrawValues(true)
        Timber.e("You are at ${item.youAreAt}")
        set1.setValueTextColor(resources.getColor(R.color.chart_bubble_color))
        // Only the point at the user's position gets a label
        set1.setValueFormatter(object : ValueFormatter() {
            // youAreAt is converted with toInt() and compared against entry x, which is the bucket
            // index from 0 to 10. For example, youAreAt "4" labels the point at x = 4f.
            override fun getPointLabel(entry: Entry?): String {
                if (item.youAreAt != null && entry != null) {
                    if (entry.x == item.youAreAt!!.toInt().toFloat()) {
                        return "You"
                    }
                }
                return ""
            }
        })
        set1.setValueTextSize(12f)
        set1.setValueTextColor(resources.getColor(R.color.chart_bubble_color))
        set1.setHighlightEnabled(true)
        set1.setDrawHighlightIndicators(true)


        var list = ArrayList<LineDataSet>()
        list.add(set1)
        set1.setDrawValues(true)


        // The chart is display only: touch, drag, scale and pinch are all switched off.
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(true)
        chart.setExtraLeftOffset(1f)
        chart.setExtraRightOffset(15f)
        chart.getXAxis().setDrawGridLines(true)
        chart.getAxisLeft().setDrawGridLines(true)
        chart.getAxisRight().setDrawGridLines(false)
        chart.getXAxis().setEnabled(true)

        var xAxis = chart.getXAxis()
        // A granularity of 1 keeps x labels on whole indices, so each label maps to exactly one
        // bucket.
        xAxis.setGranularity(1f)
        xAxis.setGranularityEnabled(true)
        xAxis.setCenterAxisLabels(false)
        xAxis.setEnabled(true)
        xAxis.setTextSize(10f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)


        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(Color.parseColor("#F4F4FC"))

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Asks for about ten labels without forcing the count, so the library may space them
        // differently.
        xAxis.setLabelCount(10, false)
        xAxis.setTextColor(Color.parseColor("#7A60AD"))
        xAxis.setAxisLineColor(Color.parseColor("#7A60AD"))
        chart.getAxisLeft().setTextColor(Color.parseColor("#7A60AD"))
        chart.getAxisLeft().setAxisLineColor(Color.parseColor("#7A60AD"))
        chart.getAxisLeft().setTextSize(10f)
        chart.getAxisLeft().setAxisLineWidth(2f)
        xAxis.setAxisLineWidth(2f)

        // Index 0 renders as a blank label and every other index as "Q" plus the index, so 3f
        // shows as "Q3".
        xAxis.setValueFormatter(object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                if (value == 0f) {
                    return " "
                }
                return "Q" + value.toInt()
            }
        })


        chart.setDrawMarkers(false)


        // Animates the line rising along the y axis over 500 milliseconds when the data is set.
        chart.animateY(500)


        // The data set must be fully configured before setData, because the chart reads its style
        // when it draws.
        val data = LineData(list.toList())
        chart.setData(data)
        chart.getData().setHighlightEnabled(true)
        chart.getAxisRight().setEnabled(false)
        chart.getDescription().setEnabled(false)
        chart.getLegend().setEnabled(false)
        val yAxis: YAxis = chart.getAxisLeft()
        yAxis.setDrawGridLines(false)
        yAxis.setDrawLabels(true)
        yAxis.setGranularity(1f)

        // This is reached only after the chart has its data, so the progress indicator stays
        // visible if an earlier step throws.
        graph_pg.visibility = View.GONE
        graph_ll.visibility = View.VISIBLE
    }


    /**
     * Returns eleven entries with x from 0 to 10, taking each y from get0 through get100 in steps
     * of ten. Each value goes through toInt(), so get30 "12" yields Entry(3f, 12f).
     */
    private fun getDataSet(item: QuizSummeryData): MutableList<Entry> {
        val list = ArrayList<Entry>()
        list.add(Entry(0f, item.get0().toInt().toFloat()))
        list.add(Entry(1f, item.get10().toInt().toFloat()))
        list.add(Entry(2f, item.get20().toInt().toFloat()))
        list.add(Entry(3f, item.get30().toInt().toFloat()))
        list.add(Entry(4f, item.get40().toInt().toFloat()))
        list.add(Entry(5f, item.get50().toInt().toFloat()))
        list.add(Entry(6f, item.get60().toInt().toFloat()))
        list.add(Entry(7f, item.get70().toInt().toFloat()))
        list.add(Entry(8f, item.get80().toInt().toFloat()))
        list.add(Entry(9f, item.get90().toInt().toFloat()))
        list.add(Entry(10f, item.get100().toInt().toFloat()))
        // Logs every entry's index, y and x to check the plotted values.
        for ((index, x) in list.withIndex()) {
            Timber.e("for $index  ${x.y} ${x.x}")

        }
        return list
    }

    /**
     * Wraps the IntArray overload of getLocationOnScreen and returns the x and y coordinates as a
     * Point.
     */
    fun View.getLocationOnScreen(): Point {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }


}
