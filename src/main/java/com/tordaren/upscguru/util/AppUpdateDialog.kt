/*
 * Shows a dialog without a window title asking the user to update the app, with an optional title,
 * an HTML-formatted description and a close icon. The update button opens the app's store listing
 * through the market scheme, and through the web page if no app handles that scheme. Pressing back
 * closes the dialog and also finishes the host Activity. Unless isCancelable shows the close icon,
 * the dialog keeps the user from going back to the screen.
 */
package com.tordaren.upscguru.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.tordaren.upscguru.R

class AppUpdateDialog(
    internal var context: Context,
    internal var title: String,
    internal var description: String,
    private val isCancelable: Boolean
) : Dialog(context) {

    lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvUpdate: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_app_update)

        tvTitle = findViewById(R.id.tv_title)
        tvDescription = findViewById(R.id.tv_message)
        tvUpdate = findViewById(R.id.tv_update_now)
        ivClose = findViewById(R.id.iv_close)

        // isCancelable only decides whether the close icon is shown; it does not change the
        // dialog's own cancel behaviour.
        if (isCancelable)
            ivClose.visibility = View.VISIBLE
        else
            ivClose.visibility = View.GONE

        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        } else
            tvTitle.visibility = View.GONE

        // Html.fromHtml renders tags in the description, so markup such as bold shows as styling
        // rather than as literal tags.
        if (!TextUtils.isEmpty(description)) {
            tvDescription.text = Html.fromHtml(description)
        } else
            tvDescription.visibility = View.GONE


        tvUpdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val appPackageName = context.packageName
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.tordaren.upscguru")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // No Play Store app installed: open the store page in a browser
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.tordaren.upscguru")
                        )
                    )
                }
            }

        })
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        (context as Activity).finish()
    }


}
