/*
 * Shows one level of a preparation plan as a breadcrumb trail above a list of content rows, and
 * lets the user go deeper into folders or back up. The screen keeps two stacks in the view model
 * side by side: pathList holds the breadcrumb names and the content id list holds the id for each
 * level. Every navigation action (opening a folder, tapping a breadcrumb, pressing back) pushes or
 * pops both stacks together. The observer on contentIdListLiveData then reloads the content rows
 * for the new level. Videos, documents and tests each start their own screen, which gets the row's
 * ids as string extras.
 */
package com.tordaren.upscguru.ui.preparationplansearchresult

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.adapters.PreparationPlanContentSRecyclerAdapter
import com.tordaren.upscguru.ui.adapters.PreparationPlanPathRecyclerAdapter
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import com.tordaren.upscguru.ui.testresults.TestResultsActivity
import timber.log.Timber

class PreparationPlanSearchResultActivity : BaseActivity(), PreparationPlanPathRecyclerAdapter.Callback,
    PreparationPlanContentSRecyclerAdapter.CallBacks {

    val TAG = javaClass.simpleName
    var LMS_ID = ""
    var STU_ID = ""
    var CONTENT_ID = ""
    /**
     * Comma-separated content ids from the launching intent; each one is trimmed and pushed onto
     * the view model's id stack.
     */
    var IDS = ""
    /**
     * Comma-separated breadcrumb names from the launching intent; each piece becomes one pathList
     * entry.
     */
    var pathNames = ""
    lateinit var viewModel: PreparationPlanSearchResultActivityViewModel
    val pathAdapter = PreparationPlanPathRecyclerAdapter(this)
    var categoryAdapter = PreparationPlanContentSRecyclerAdapter(this)
    /**
     * The content LiveData currently feeding categoryAdapter, kept so its observers can be
     * detached before the next level's data is observed.
     */
    var observerContent: LiveData<List<PlanContent>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_plan_search_result)
        viewModel = ViewModelProviders.of(this)[PreparationPlanSearchResultActivityViewModel::class.java]

        // The view model can outlive this activity, so the breadcrumb list is emptied before it is
        // rebuilt from the intent.
        viewModel.pathList.clear()

        if (intent.extras != null) {
            viewModel.LMS_ID = intent.extras?.getString("LMS_ID").toString()
            viewModel.STU_ID = intent.extras?.getString("STU_ID").toString()
            viewModel.CONTENT_ID = intent.extras?.getString("CONTENT_ID").toString()
            viewModel.MAIN_TYPE = intent.extras?.getString("MAIN_TYPE").toString()
            viewModel.TYPE = intent.extras?.getString("TYPE").toString()
            pathNames = intent.extras?.getString("ITEM_NAMES").toString()
            IDS = intent.extras?.getString("IDS").toString()

            if (pathNames.isNotBlank()){
                // Names are split on commas but not trimmed, unlike the ids below; for example
                // "Polity,Economy" gives two breadcrumb entries.
                pathNames.split(",").forEachIndexed { index, s ->
                    viewModel.pathList.add(s)
                    Timber.e("Path Name $index",s)
                }
            }
            pathAdapter.submitList(viewModel.pathList)
            pathAdapter.notifyDataSetChanged()

            if(IDS.isNotBlank()){
                // Example: "12, 34" splits into "12" and " 34", and trimming pushes 12 and then
                // 34.
                val idsList = IDS.split(",")
                idsList.forEach {
                    viewModel.addContentId(it.trim())
                }
            }
        }

        // For a folder, its own id goes on top of the stack after the ids passed in, so the list
        // opens inside that folder.
        if(viewModel.TYPE == "folder")
            viewModel.addContentId(viewModel.CONTENT_ID)


        // Reload the content list whenever the navigation stack of content ids changes
        viewModel.contentIdListLiveData.observe(this, Observer { contentIds ->
            pathAdapter.submitList(viewModel.pathList)
            pathAdapter.notifyDataSetChanged()

            // Removing the old level's observers first stops an earlier query from overwriting the
            // rows of the level just opened.
            observerContent?.removeObservers(this)
            // With an empty stack no query runs, and the rows already submitted stay on screen.
            if (!contentIds.isNullOrEmpty()) {
                observerContent = viewModel.getPlanSubContent(viewModel.MAIN_TYPE)
                observerContent?.observe(this, Observer { list ->
                    categoryAdapter.submitList(list)
                })
            }
        })

        pathAdapter.submitList(viewModel.pathList)
        pathAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.content_category_recycler).also { it.adapter = categoryAdapter }
        findViewById<RecyclerView>(R.id.navigation_path_recycler).also { it.adapter = pathAdapter }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { finish() }

        // Null progress values are ignored, so only an explicit true or false changes the spinner.
        viewModel.isProgress.observe(this, Observer {
            if(it != null){
                showProgress(it)
            }
        })

    }

    override fun updateNotes(notes: String, item: PlanContent) {
        viewModel.updateVideoNotes(item.lmsId.toString(),item.subId.toString(),notes)
    }

    override fun onContentClicked(item: PlanContent) {

    }

    /**
     * Opening a folder pushes its subId and its name together, keeping breadcrumb depth equal to
     * id-stack depth.
     */
    override fun onFolderClicked(item: PlanContent) {
        try {
            viewModel.addContentId(item.subId.toString())
            viewModel.pathList.add(item.name)

            pathAdapter.submitList(viewModel.pathList)
            pathAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    override fun onVideoClicked(item: PlanContent) {
        try {
            // The video id and SUB_ID both come from the row's subId.
            val id = "" + item.subId
            val lmsId = "" + item.lmsId
            val parentId = "" + item.parentId
            val subId = "" + item.subId

            val intent = Intent(this, PlanVideoPlayerActivity::class.java)
                .putExtra("VIDEO_ID", id)
                .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                .putExtra("LMS_ID", "" + lmsId)
                .putExtra("SUB_ID", "" + subId)
                .putExtra("PARENT_ID", parentId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
                .putExtra("IDS", item.pathIds)

            startActivity(intent)

        } catch (e: Exception) {
            Timber.e(e, TAG)
        }
    }

    override fun onDocumentClicked(item: PlanContent) {
        try {
            val intent = Intent(this, ArticleActivity::class.java)
                .putExtra("LMS_ID", "" + item.lmsId)
                .putExtra("SUB_ID", "" + item.subId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    override fun onTestClicked(item: PlanContent) {
        try {
            // Only these three types open a screen; any other type does nothing. A mock row
            // carries the same fields as an exercise row.
            when (item.type) {
                "mock", "exercise" -> {
                    // A row with a reportId opens its results screen; a row without one opens the
                    // test instructions. In both cases the quiz id comes from the row's link
                    // field.
                    if (item.reportId != null) {
                        val intent = Intent(this, TestResultsActivity::class.java)
                            .putExtra("LMS_ID", "" + item.lmsId)
                            .putExtra("SUB_ID", "" + item.subId)
                            .putExtra("STU_ID", "" + viewModel.STU_ID)
                            .putExtra("REPORT_ID", "" + item.reportId)
                            .putExtra("RESULT_TYPE", "PLAN_RESULT")
                            .putExtra("QUIZ_ID", "" + item.link)
                            .putExtra("QUIZ_NAME", "" + item.name)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, TestInstructionActivity::class.java)
                            .putExtra("LMS_ID", "" + item.lmsId)
                            .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                            .putExtra("SUB_ID", "" + item.subId)
                            .putExtra("STU_ID", "" + viewModel.STU_ID)
                            .putExtra("QUIZ_ID", "" + item.link)
                            .putExtra("QUIZ_NAME", "" + (item.name ?: "Test"))
                        startActivity(intent)
                    }

                }
                "document" -> {
                    val intent = Intent(this, ArticleActivity::class.java)
                        .putExtra("LMS_ID", "" + item.lmsId)
                        .putExtra("SUB_ID", "" + item.subId)
                        .putExtra("STU_ID", "" + viewModel.STU_ID)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    override fun onPathClicked(position: Int) {
        clickedOnPath(position)
    }

    /**
     * Pops both stacks until the tapped breadcrumb is the last one. The range is fixed before the
     * loop starts, so it runs size-1-position times. Example: with four entries and a tap on
     * position 1, it runs for i = 2 and 3 and leaves two entries. A tap on the last entry gives an
     * empty range and removes nothing.
     */
    fun clickedOnPath(position: Int) {
        for (i in (position + 1)..viewModel.pathList.size - 1) {

            viewModel.pathList.removeAt(viewModel.pathList.lastIndex)
            viewModel.removeContentLast()
        }

        pathAdapter.submitList(viewModel.pathList)
        categoryAdapter.notifyDataSetChanged()
        pathAdapter.notifyDataSetChanged()
    }

    /**
     * With more than one breadcrumb, back goes up one level instead of closing the screen; with
     * one or none, the activity finishes.
     */
    override fun onBackPressed() {
        if (viewModel.pathList.size > 1) {
            viewModel.pathList.removeAt(viewModel.pathList.lastIndex)
            pathAdapter.submitList(viewModel.pathList)
            pathAdapter.notifyDataSetChanged()
        }else{
            super.onBackPressed()
        }
        // The id stack is popped in both branches, including when the screen is closing.
        viewModel.removeContentLast()
    }

    /**
     * Looks up the ProgressBar each time and shows it or removes it from the layout.
     */
    fun showProgress(show: Boolean) {
        if (show)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }
}
