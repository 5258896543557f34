package com.tordaren.upscguru.ui.adapters

import android.view.View
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion

/**
 * OnClickListener that opens the gallery to choose an image for the question
 * @param item : ExerciseQuestion item in the outer list
 */
class TestQuestionViewHolderClickListener(
    private val holder: McqTestRecyclerAdapter.TestQuestionViewHoldr,
    private val item: ExerciseQuestion
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Passes the item captured when this listener was built, not one looked up from the
        // holder's position.
        holder.adapter.listner.chooseImageFromGallery(item)
    }
}
