/*
 * Shows a breadcrumb path and a list of plan items for either a content or a mock section, driven
 * by the shared model of the hosting PreparationPlanMainActivity (any other host makes the casts
 * throw). When the view is created it reads type, title and id from its arguments, seeds the path
 * with the title and registers the id with the model once. It then observes the model's id list
 * and, whenever that list is non-empty, re-subscribes the category adapter to the matching
 * sub-list LiveData. Path clicks, back presses and the subject label trim the path and pop the
 * same number of ids from both model lists, so path length and id stack stay in step.
 */
package com.tordaren.upscguru.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.adapters.PreparationPlanCategoryRecyclerAdapter
import com.tordaren.upscguru.ui.adapters.PreparationPlanPathRecyclerAdapter
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import timber.log.Timber

/**
 * Bundle keys; whoever creates this fragment must put its arguments under these same strings.
 */
private const val TYPE_KEY = "TYPE"
private const val USER_ID_KEY = "USER_ID"
private const val ITEM_TITLE_KEY = "ITEM_TITLE"
private const val ITEM_ID_KEY = "ITEM_ID"

class ContentNavigationFragment : Fragment(), PreparationPlanPathRecyclerAdapter.Callback {
    private var contentType: String? = null
    private var userId: Int? = null
    private var itemTitle: String? = null
    private var itemId: String? = null
    lateinit var rootView: View
    val categoryAdapter = PreparationPlanCategoryRecyclerAdapter(this)
    val pathAdapter = PreparationPlanPathRecyclerAdapter(this)
    /**
     * Breadcrumb titles, where index 0 is the root title from the arguments; later entries pair
     * one-to-one with the ids the model has pushed.
     */
    val pathList = ArrayList<String>()

    /**
     * Holds the sub-list LiveData currently observed, so its observer can be detached before a new
     * one is attached.
     */
    var observerMock: LiveData<List<PlanContent>>? = null
    var observerContent: LiveData<List<PlanContent>>? = null
    /**
     * Stays true after the view is destroyed, so recreating the view on the same instance does not
     * push the id a second time.
     */
    private var itemIdAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            contentType = it.getString(TYPE_KEY)
            itemTitle = it.getString(ITEM_TITLE_KEY)
            itemId = it.getString(ITEM_ID_KEY)
            Timber.e("item id ", itemId.toString())
        }
        // Each view creation resets the path to just the title; a missing title makes the !!
        // throw.
        pathList.clear()
        pathList.add(itemTitle!!)
        rootView = inflater.inflate(R.layout.fragment_content_navigation, container, false)
        rootView.findViewById<RecyclerView>(R.id.navigation_path_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.navigation_path_recycler).adapter = pathAdapter
        pathAdapter.submitList(pathList)

        rootView.findViewById<RecyclerView>(R.id.content_category_recycler).itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.content_category_recycler).adapter =
            categoryAdapter

        Timber.e("SECTION", contentType)
        // The type chooses which model id list and sub-list to follow; any other value leaves the
        // category list unfilled.
        when (contentType) {
            "CONTENT" -> {
                if (!itemIdAdded) {
                    (activity as PreparationPlanMainActivity).model.addContentId(itemId!!)
                    itemIdAdded = true
                }
                (activity as PreparationPlanMainActivity).model.contentIdListLiveData.observe(
                    viewLifecycleOwner,
                    Observer {
                        // An empty or null id list keeps whatever sub-list is already being
                        // observed.
                        if (it != null && it.size > 0) {

                            // Without this removal, each new id emission would add another
                            // observer, and one update would be submitted several times.
                            observerContent?.removeObservers(viewLifecycleOwner)
                            observerContent =
                                (activity as PreparationPlanMainActivity).model.planSubContent

                            observerContent?.observe(viewLifecycleOwner, Observer {
                                categoryAdapter.submitList(it)
                                // Keeps the newest breadcrumb in view once the list changes.
                                scrollToEnd()
                            })
                        }
                    })
            }
            "MOCK" -> {
                if (!itemIdAdded) {
                    (activity as PreparationPlanMainActivity).model.addMocktId(itemId!!)
                    itemIdAdded = true
                }
                (activity as PreparationPlanMainActivity).model.mockIdListLiveData.observe(
                    viewLifecycleOwner,
                    Observer {
                        if (it != null && it.size > 0 && !it.isNullOrEmpty()) {

                            observerMock?.removeObservers(viewLifecycleOwner)
                            observerMock = (activity as PreparationPlanMainActivity).model.planSubMock

                            observerMock?.observe(viewLifecycleOwner, Observer {
                                Timber.e("Sub Content  Size ", it?.size.toString())
                                categoryAdapter.submitList(it)
                                scrollToEnd()
                            })
                        }
                    })
            }
        }

        rootView.findViewById<TextView>(R.id.subject_text_tv).setOnClickListener {
            gotoSubjectPages()

        }

        (activity as PreparationPlanMainActivity).model.contentProgress.observe(viewLifecycleOwner, Observer {
            // True shows the spinner, false hides it, and null leaves it as it is.
            if (it != null) {
                showProgressBar(it!!)
            }
        })
        return rootView
    }

    /**
     * Path [A, B] becomes [A] and one id is popped from each model list; the pops happen even when
     * the path is already empty.
     */
    fun onBackPress(activity: PreparationPlanMainActivity) {
        if (pathList.size > 0) {
            pathList.removeAt(pathList.lastIndex)
            pathAdapter.submitList(pathList)
            // The same ArrayList instance is resubmitted after an in-place edit, so a full refresh
            // is forced to redraw the rows.
            pathAdapter.notifyDataSetChanged()
        } else {
            activity.setDefaultTitle()
        }
        activity.model.removeContentLast()
        activity.model.removeMockLast()
    }

    fun clickedOnPath(position: Int) {
        // Removes size-1-position entries: with size 4 and position 1 the range is 2..3, leaving
        // [0, 1] and popping two ids from each list; tapping the last entry gives an empty range.
        for (i in (position + 1)..pathList.size - 1) {
            pathList.removeAt(pathList.lastIndex)
            (activity as PreparationPlanMainActivity).model.removeContentLast()
            (activity as PreparationPlanMainActivity).model.removeMockLast()
        }
        pathAdapter.submitList(pathList)
        pathAdapter.notifyDataSetChanged()
        categoryAdapter.notifyDataSetChanged()
    }

    fun gotoSubjectPages() {
        // Trims the path down to the root only, so size 3 gives two removals. Afterwards both id
        // lists are cleared outright and the activity's own back handling runs.
        for (i in 1..pathList.size - 1) {
            pathList.removeAt(pathList.lastIndex)
            (activity as PreparationPlanMainActivity).model.removeContentLast()
            (activity as PreparationPlanMainActivity).model.removeMockLast()
        }
        pathAdapter.submitList(pathList)
        (activity as PreparationPlanMainActivity).model.contentIdList.clear()
        (activity as PreparationPlanMainActivity).model.mockIdList.clear()
        (activity as PreparationPlanMainActivity).callSuperBackPress()
    }

    override fun onPathClicked(position: Int) {
        clickedOnPath(position)
    }

    fun showProgressBar(show: Boolean) {
        if (show)
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        else
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }

    /**
     * Returns fullScroll's result, that is, whether the scroll view actually moved.
     */
    fun scrollToEnd(): Boolean {
        return rootView.findViewById<HorizontalScrollView>(R.id.pathHorizontalScrollView)
            .fullScroll(View.FOCUS_RIGHT)
    }

}
