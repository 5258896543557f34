/*
 * Dismisses the dialog it holds when the attached close view is clicked.
 */
package com.tordaren.upscguru.ui.masterclass

import android.app.Dialog
import android.view.View

internal class MasterclassErrorCloseListener(private val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
