package com.tordaren.upscguru.ui.adapters

import android.view.View

/**
 * OnClickListener that deletes the holder's image item from the child adapter
 * @param holder : holder that wraps the child view
 * @param item : item in the holder object
 */
class ChildItemClickListener(
    private val holder: McqTestRecyclerAdapter.TestQuestionViewHoldr.ChildItemAdapter.ChildViewHolder,
    private val item: String
) : View.OnClickListener {
    /**
     * Passes the image string and the child adapter's parentItem, reached through the parent
     * holder's outer adapter, to its listener.
     */
    override fun onClick(view: View) {
        holder.childAdapter.parentHolder.adapter.listner.deleteImageFromChildAdapter(
            item,
            holder.childAdapter.parentItem
        )
    }
}
