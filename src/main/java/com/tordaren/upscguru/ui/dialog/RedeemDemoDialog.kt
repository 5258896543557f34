/*
 * Takes a redemption amount, checks it against the wallet balance in UserSharedPrefs, and hands it
 * to CallBack. onCreate inflates the layout, empties the amount field and routes clicks on the
 * close icon and the submit button to this dialog. Close just dismisses. Submit validates the
 * amount first. On failure it sets an error on the field and leaves the dialog open. On success it
 * calls listener.onSubmit with the entered text and dismisses.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs

class RedeemDemoDialog(
    context: Context,
    val listener: CallBack,
) : Dialog(context),
    View.OnClickListener {


    /**
     * Built from the constructor's context when the dialog is created, and walletAmount is read on
     * each submit press for the balance check.
     */
    val userSharedPrefs = UserSharedPrefs(context)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.dialog_redeem_view)

        // Clears any earlier entry each time the dialog's view is built.
        findViewById<EditText>(R.id.et_amount).setText("")

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> this.dismiss()
            R.id.submit_btn -> {
                // Each failing branch sets this to false. The early return below then keeps the
                // dialog open with the field's error visible and the listener never called.
                var valid = true
                // Checks run in order and stop at the first failure, so one error shows at a time:
                // blank, then not above zero, then not below the wallet balance. With a wallet of
                // 500, 500 and 600 fail the last check and 499 passes.
                if (findViewById<EditText>(R.id.et_amount).text.isNullOrBlank()) {
                    findViewById<EditText>(R.id.et_amount).error = "Enter amount"
                    valid = false
                } else if (findViewById<EditText>(R.id.et_amount).text.toString().toInt() <= 0) {
                    findViewById<EditText>(R.id.et_amount).error =
                        "Kindly enter amount greater than 0"
                    valid = false
                } else if (findViewById<EditText>(R.id.et_amount).text.toString().toInt() >= userSharedPrefs.walletAmount!!) {
                    findViewById<EditText>(R.id.et_amount).error =
                        "Redeem amount should be less than wallet amount "
                    valid = false
                }

                if (!valid)
                    return

                // The listener receives the raw entered text rather than the parsed Int, so any
                // numeric handling is left to the caller.
                listener.onSubmit(findViewById<EditText>(R.id.et_amount).text.toString())
                dismiss()
            }
        }
    }


    interface CallBack {
        fun onSubmit(amount: String)
    }
}
