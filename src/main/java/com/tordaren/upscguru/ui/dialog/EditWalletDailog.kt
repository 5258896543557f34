/*
 * Lets the user choose a payment channel and enter a 10-digit number, both prefilled from shared
 * preferences. onCreate fills the spinner from parallel text and icon arrays and restores the
 * saved number and channel. On update, the number goes to the hosting WalletActivity's view model.
 * When its LiveData emits, the dialog saves the selected channel, notifies the listener and
 * closes. The context passed in must be a WalletActivity, since onClick casts it.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.WalletPaymentdapter
import com.tordaren.upscguru.ui.daily_quiz.wallet.WalletActivity

class EditWalletDailog(val mContext: Context,val listener:CallBack): Dialog(mContext),View.OnClickListener {

    val userSharedPrefs = UserSharedPrefs(context)
    /**
     * Positions here must match listImages, and the entries are the exact strings stored as
     * paymentChannel, so reordering or renaming breaks restoring the selection.
     */
    val listItemsTxt = arrayOf("Google Pay", "PayTm", "Bank Transfer")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.edit_account_details_popup)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.iv_cross).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.bt_update).setOnClickListener(this)





        val listImages = arrayOf(
            R.drawable.ic_google_pay_or_tez,
            R.drawable.ic_paytm,
            R.drawable.ic_bank
        )

        val adapter = WalletPaymentdapter(context, listItemsTxt, listImages)


        // connect adapter to spinner
        val spinner = findViewById<Spinner>(R.id.sp_wallet_option)
        spinner.adapter = adapter


        findViewById<EditText>(R.id.number_to_update).setText(userSharedPrefs.getPaytmPhoneNumber()?:"")
        // indexOf gives -1 when the stored channel equals none of the three names.
        findViewById<Spinner>(R.id.sp_wallet_option).setSelection(listItemsTxt.indexOf(userSharedPrefs.paymentChannel))


    }

    override fun onClick(v: View?) {
        val id = v?.id
        if(id==findViewById<ImageView>(R.id.iv_cross).id){
            this.dismiss()
        }
        else if(id==findViewById<AppCompatButton>(R.id.bt_update).id){

            // Only the length is checked: 9 or 11 characters fall through to the toast.
            if(findViewById<EditText>(R.id.number_to_update).text.length==10) {

                // The loading overlay stays visible until the observer below receives a value.
                findViewById<LinearLayout>(R.id.loading_ll).visibility=View.VISIBLE
                (mContext as WalletActivity).viewModel.updatePayTmNumber(findViewById<EditText>(R.id.number_to_update).text.toString())
                    .observe(mContext,object:Observer<Boolean>{
                        // The Boolean is not inspected, so the channel is saved and the dialog
                        // closed for any emitted value. The spinner position is read when the
                        // value arrives, not at click time.
                        override fun onChanged(t: Boolean?) {
                            findViewById<LinearLayout>(R.id.loading_ll).visibility=View.GONE

                            userSharedPrefs.paymentChannel = listItemsTxt[findViewById<Spinner>(R.id.sp_wallet_option).selectedItemPosition]
                            listener.onDone()
                            dismiss()

                        }
                    })
            }else{
                Toast.makeText(context,"Enter 10 Digit Mobile Number...",Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * onDone runs after the update result arrives, just before the dialog dismisses itself.
     */
    interface CallBack{
        fun onDone()
    }

}
