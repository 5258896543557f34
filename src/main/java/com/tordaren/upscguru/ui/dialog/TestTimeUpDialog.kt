package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.tordaren.upscguru.R

/**
 * Shown when a test's time runs out. It can't be dismissed: its only button closes it and
 * submits the test through onSubmit.
 */
class TestTimeUpDialog(
    context: Context,
    private val callback: Callback
) : Dialog(context) {

    interface Callback {
        fun onSubmit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_test_time_up)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        findViewById<Button>(R.id.time_up_submit_btn).setOnClickListener {
            dismiss()
            callback.onSubmit()
        }
    }
}
