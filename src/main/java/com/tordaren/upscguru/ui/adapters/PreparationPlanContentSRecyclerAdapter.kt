/*
 * Shows a list of PlanContent entries in a RecyclerView and picks one of four row layouts for each
 * entry from its type string. Taps are sent back to the owning screen through the CallBacks
 * interface. getItemViewType maps the type to a view-type code. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back by the same code and
 * fills in the row. Every inner holder reads its entry through the adapter's getItem, and video
 * rows also open a notes dialog whose submitted text is written onto the entry and passed to
 * updateNotes.
 */
package com.tordaren.upscguru.ui.adapters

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
import com.tordaren.upscguru.ui.dialog.VideoNotesDialog
import timber.log.Timber

class PreparationPlanContentSRecyclerAdapter(var callback:CallBacks) : ListAdapter<PlanContent, RecyclerView.ViewHolder>(DiffCallback())
{

    /**
     * Used as the message text when the video holder logs exceptions through Timber.
     */
    val TAG = javaClass.name

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. All three must agree on them, or the cast in onBindViewHolder would fail.
     * Example: a "mock" item yields 103, gets a PreparationPlanTestViewHolder, and is bound as a
     * test row.
     */
    val CONTENT_TYPE_CATEGORY = 101
    val CONTENT_TYPE_VIDEO = 102
    val CONTENT_TYPE_TEST = 103
    val CONTENT_TYPE_DOC = 104


