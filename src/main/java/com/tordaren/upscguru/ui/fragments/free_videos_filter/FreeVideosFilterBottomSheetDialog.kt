/*
 * Shows a full-height bottom sheet of category checkboxes and applies the chosen categories
 * through the host activity's viewModel. Apply copies each checked box's label into filterCategory
 * and passes it to setFilter. Clear empties both lists and passes an empty filter. The checked
 * CheckBox views are also kept in viewModel.checkBoxList, so onResume can tick the matching boxes
 * when the sheet is inflated again. onCreateDialog sets rootView, mActivity and mBehavior, which
 * the other methods need.
 */
package com.tordaren.upscguru.ui.fragments.free_videos_filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.util.AttributeUtils
import timber.log.Timber

class FreeVideosFilterBottomSheetDialog:BottomSheetDialogFragment() {
    lateinit var rootView: View
    private lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var mActivity:MainNavigation
    /**
     * The same list object goes to setFilter on every tap, and it is cleared at the start of the
     * next apply or clear.
     */
    val filterCategory = ArrayList<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The cast throws if the host activity is not a MainNavigation.
        mActivity = (activity as MainNavigation)
        rootView = View.inflate(context, R.layout.bottom_sheet_fragment_free_videos_filter, null)
        // Stretch the sheet content to the full screen height
        val rootLayout = rootView.findViewById<View>(R.id.root) as LinearLayout?
        rootLayout?.layoutParams?.height = AttributeUtils.getScreenHeight()
        dialog.setContentView(rootView)

        // rootView has a parent only after setContentView, so this must come after it;
        // BottomSheetBehavior.from throws if that parent carries no bottom sheet behavior.
        val layoutBottomSheet = rootView.parent as View
        mBehavior = BottomSheetBehavior.from(layoutBottomSheet)

        rootView.findViewById<Button>(R.id.filter_apply_btn).setOnClickListener {
            updateCategoryList()
            Timber.e("Filter List Size", filterCategory.size.toString())
            mActivity.viewModel.setFilter(filterCategory)
            dismiss()
        }
        rootView.findViewById<Button>(R.id.filter_clear_btn).setOnClickListener {
            filterCategory.clear()
            mActivity.viewModel.checkBoxList.clear()
            mActivity.viewModel.setFilter(filterCategory)
            dismiss()
        }
        rootView.findViewById<ImageButton>(R.id.filterCloseBtn).setOnClickListener { dismiss() }
        return dialog
    }

    fun updateCategoryList(){
        filterCategory.clear()
        mActivity.viewModel.checkBoxList.clear()
        addTextToCategoryList(rootView.findViewById(R.id.gsivChk))
        addTextToCategoryList(rootView.findViewById(R.id.gsiiiChk))
        addTextToCategoryList(rootView.findViewById(R.id.gsiiChk))
        addTextToCategoryList(rootView.findViewById(R.id.gsiChk))
        addTextToCategoryList(rootView.findViewById(R.id.currentAffairsChk))
        addTextToCategoryList(rootView.findViewById(R.id.csatChk))
        addTextToCategoryList(rootView.findViewById(R.id.geoOptionalChk))
        addTextToCategoryList(rootView.findViewById(R.id.socioOptChk))
        addTextToCategoryList(rootView.findViewById(R.id.prepPlanChk))
        addTextToCategoryList(rootView.findViewById(R.id.upscHindiChk))
    }

    fun addTextToCategoryList(checkBox: CheckBox){
        if (checkBox.isChecked){
            Timber.e("CHECK BoX NAME", checkBox.text.toString())
            filterCategory.add(checkBox.text.toString())
            mActivity.viewModel.checkBoxList.add(checkBox)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restore the previously selected filters
        for (item in mActivity.viewModel.checkBoxList){
            Timber.e("RESUME TEXT", item.text.toString())
            // Matching is by view id only; the stored views belong to an earlier inflation, so
            // only their checked state is carried over.
            val checkBox:CheckBox = rootView.findViewById(item.id)
            checkBox.isChecked = item.isChecked
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied once the dialog is shown; skipCollapsed makes a downward drag hide the sheet
        // instead of stopping at its peek height.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior.skipCollapsed = true
    }


}
