/*
 * Builds dialog_request_mentor_view and sends taps on the date field, the time field, the close
 * icon and the submit button through onClick. A DatePickerDialog fills the date field and a
 * TimePickerDialog fills the time field. Submit reads the date text, the trimmed days text and the
 * time text, and a toast names the first empty one. Otherwise it calls onSubmit and closes.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.tordaren.upscguru.R
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Collects the start date (yyyy-MM-dd), the class days and a time slot for a mentor request and
 * passes them to listener.onSubmit once all three are filled.
 */
class RequestMentorDialog(val activity: Activity, val listener: Callback) : Dialog(activity),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_request_mentor_view)

        findViewById<TextView>(R.id.start_date_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.time_slot_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_date_tv -> {
                // A new Calendar is made on each tap, so the picker opens on today's date and
                // earlier picks don't carry over.
                val cal = Calendar.getInstance()
                DatePickerDialog(activity, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                        // DatePicker's month is zero-based like Calendar's, so it goes in
                        // unchanged. Month 0 is written as "01" by the MM pattern.
                        cal.set(year, month, day)
                        // The yyyy-MM-dd pattern zero-pads the month and day, so a four-digit year
                        // gives a ten-character text.
                        findViewById<TextView>(R.id.start_date_tv).text =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time)
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
            }
            R.id.time_slot_tv -> {
                // Opens at 9:00 in 12-hour mode. Hour 14 and minute 5 are written as 02:05 PM
                // under an English locale.
                TimePickerDialog(activity, object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(p0: TimePicker?, hour: Int, min: Int) {
                        findViewById<TextView>(R.id.time_slot_tv).text =
                            SimpleDateFormat("hh:mm a").format(Time(hour, min, 0))
                    }
                }, 9, 0, false).show()
            }
            R.id.submit_btn -> {
                val startDate = findViewById<TextView>(R.id.start_date_tv).text.toString()
                val days = findViewById<EditText>(R.id.days_et).text.toString().trim()
                val timeSlot = findViewById<TextView>(R.id.time_slot_tv).text.toString()
                // Checked in the order date, days, time, so one tap reports only the first missing
                // value.
                if (startDate.isBlank()) {
                    Toast.makeText(activity, "Select Start Date", Toast.LENGTH_LONG).show()
                    return
                }
                if (days.isBlank()) {
                    Toast.makeText(activity, "Select Days", Toast.LENGTH_LONG).show()
                    return
                }
                if (timeSlot.isBlank()) {
                    Toast.makeText(activity, "Select Time Slot", Toast.LENGTH_LONG).show()
                    return
                }
                // The three strings go out as displayed: the date in yyyy-MM-dd and the time in
                // hh:mm a.
                listener.onSubmit(startDate, days, timeSlot)
                dismiss()
            }
            R.id.close_iv -> dismiss()
        }
    }

    interface Callback {
        fun onSubmit(startDate: String, days: String, timeSlot: String)
    }
}