    /**
     * Holders call back with the PlanContent at their position: folder rows use onFolderClicked,
     * video rows use onVideoClicked or updateNotes, test rows use onTestClicked and document rows
     * use onDocumentClicked.
     */
    interface CallBacks {
        fun onContentClicked(item: PlanContent)
        fun onFolderClicked(item: PlanContent)
        fun onVideoClicked(item: PlanContent)
        fun onDocumentClicked(item: PlanContent)
        fun onTestClicked(item: PlanContent)
        fun updateNotes(notes: String,item: PlanContent)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // getItemViewType never returns a code outside the four, so the final else branch only
        // completes the expression.
        return  if (viewType == CONTENT_TYPE_CATEGORY)
        {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
            PreparationPlanCateogryViewHolder(v)
        }
        else if(viewType == CONTENT_TYPE_VIDEO)
    {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_content_video, parent, false)
        PreparationPlanVideoViewHolder(v)
    }
        else if(viewType == CONTENT_TYPE_TEST)
        {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_test, parent, false)
            PreparationPlanTestViewHolder(v)
        }
        else if(viewType == CONTENT_TYPE_DOC)
        {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_doc, parent, false)
            PreparationPlanDocViewHolder(v)
        }
        else
        {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
            PreparationPlanCateogryViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The code is recomputed from the item so that each cast below matches the holder built
        // for that same code in onCreateViewHolder.
        val viewType = getItemViewType(position)
        if (viewType == CONTENT_TYPE_CATEGORY) {
            (holder as PreparationPlanCateogryViewHolder).bind(position)
        } else if (viewType == CONTENT_TYPE_VIDEO) {
            (holder as PreparationPlanVideoViewHolder).bind(position)
        }
        else if (viewType == CONTENT_TYPE_TEST) {
            (holder as PreparationPlanTestViewHolder).bind(position)
        }
        else if (viewType == CONTENT_TYPE_DOC) {
            (holder as PreparationPlanDocViewHolder).bind(position)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * A null type and any unrecognised string both map to the video row, while "mock" and
     * "exercise" share the test row. Example: type "exercise" gives 103, and a null type gives
     * 102.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type?.let {
            when (it) {
                "folder" -> CONTENT_TYPE_CATEGORY
                "video" -> CONTENT_TYPE_VIDEO
                "document" -> CONTENT_TYPE_DOC
                "mock" -> CONTENT_TYPE_TEST
                "exercise" -> CONTENT_TYPE_TEST
                else -> CONTENT_TYPE_VIDEO
            }
        } ?: CONTENT_TYPE_VIDEO
    }

    inner class PreparationPlanCateogryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * The holder itself is the click listener, and it is set again on each bind.
         */
        fun bind(position: Int) {

            itemView.isClickable = true
            itemView.setOnClickListener(this)

            itemView.findViewById<TextView>(R.id.category_title_tv).text = getItem(position).name

        }

        override fun onClick(v: View) {

            try {
                // Uses the holder's position at click time rather than the position passed to
                // bind. An exception here is printed instead of propagating.
                callback.onFolderClicked(getItem(position))
            }catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
    }

    inner class PreparationPlanVideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int) {
            val content = getItem(position)

            itemView.findViewById<TextView>(R.id.category_title_tv).text = content.name
            // The duration is shown in its toString form with no formatting.
            itemView.findViewById<TextView>(R.id.duration_tv).text = content.duration.toString()
            // The notes icon and the main row share this holder as their listener, and onClick
            // tells them apart by comparing the clicked view.
            itemView.findViewById<ImageView>(R.id.notes_iv).setOnClickListener(this)
            itemView.findViewById<LinearLayout>(R.id.main_ll).setOnClickListener(this)

        }


        override fun onClick(v: View) {

            // Looks the icon up again by id and compares it with the view that was clicked.
            if (v == itemView.findViewById<ImageView>(R.id.notes_iv))
            {
                try {
                    // The item is captured once, so both dialog callbacks read and write this same
                    // object even if the adapter's list is later replaced.
                    val item = getItem(position)
                    val dialog = VideoNotesDialog(
                        itemView.context,
                        object : VideoNotesDialog.Callback {
                            override fun getPreviousNotes(): String? {
                                // Returns whatever notes the captured item currently holds, which
                                // may be null.
                                return item.notes
                            }

                            // The text is written to the item captured at click time when
                            // submitted, then passed together with that same item
                            // to updateNotes.
                            override fun submitNotes(text: String) {
                                item.notes = text
                                callback.updateNotes(text,item)
                            }
                        }
                    )
                    dialog.show()
                } catch (e: Exception) {
                    // A failure while building or showing the dialog is logged with TAG rather
                    // than rethrown.
                    Timber.e(e, TAG)
                }
            }

            else if (v == itemView.findViewById<LinearLayout>(R.id.main_ll))
            {
                try {
                    // adapterPosition is read at click time, so the row's current position in the
                    // adapter is used.
                    callback.onVideoClicked(getItem(adapterPosition))
                } catch (e: Exception) {
                    Timber.e(e, TAG)
                }

            }


        }
    }


    inner class PreparationPlanTestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int) {
            val content = getItem(position)

            itemView.findViewById<TextView>(R.id.category_title_tv).text = content.name
            itemView.setOnClickListener(this)

            // A null reportId marks the test as Pending, shown as dark grey on light grey. Any
            // non-null reportId shows Submitted as white on light green.
            if (content.reportId == null) {
                itemView.findViewById<TextView>(R.id.status).text = "Pending"
                // Both branches set the text, the text colour and the background, so a recycled
                // row never keeps the previous item's status styling.
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(
                        itemView.context.resources.getColor(R.color.darkGrey)
                    )

                itemView.findViewById<TextView>(R.id.status)
                    .setBackgroundColor(
                        itemView.context.resources.getColor(R.color.lightGrey)
                    )

            } else {

                itemView.findViewById<TextView>(R.id.status).text = "Submitted"
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(
                        itemView.context.resources.getColor(R.color.white)
                    )

                itemView.findViewById<TextView>(R.id.status)
                    .setBackgroundColor(
                        itemView.context.resources.getColor(R.color.lightGreen)
                    )

            }


        }


        override fun onClick(v: View) {

            // The position is read at click time via adapterPosition, and unlike the folder and
            // video rows this call has no try/catch.
            callback.onTestClicked(getItem(adapterPosition))


        }
    }


    inner class PreparationPlanDocViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int) {
            val content = getItem(position)

            // Document rows use doc_title_tv, while the other row types use category_title_tv.
            itemView.findViewById<TextView>(R.id.doc_title_tv).text = content.name
            itemView.setOnClickListener(this)


        }


        override fun onClick(v: View) {

                // The whole row is the click target, so any tap on it reports the current item
                // through onDocumentClicked.
                callback.onDocumentClicked(getItem(adapterPosition))

        }
    }

    /**
     * Both checks return false, so ListAdapter treats no old item as matching any new item. Each
     * submitList therefore produces removals and insertions for the rows rather than moves or
     * in-place changes.
     */
    class DiffCallback : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean =
            false
    }

}
