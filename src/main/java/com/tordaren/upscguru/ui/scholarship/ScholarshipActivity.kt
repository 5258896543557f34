/*
 * Shows the scholarship screen. The back icon closes it, and the apply button opens a fixed form
 * address in WebViewActivity.
 */
package com.tordaren.upscguru.ui.scholarship

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.base.BaseActivity

class ScholarshipActivity : BaseActivity() {
    /**
     * Fixed address opened by the apply button; it is not read from resources or the server.
     */
    val url = "https://scholarship-form.example/to/apply"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.lightPurple)
        setContentView(R.layout.activity_scholarship)

        var backBtn = findViewById<ImageView>(R.id.back_btn)
        var applyBtn = findViewById<Button>(R.id.scholarship_apply_btn)

        /************ Set On Click Listeners ***************************/
        backBtn.setOnClickListener {
            finish()
        }
        applyBtn.setOnClickListener {
            // The address is passed as a string extra under the key "URL".
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("URL", url))
        }

    }
}
