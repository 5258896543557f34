/*
 * Shows a help screen whose rows open outside apps through implicit intents: a map pin, a
 * prefilled email, a phone call and a website. onCreate just binds the back arrow and each row to
 * one open method, and the methods share no state.
 */
package com.tordaren.upscguru.ui.helpandsupport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import timber.log.Timber

class HelpAndSupportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_and_support)


        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.addressLL).setOnClickListener {
            openMap()

        }
        findViewById<LinearLayout>(R.id.mailLL).setOnClickListener {
            openMail()
        }

        findViewById<LinearLayout>(R.id.phonell).setOnClickListener {
            openPhone()
        }
        findViewById<LinearLayout>(R.id.webLL).setOnClickListener {
            openWeb()

        }

    }

    fun openMap() {


        // With 0,0 as the centre and a q query, the geo URI asks the map app to drop a labelled
        // pin at the given point.
        val uri1: Uri = Uri.parse("geo:0,0?q=12.3456789,45.6789012(Example Office)")


        val intent1 = Intent(Intent.ACTION_VIEW, uri1)
        // Setting the package sends the intent only to that maps app.
        intent1.setPackage("com.google.android.apps.maps")
        startActivity(intent1)
    }

    fun openMail() {
        val intentToEmail = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI keeps the choice to email apps, while recipient
        // and subject ride along as extras.
        intentToEmail.setData(Uri.parse("mailto:"))
        val to = arrayOf("contact@example.com")
        intentToEmail.putExtra(Intent.EXTRA_EMAIL, to)
        val subject = "Enquiry Regarding Example App"
        intentToEmail.putExtra(Intent.EXTRA_SUBJECT, subject)
        // If no app can take the intent, the tap does nothing.
        if (intentToEmail.resolveActivity(packageManager) != null) {
            startActivity(intentToEmail)
        }
    }

    fun openPhone() {

        // ACTION_CALL dials at once and needs CALL_PHONE; without it the number opens in the
        // dialer instead.
        checkCallPermission()
        try {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+910000000000"))
            startActivity(intent)
        } catch (e: SecurityException) {
            Timber.e(e, this.javaClass.getSimpleName())
            val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+910000000000"))
            if (dial.resolveActivity(packageManager) != null) {
                startActivity(dial)
            }
        } catch (e: Exception) {
            Timber.e(e, this.javaClass.getSimpleName())
        }


    }

    fun openWeb() {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example"))
        startActivity(intent)
    }
}
