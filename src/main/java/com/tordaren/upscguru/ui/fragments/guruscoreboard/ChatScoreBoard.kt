/*
 * Shows the user's scoreboard: a pie ring of correct, wrong and unanswered counts, text fields for
 * score, totals and rank, and a list of rankers. The fragment observes the view model's scoreboard
 * data. On each non-null value, setData draws the chart, and generateCenterText builds the chart
 * data and also fills the text fields. The rankers JSON string is then parsed with Gson and
 * RankerListType and passed to the rankers adapter. The current user's id is read once and given
 * to that adapter.
 */
package com.tordaren.upscguru.ui.fragments.guruscoreboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.ui.adapters.ScoreboardRankersAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation

import timber.log.Timber

class ChatScoreBoard : BaseFragment() {
    lateinit var rootView: View
    lateinit var rankersAdapter: ScoreboardRankersAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.chat_score_board, container, false)
        val userId = (activity as MainNavigation).viewModel.userSharedPref.getUserId()
        rankersAdapter = ScoreboardRankersAdapter(userId)
        rootView.findViewById<RecyclerView>(R.id.ranks_rv).adapter = rankersAdapter
        rootView.findViewById<RecyclerView>(R.id.ranks_rv).layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { activity?.onBackPressed() }
        (activity as MainNavigation).viewModel.getScoreBoardData().observe(this, Observer {
            // Null values are ignored, so whatever was shown before stays on screen.
            it?.let {
                setData(it)
                try {
                    val gson = Gson()
                    // The rankers arrive as a JSON string; they are parsed into the remote model's
                    // Ranker type, not the local ScoreboardData type the chart uses.
                    val listOfModel: List<com.tordaren.upscguru.data.remote.model.ScoreboardData.Ranker>? =
                        gson.fromJson(it.rankers, RankerListType().type)
                    // Gson returns null for empty input, so the non-null assertion throws; the
                    // catch below then leaves the ranker list unchanged.
                    listOfModel!!.forEach {
                        // Each ranker's name and rank are logged at error level.
                        Timber.e("${it.name}")
                        Timber.e("${it.rank}")
                    }
                    rankersAdapter.submitList(listOfModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        return rootView
    }

    /**
     * A hole radius of 96 percent leaves a thin ring, and zero text sizes hide the labels and
     * centre text.
     */
    fun setData(data: ScoreboardData) {
        rootView.findViewById<PieChart>(R.id.paiChart).setCenterText(null)
        rootView.findViewById<PieChart>(R.id.paiChart).holeRadius = 96f
        rootView.findViewById<PieChart>(R.id.paiChart).setDescription(null)
        rootView.findViewById<PieChart>(R.id.paiChart).setEntryLabelTextSize(0f) // hide slice labels
        rootView.findViewById<PieChart>(R.id.paiChart).setCenterTextSize(0f)
        //region Legend
        rootView.findViewById<PieChart>(R.id.paiChart).legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            // An empty custom legend means no legend entries are drawn.
            setCustom(arrayOf<LegendEntry>())
            setDrawInside(true)
        }
        //endregion
        //region Animation
        rootView.findViewById<PieChart>(R.id.paiChart).animateXY(1000, 1000)
        //endregion
        rootView.findViewById<PieChart>(R.id.paiChart).data = generateCenterText(data)
        rootView.findViewById<PieChart>(R.id.paiChart).notifyDataSetChanged()
    }

    /**
     * Builds three slices in a fixed order (correct, wrong, not answered) that match the green,
     * red and yellow colours by index. For example, 6, 3 and 1 give 60, 30 and 10 percent of the
     * ring. A null count throws here.
     */
    private fun generateCenterText(data: ScoreboardData): PieData? {
        val entries = ArrayList<PieEntry>()
        entries.add(getEntry(data.totalCorrect!!.toFloat()))
        entries.add(getEntry(data.totalWrong!!.toFloat()))
        entries.add(getEntry(data.notAnswered!!.toFloat()))
        val dataSet = PieDataSet(entries, null)
        // A value text size of zero hides the numbers drawn on the slices.
        dataSet.valueTextSize = 0f
        val colors = ArrayList<Int>()
        // Throws if the fragment is no longer attached to an activity.
        colors.add(activity!!.resources.getColor(R.color.green))
        colors.add(activity!!.resources.getColor(R.color.red))
        colors.add(activity!!.resources.getColor(R.color.yellow))
        dataSet.setColors(colors)
        // A null field is shown as the text "null".
        rootView.findViewById<TextView>(R.id.total_score_tv).text = data.totalScore.toString()
        rootView.findViewById<TextView>(R.id.total_question_tv).text = data.totalQuestions.toString()
        rootView.findViewById<TextView>(R.id.right_answer_tv).text = data.totalCorrect.toString()
        rootView.findViewById<TextView>(R.id.wrong_answer_tv).text = data.totalWrong.toString()
        rootView.findViewById<TextView>(R.id.not_answered_tv).text = data.notAnswered.toString()
        rootView.findViewById<TextView>(R.id.rank_tv).text = data.yourRank.toString()
        return PieData(dataSet)
    }

    /**
     * Wraps a value in a slice with no label text.
     */
    fun getEntry(value: Float): PieEntry {
        val entry: PieEntry = PieEntry(value)
        entry.label = null
        return entry
    }

}
