/*
 * Shows the booking checkout for a masterclass: wallet balance, slot price, balance after booking
 * and amount payable. The figures are computed once in onCreate from the constructor arguments.
 * Confirming calls bookClass on the owning MasterclassDetailsActivity and then dismisses the
 * dialog; the close icon only dismisses it. The dialog cannot be cancelled by back or by an
 * outside tap, so one of these two buttons must close it.
 */
package com.tordaren.upscguru.util

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.masterclass.MasterclassDetailsActivity

import kotlin.properties.Delegates

class CheckoutMasterclassDialog(
    context: Activity,
    title: String,
    userId: Int,
    walletMoney: String,
    eachSlotPrice: Int
) : Dialog(context),
    View.OnClickListener {

    val activity: MasterclassDetailsActivity
    internal var context: Activity

    internal var title: String

    internal var userId: Int = 0

    internal var walletMoney: String

    internal var eachSlotPrice: Int
    var orderId: String by Delegates.notNull()
    private var currentBalance: Int? = null
    var masterclassPrice: Int? = null
    var postBalancePrice: Int? = null
    private var totalAmount: Int? = null


    init {
        this.context = context
        this.title = title
        this.userId = userId
        this.walletMoney = walletMoney
        this.eachSlotPrice = eachSlotPrice
        setCancelable(false)
        // Requires the context to be a MasterclassDetailsActivity; any other Activity makes this
        // cast throw when the dialog is built.
        activity = context as MasterclassDetailsActivity
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, -2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_masterclass_checkout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val masterclassTv = findViewById<TextView>(R.id.tv_class_title_checkout)
        masterclassTv.text = title
        // A wallet string that is not a whole number, such as "12.5" or an empty string, falls
        // back to 0 points.
        currentBalance=walletMoney.toIntOrNull()
        if(currentBalance ==null)currentBalance =0
        masterclassPrice=eachSlotPrice
        if (masterclassPrice == null) masterclassPrice=0
        // Can go negative: a balance of 100 with a price of 250 shows -150 pts, while 500 with 200
        // shows 300 pts.
        postBalancePrice= (currentBalance!! - masterclassPrice!!)
        // The amount payable is the full slot price, whatever the wallet balance is.
        totalAmount=eachSlotPrice
        val currentBalanceTv = findViewById<TextView>(R.id.tv_current_balance)
        currentBalanceTv.text = "$currentBalance pts"

        val masterclassPriceTv = findViewById<TextView>(R.id.tv_masterclass_price)
        masterclassPriceTv.text = "-$masterclassPrice pts"

        val postPriceTv = findViewById<TextView>(R.id.tv_post_booking_balance)
        postPriceTv.text = "$postBalancePrice pts "

        val totalAmountTv = findViewById<TextView>(R.id.tv_total_amount_payable)
        totalAmountTv.text = totalAmount.toString()

        val closeIv = findViewById<ImageView>(R.id.iv_close_checkout)
        closeIv.setOnClickListener(this)

        val confirmdBookingButton = findViewById<Button>(R.id.button_confirm_booking)
        confirmdBookingButton.setOnClickListener(this)


    }

    override fun onClick(view: View) {
        when (view.id) {


            R.id.iv_close_checkout -> this.dismiss()

            // Books through the activity first, then closes the dialog whatever the booking
            // outcome, since no result from bookClass is checked here.
            R.id.button_confirm_booking -> {
                activity.bookClass()
                this.dismiss()
            }
        }
    }


}
