/*
 * Switches a single sign-in field between phone and e-mail entry as the user types. The activity
 * registers itself as the field's TextWatcher, and each edit runs afterTextChanged. That method
 * picks a mode from the text, slides the country-code spinner in or out, swaps the field's length
 * limit, hint and left padding, and enables the get-started button when the text fits a phone or
 * e-mail pattern. A popup of country codes is built once in onCreate and shown when the spinner is
 * tapped; choosing an entry closes it and writes that entry into the spinner's label. The scale
 * field is set from display density first, since the popup height and padding depend on it.
 */
package com.tordaren.upscguru

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tordaren.upscguru.ui.adapters.ListPopupWindowAdapter
import com.tordaren.upscguru.ui.adapters.OnClickListener
import com.tordaren.upscguru.util.CountryCodePicker
import kotlin.properties.Delegates
import kotlin.text.Regex

class TestActivity : AppCompatActivity(), TextWatcher {
    /**
     * Integer part of the display density, used to turn fixed sizes into pixels; a density of 2.75
     * gives 2. Reading it before onCreate sets it throws IllegalStateException.
     */
    private var scale: Int by Delegates.notNull<Int>()
    lateinit var listPopupWindow: ListPopupWindow
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        val density: Float = resources.displayMetrics.density
        scale = density.toInt()
        findViewById<EditText>(R.id.edit_text_email_phone).addTextChangedListener(this)
        val llPhoneEmail = findViewById<LinearLayout>(R.id.ll_email_phone)
        // Must run before the click listener below can fire, because that listener calls show on
        // the lateinit popup created here; despite its name, the method only builds the popup and
        // does not show it.
        showListPopupWindow(llPhoneEmail)
        findViewById<LinearLayout>(R.id.spinner_layout).setOnClickListener {
            listPopupWindow.show()
        }
    }

    private fun showListPopupWindow(anchor: View) {
        listPopupWindow = ListPopupWindow(this)

        // Height in pixels is scale times 200, e.g. 600 at scale 3.
        listPopupWindow.height = scale * 200
        listPopupWindow.anchorView = anchor
        var adapter = ListPopupWindowAdapter(
                this,
                CountryCodePicker.countryCodes,
                object : OnClickListener {
                    override fun onClick(position: Int) {
                        listPopupWindow.dismiss()
                        // The clicked position indexes the same countryCodes list given to the
                        // adapter, so the label shows that entry's toString.
                        findViewById<TextView>(R.id.spinner_item_text).text = CountryCodePicker.countryCodes[position].toString()
                    }
                }
        )
        listPopupWindow.setAdapter(adapter);
    }

    fun slideToRight(view: View) {
        // Starts one view-width to the left and ends at the laid-out position, so the spinner
        // appears to slide in over 200 ms; fillAfter keeps the end position.
        val slide = TranslateAnimation(-view.width.toFloat(), 0F, 0F, 0F).apply {
            duration = 200
            fillAfter = true
        }
        // The animation is attached only when the spinner is hidden, so later digit keystrokes,
        // which call this again, do not replay the slide.
        if (view.visibility != View.VISIBLE) view.animation = slide
        view.visibility = View.VISIBLE
        val editTextEmailPhone = findViewById<EditText>(R.id.edit_text_email_phone)
        // Phone mode caps input at 12 characters, room for a 10-digit number plus up to two prefix
        // digits accepted by the phone pattern.
        editTextEmailPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        editTextEmailPhone.hint ="Mobile Number"
        // Left padding drops to 0 while the spinner sits beside the field; slideToLeft sets it
        // back to 18 times scale.
        editTextEmailPhone.setPadding(
                0,
                editTextEmailPhone.paddingTop,
                editTextEmailPhone.paddingRight,
                editTextEmailPhone.paddingBottom
        )

    }
    fun slideToLeft(view: View) {
        val slide = TranslateAnimation(0F, -view.width.toFloat(), 0F, 0F).apply {
            duration = 100
            fillBefore = true
        }
        // Unlike slideToRight, the animation is assigned on every call, even when the spinner is
        // already gone.
        view.animation = slide
        view.visibility = View.GONE
        val editTextEmailPhone = findViewById<EditText>(R.id.edit_text_email_phone)
        // E-mail mode widens the limit to 40 characters.
        editTextEmailPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        editTextEmailPhone.hint ="Enter Mobile Number/ E-mail Id"
        editTextEmailPhone.setPadding(
                18 * scale,
                editTextEmailPhone.paddingTop,
                editTextEmailPhone.paddingRight,
                editTextEmailPhone.paddingBottom
        )
    }

    /**
     * This runs after every edit and reads the field directly, so the filter and hint are
     * reapplied on each keystroke; the spinner slides in only when it is not already shown.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString()
        // matches needs the whole text to be digits, at least four of them: "1234" selects phone
        // mode, while "123" or "1234a" selects e-mail mode.
        if (text.matches(Regex("""^[0-9]{4,}"""))) {
            val spinnerLayout = findViewById<LinearLayout>(R.id.spinner_layout)
            slideToRight(spinnerLayout)
            val getStarted = findViewById<Button>(R.id.get_started_button)
            val mob_pattern = "^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*\$"
            // The anchored pattern wants digit groups of 3, 3 and 4 with an optional 1 to 3 digit
            // prefix, so 10 to 13 digits pass; "98765" leaves the button disabled.
            getStarted.isEnabled = findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString().contains(mob_pattern.toRegex())
        } else {
            val spinnerLayout = findViewById<LinearLayout>(R.id.spinner_layout)
            slideToLeft(spinnerLayout)
            val getStarted = findViewById<Button>(R.id.get_started_button)
            val mob_pattern = "[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?"
            getStarted.isEnabled = findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString().contains(mob_pattern.toRegex())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
