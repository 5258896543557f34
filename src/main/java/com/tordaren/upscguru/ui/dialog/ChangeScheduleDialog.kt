/*
 * Builds the dialog from dialog_change_schedule_view and sends taps on the time field, the close
 * icon and the submit button through the single onClick. A TimePickerDialog fills the time field.
 * Submit reads the days text and the time field's text, and a toast names the first one that is
 * empty. When both are filled, it passes them to onSubmit and closes.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.tordaren.upscguru.R
import java.sql.Time
import java.text.SimpleDateFormat

/**
 * Asks for the class days and a start time and hands both to listener.onSubmit; the caller asks
 * the server whether the new timing is available.
 */
class ChangeScheduleDialog(context: Context, val listener: Callback) : Dialog(context),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window's default background, so only the layout draws the dialog's surface.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_change_schedule_view)

        findViewById<TextView>(R.id.start_time_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_time_tv -> {
                val tv = findViewById<TextView>(R.id.start_time_tv)
                // The picker opens at 9:00 in 12-hour mode, but the chosen hour arrives as 0 to
                // 23. For example, hour 14 and minute 5 are written as 02:05 PM under an English
                // locale.
                TimePickerDialog(context, object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(p0: TimePicker?, hour: Int, min: Int) {
                        tv.text = SimpleDateFormat("hh:mm a").format(Time(hour, min, 0))
                    }
                }, 9, 0, false).show()
            }
            R.id.submit_btn -> {
                // The days text is trimmed, so a field of only spaces counts as empty. The time
                // text is taken exactly as shown.
                val days = findViewById<EditText>(R.id.days_et).text.toString().trim()
                val startTime = findViewById<TextView>(R.id.start_time_tv).text.toString()
                // Days are checked before the time, so one tap reports only the first missing
                // value.
                if (days.isBlank()) {
                    Toast.makeText(context, "Select Days", Toast.LENGTH_LONG).show()
                    return
                }
                if (startTime.isBlank()) {
                    Toast.makeText(context, "Select Start Time", Toast.LENGTH_LONG).show()
                    return
                }
                listener.onSubmit(days, startTime)
                dismiss()
            }
            R.id.close_iv -> dismiss()
        }
    }

    interface Callback {
        fun onSubmit(days: String, startTime: String)
    }
}
