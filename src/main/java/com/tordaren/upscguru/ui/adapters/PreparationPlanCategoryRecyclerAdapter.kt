/*
 * Shows the entries of a preparation plan as a list in which each entry's type string decides its
 * row layout and click action: folders, videos, tests and documents. getItemViewType turns the
 * type into a view-type code, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back and binds it, so all three must agree on the same codes.
 * A click either opens another screen with the entry's ids as Intent extras or, for a folder,
 * records the chosen id on the host activity's model and adds the folder name to the fragment's
 * path list. Most click paths reach the host through fragment.activity cast to
 * PreparationPlanMainActivity.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.dialog.VideoNotesDialog
import com.tordaren.upscguru.ui.fragments.ContentNavigationFragment
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import com.tordaren.upscguru.ui.testresults.TestResultsActivity

import timber.log.Timber

/**
 * The fragment is read when a row is tapped, not when the adapter is built, for its activity,
 * pathList and pathAdapter, so it must be attached to a PreparationPlanMainActivity by then.
 */
class PreparationPlanCategoryRecyclerAdapter(var fragment: ContentNavigationFragment) :
    ListAdapter<PlanContent, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Class name, used as the tag in the Timber calls below.
     */
    val TAG = javaClass.name
    /**
     * View-type codes start at 101, so none of them equals 0, the code that ListAdapter's default
     * getItemViewType returns for unmatched types.
     */
    val CONTENT_TYPE_CATEGORY = 101
    val CONTENT_TYPE_VIDEO = 102
    val CONTENT_TYPE_TEST = 103
    val CONTENT_TYPE_DOC = 104

    /**
     * Row for a folder entry. Tapping it opens that folder inside the same list instead of
     * starting another screen.
     */
    inner class PreparationPlanCateogryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            // Set on every bind because onClick turns clicking off; a recycled holder would
            // otherwise stay unclickable.
            itemView.isClickable = true
            itemView.setOnClickListener(this)
            //binding data with views
            itemView.findViewById<TextView>(R.id.category_title_tv).text =
                getItem(position).name
        }

        override fun onClick(v: View?) {
            try {
                // The position is read at tap time, so it is the holder's current row rather than
                // the one passed to bind.
                val planContent = getItem(position)
                // Only MOCK and CONTENT record an id. Any other mainType skips the model but still
                // extends the path below. The subId is sent as text, so a null subId becomes
                // "null".
                when (planContent.mainType) {
                    "MOCK" -> {
                        (fragment.activity as PreparationPlanMainActivity).model.addMocktId(
                            planContent.subId.toString()
                        )
                    }
                    "CONTENT" -> {
                        (fragment.activity as PreparationPlanMainActivity).model.addContentId(
                            planContent.subId.toString()
                        )
                    }
                }
                // Clicking stays off until this holder is bound again, so more taps on the same
                // row before a rebind add nothing more to the path.
                itemView.isClickable = false
                // The path grows by one name for each folder entered. For example, tapping
                // "Polity" and then "Constitution" ends the list with those two names in that
                // order.
                fragment.pathList.add(planContent.name)
                fragment.pathAdapter.submitList(fragment.pathList)
                // After the first submit, pathList is the same instance that ListAdapter already
                // holds, and ListAdapter ignores a resubmit of that instance. This call is what
                // redraws the breadcrumb with the new name.
                fragment.pathAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                // Catches a failed cast or a detached fragment. Steps that ran before the failure,
                // such as the model call, are not undone.
                Timber.e(e, TAG)
            }
        }


    }

    /**
     * Row for a video entry. One layout has two click targets: the notes icon and the row body.
     */
    inner class PreparationPlanVideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val planContent = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).text = planContent.name
            itemView.findViewById<TextView>(R.id.duration_tv).text = planContent.duration
            // Both views share this holder as their listener. onClick tells them apart by
            // comparing against the views it looks up.
            itemView.findViewById<ImageView>(R.id.notes_iv).setOnClickListener(this)
            itemView.findViewById<LinearLayout>(R.id.main_ll).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            try {
                if (v == itemView.findViewById<ImageView>(R.id.notes_iv)) {
                    val planContent = getItem(position)
                    // The callback reads the notes of the entry taken at tap time. Reopening the
                    // dialog therefore shows what the last submit stored on that entry.
                    VideoNotesDialog(itemView.context, object : VideoNotesDialog.Callback {
                        override fun getPreviousNotes(): String? {
                            return planContent.notes
                        }

                        override fun submitNotes(text: String) {
                            // The text is stored on the item first, so the in-memory entry matches
                            // what is then sent to the model along with the entry's lmsId and
                            // subId.
                            getItem(position).notes = text
                            (fragment.activity as PreparationPlanMainActivity).model.updateVideoNotes(
                                planContent.lmsId.toString(),
                                planContent.subId.toString(),
                                planContent.notes.toString()
                            )
                        }

                    }).show()

                } else if (v == itemView.findViewById<LinearLayout>(R.id.main_ll)) {
                    // The let only guards against a null view or context. The Intent is built from
                    // the item at adapterPosition at tap time.
                    v?.context?.let {
                        // VIDEO_ID carries subId in its own type, while the other ids are turned
                        // into strings. A null id therefore arrives as the text "null", not as a
                        // missing extra.
                        v.context?.startActivity(
                            Intent(v.context, PlanVideoPlayerActivity::class.java)
                                .putExtra("VIDEO_ID", getItem(adapterPosition).subId)
                                .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                                .putExtra("LMS_ID", getItem(adapterPosition).lmsId.toString() + "")
                                .putExtra("SUB_ID", getItem(adapterPosition).subId.toString() + "")
                                .putExtra("PARENT_ID", getItem(adapterPosition).parentId.toString() + "")
                                .putExtra("STU_ID", (fragment.activity as PreparationPlanMainActivity).getSTU_ID()  .toString() + "")


                        )
                    }

                }
            } catch (e: Exception) {
                // Any failure, such as a host activity of another type, is logged and nothing is
                // opened.
                Timber.e(TAG, e.toString())
            }
        }


    }

    /**
     * Row for mock and exercise entries, which getItemViewType sends to the same layout.
     */
    inner class PreparationPlanTestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val plan = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).text = plan.name
            itemView.setOnClickListener(this)
            // A non-null reportId marks the test as done. Null shows a grey "Pending" label, and
            // any value shows a green "Submitted" label. The same check decides which screen
            // onClick opens.
            if (getItem(position).reportId == null) {
                itemView.findViewById<TextView>(R.id.status).text = "Pending"
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(itemView.context.resources.getColor(R.color.darkGrey))
                itemView.findViewById<TextView>(R.id.status)
                    .setBackgroundColor(itemView.context.resources.getColor(R.color.lightGrey))
            } else {
                itemView.findViewById<TextView>(R.id.status).text = "Submitted"
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.status)
                    .setBackgroundColor(itemView.context.resources.getColor(R.color.lightGreen))
            }

        }

        override fun onClick(v: View?) {
            // In bind, only the whole row is registered with this listener, so other views never
            // reach this branch.
            if (v == itemView) {
                try {
                    val planContent = getItem(adapterPosition)
                    // Types other than mock or exercise fall through with no action.
                    when (planContent.type) {
                        // A mock row carries the same fields as an exercise row.
                        "mock", "exercise" -> {
                            // A submitted test opens its results, keyed by REPORT_ID. An
                            // unsubmitted test opens the instructions with QUIZ_MODE set instead.
                            if (getItem(adapterPosition).reportId != null) {
                                v?.context?.let {
                                    // QUIZ_ID is taken from the entry's link field. QUIZ_NAME
                                    // falls back to "Test" when name is null, so a missing name
                                    // never reaches the screen as "null".
                                    v.context.startActivity(
                                        Intent(
                                            v.context,
                                            TestResultsActivity::class.java
                                        )
                                            .putExtra("LMS_ID", getItem(adapterPosition).lmsId.toString() + "")
                                            .putExtra("RESULT_TYPE", "PLAN_RESULT")
                                            .putExtra("SUB_ID", getItem(adapterPosition).subId.toString() + "")
                                            .putExtra("STU_ID", (fragment.activity as PreparationPlanMainActivity).getSTU_ID().toString() + "")
                                            .putExtra("REPORT_ID", getItem(adapterPosition).reportId.toString() + "")
                                            .putExtra("QUIZ_ID", getItem(adapterPosition).link.toString() + "")
                                            .putExtra(
                                                "QUIZ_NAME",
                                                (if (getItem(adapterPosition).name == null) "Test" else getItem(
                                                    adapterPosition
                                                ).name).toString() + ""
                                            )

                                    )
                                }
                            } else {
                                // The instruction screen gets the same ids except REPORT_ID, with
                                // the same "Test" fallback for a null name.
                                v?.context?.let {
                                    v.context.startActivity(
                                        Intent(
                                            v.context,
                                            TestInstructionActivity::class.java
                                        )
                                            .putExtra("LMS_ID", getItem(adapterPosition).lmsId.toString() + "")
                                            .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                                            .putExtra("SUB_ID", getItem(adapterPosition).subId.toString() + "")
                                            .putExtra("STU_ID", (fragment.activity as PreparationPlanMainActivity).getSTU_ID().toString() + "")
                                            .putExtra("QUIZ_ID", getItem(adapterPosition).link.toString() + "")
                                            .putExtra(
                                                "QUIZ_NAME",
                                                (if (getItem(adapterPosition).name == null) "Test" else getItem(
                                                    adapterPosition
                                                ).name).toString() + ""
                                            )

                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Logs the failure and drops it, including a wrong host activity type; no
                    // screen is opened then.
                    Timber.e(TAG, e.toString())
                }

            }
        }


    }

    /**
     * Row for a document entry, which opens in ArticleActivity.
     */
    inner class PreparationPlanDocViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val planContent = getItem(position)
            Timber.e("TEST NAME " + planContent.name)
            itemView.findViewById<TextView>(R.id.doc_title_tv).text = planContent.name
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            try {
                v?.context?.let {
                    // Only LMS_ID, SUB_ID and STU_ID are passed, each as text, so a null value
                    // arrives as "null".
                    v.context.startActivity(
                        Intent(v.context, ArticleActivity::class.java)
                            .putExtra("LMS_ID", getItem(adapterPosition).lmsId.toString() + "")
                            .putExtra("SUB_ID", getItem(adapterPosition).subId.toString() + "")
                            .putExtra("STU_ID", (fragment.activity as PreparationPlanMainActivity).getSTU_ID().toString() + "")
                    )
                }
            } catch (e: Exception) {
                Timber.e(TAG, e.toString())
            }
        }


    }

    /**
     * Codes not matched here, including 0 for unmapped types, get the category layout and holder.
     * This matches the last branch of onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CONTENT_TYPE_CATEGORY) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_content_category,
                parent, false
            )
            return PreparationPlanCateogryViewHolder(view)
        } else if (viewType == CONTENT_TYPE_VIDEO) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_video,
                    parent, false
                )
            return PreparationPlanVideoViewHolder(view)
        } else if (viewType == CONTENT_TYPE_TEST) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_test,
                    parent, false
                )
            return PreparationPlanTestViewHolder(view)
        } else if (viewType == CONTENT_TYPE_DOC) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_doc,
                    parent, false
                )
            return PreparationPlanDocViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_content_category,
                    parent, false
                )
            return PreparationPlanCateogryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch recomputes the view type for the position. The cast succeeds only because
        // onCreateViewHolder built the holder class for that same code.
        if (getItemViewType(position) == CONTENT_TYPE_CATEGORY) {
            (holder as PreparationPlanCateogryViewHolder).bind(position)
        } else if (getItemViewType(position) == CONTENT_TYPE_VIDEO) {
            (holder as PreparationPlanVideoViewHolder).bind(position)
        } else if (getItemViewType(position) == CONTENT_TYPE_TEST) {
            (holder as PreparationPlanTestViewHolder).bind(position)
        } else if (getItemViewType(position) == CONTENT_TYPE_DOC) {
            (holder as PreparationPlanDocViewHolder).bind(position)
        } else {
            (holder as PreparationPlanCateogryViewHolder).bind(position)
        }
    }

    /**
     * Returns the size of the list last submitted to the ListAdapter.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Maps the server type string to a row layout. Unknown types fall through to 0.
     * onCreateViewHolder gives 0 the category layout, and onBindViewHolder binds it as a category
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive, so "Video" or "Folder" would go to the category
        // fallback. Both "mock" and "exercise" give the test code.
        return when (getItem(position).type) {
            "folder" -> {
                CONTENT_TYPE_CATEGORY
            }
            "video" -> {
                CONTENT_TYPE_VIDEO
            }
            "mock" -> {
                CONTENT_TYPE_TEST
            }
            "exercise" -> {
                CONTENT_TYPE_TEST
            }
            "document" -> {
                CONTENT_TYPE_DOC
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * No two items are ever matched. Each new list is therefore diffed as all old rows removed and
     * all new rows inserted, and every row is rebound after a submit.
     */
    class DiffCallback : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(oldItem: PlanContent, newItem: PlanContent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: PlanContent, newItem: PlanContent): Boolean {
            return false
        }

    }
}
