/*
 * Fills a spinner's rows from two parallel arrays, with each position pairing a payment method
 * label with an image resource.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.tordaren.upscguru.R

/**
 * Row count comes from paymentMethods, so listImages must be at least as long or getView fails at
 * the missing index.
 */
class WalletPaymentdapter(val context: Context,
                              var paymentMethods: Array<String>,
                              var listImages : Array<Int>) : BaseAdapter() {

    val mInflater : LayoutInflater
    init {
        this.mInflater = LayoutInflater.from(context)
    }
    override fun getCount(): Int {
        return paymentMethods.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A new row is inflated on every call and convertView is never reused, so no view state
     * carries over between rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.item_wallet_spinner, parent, false)
        rowView.findViewById<ImageView>(R.id.iv_payment).setImageResource(listImages[position])
        rowView.findViewById<TextView>(R.id.tv_payment_method).text = paymentMethods[position]
        return rowView
    }
}
