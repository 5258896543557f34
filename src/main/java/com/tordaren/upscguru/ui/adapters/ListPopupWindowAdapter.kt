/*
 * Shows CountryCodeModel entries for a dropdown, one TextView per entry, labelled with the name
 * and dial code. Tapping an entry passes its index to the supplied OnClickListener.
 */
package com.tordaren.upscguru.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.CountryCodeModel

class ListPopupWindowAdapter (val context: Activity, val list: List<CountryCodeModel>, val onClick: OnClickListener) : BaseAdapter() {
    val inflater: LayoutInflater = context.layoutInflater

    override fun getCount() = list.size

    override fun getItem(index: Int) = list[index]
    /**
     * Every row reports id 0.
     */
    override fun getItemId(index: Int) = 0L

    override fun getView(index: Int, view: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.custom_dropdown, parent, false) as TextView

        // For example, name "X" with dialCode "+1" is shown as "X (+1)".
        view.text = getItem(index).name + " (" + getItem(index).dialCode + ")"
        view.setOnClickListener { onClick.onClick(index) }

        return view
    }
}
