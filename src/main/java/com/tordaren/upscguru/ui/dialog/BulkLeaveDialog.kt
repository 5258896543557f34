/*
 * A dialog that collects a start date and an end date and hands them to a CallBack. Tapping either
 * date field opens a DatePickerDialog set to today and writes the pick into that field as
 * yyyy-MM-dd. Submit checks that both fields are filled, calls listener.onSubmit with their text
 * and dismisses, while the close icon only dismisses. chooseTime and getTime give a 12-hour time
 * picker that writes into any TextView passed in.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.tordaren.upscguru.R
import java.sql.Time
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BulkLeaveDialog(context: Context, val listener: CallBack) :Dialog(context) ,View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myAlert: Window? = window
        // Swaps the default dialog background for a transparent one, so only the layout's own
        // drawing shows.
        myAlert?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_bulk_leave_view)

        findViewById<TextView>(R.id.start_date_tv).setOnClickListener(object : View.OnClickListener {
             override fun onClick(view: View?) {
                 // A new Calendar on each tap means the picker always opens on today, not on the
                 // date already shown.
                 val cal =Calendar.getInstance()
                 DatePickerDialog(context,object :DatePickerDialog.OnDateSetListener{
                     override fun onDateSet(
                         view: DatePicker?,
                         year: Int,
                         month: Int,
                         day: Int
                     ) {

                         // DatePicker months start at zero, as Calendar's do, so they are set
                         // directly; a month value of 2 prints as 03 through the MM pattern.
                         cal.set(Calendar.YEAR,year)
                         cal.set(Calendar.MONTH,month)
                         cal.set(Calendar.DAY_OF_MONTH,day)
                         val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                         findViewById<TextView>(R.id.start_date_tv).text = f.format(cal.time)
                     }

                 },cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)).show()

             }
         })
        findViewById<TextView>(R.id.end_date_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val cal =Calendar.getInstance()
                // Works like the start-date handler but writes into end_date_tv.
                DatePickerDialog(context,object :DatePickerDialog.OnDateSetListener{
                    override fun onDateSet(
                        view: DatePicker?,
                        year: Int,
                        month: Int,
                        day: Int
                    ) {

                        cal.set(Calendar.YEAR,year)
                        cal.set(Calendar.MONTH,month)
                        cal.set(Calendar.DAY_OF_MONTH,day)
                        val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        findViewById<TextView>(R.id.end_date_tv).text = f.format(cal.time)
                    }

                },cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)).show()

            }
        })
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)

    }

    /**
     * Opens a TimePickerDialog in 12-hour mode, starting at the current hour and minute, with the
     * given title, and writes the chosen time into tv through getTime.
     */
    fun chooseTime(tv:TextView,title:String){
        val calendar = Calendar.getInstance()
        val hrs = calendar.get(Calendar.HOUR_OF_DAY)
        val mins = calendar.get(Calendar.MINUTE)
        val picker = TimePickerDialog(context,object :TimePickerDialog.OnTimeSetListener{
            override fun onTimeSet(p0: TimePicker?, hour: Int, min: Int) {
                tv.text = getTime(hour,min)
            }

        },hrs,mins,false)
        picker.setTitle(title)
        picker.show()
    }

    /**
     * Formats with the hh:mm a pattern in the default locale. In an English locale, hour 14 and
     * minute 5 give 02:05 PM, and hour 0 shows as 12.
     */
    private fun getTime( hr:Int, min:Int):String{
        val tme = Time(hr, min, 0) //seconds by default set to zero
        val formatter: Format
        formatter = SimpleDateFormat("hh:mm a")
        return formatter.format(tme)
    }

    interface CallBack{
        fun onSubmit(startDate:String,endDate:String)
    }

    /**
     * Both date fields must be non-blank before submitting; a blank one shows a toast and keeps
     * the dialog open. Taps on any other view match no branch and do nothing.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.submit_btn->{
                if(findViewById<TextView>(R.id.start_date_tv).text.isNullOrBlank()){
                    Toast.makeText(context,"Select Start Date",Toast.LENGTH_LONG).show()
                    return
                }
                if(findViewById<TextView>(R.id.end_date_tv).text.isNullOrBlank()){
                    Toast.makeText(context,"Select End Date",Toast.LENGTH_LONG).show()
                    return
                }
                // The listener gets the text of each field exactly as it is shown.
                listener.onSubmit(findViewById<TextView>(R.id.start_date_tv).text.toString(),findViewById<TextView>(R.id.end_date_tv).text.toString())
                dismiss()
            }
            R.id.close_iv-> dismiss()
        }
    }
}
