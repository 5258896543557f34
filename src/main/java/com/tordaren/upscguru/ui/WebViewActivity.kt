/*
 * Shows a web page whose address arrives in the "URL" intent extra, with JavaScript, wide viewport
 * and zoom turned on. Script in the page can call back through an object exposed as "app". Its
 * webResponse method returns RESULT_OK to the caller, shows the message in a toast and closes the
 * screen. After each page finishes loading, its title and address appear in the header views, and
 * the close icon finishes the activity.
 */
package com.tordaren.upscguru.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // url stays empty when the intent carries no extras.
        if (intent.extras != null) url = intent.extras!!.getString("URL").toString()

        web_view.settings.javaScriptEnabled = true
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.useWideViewPort = true
        web_view.settings.builtInZoomControls = true
        web_view.addJavascriptInterface(WebViewJavaScriptInterface(this), "app")
        web_view.settings.setPluginState(WebSettings.PluginState.ON)
        web_view.webViewClient = CustomWebViewClient()
        web_view.loadUrl(url)

        // This client is assigned after loadUrl and replaces CustomWebViewClient, so it receives
        // onPageFinished for the loaded page and for later navigations.
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                page_title.text = view?.title
                page_url.text = view?.url
            }
        }

        close_iv.setOnClickListener {
            finish()
        }
    }

    private inner class CustomWebViewClient : WebViewClient() {
        /**
         * Defers to the default WebViewClient decision, so links load inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    inner class WebViewJavaScriptInterface(private val context: Context) {

        @JavascriptInterface
        fun webResponse(message: String) {
            // The result must be set before finish() so the caller receives RESULT_OK with an
            // empty "lmsId" extra.
            val returnIntent = Intent()
            returnIntent.putExtra("lmsId", "")
            setResult(RESULT_OK, returnIntent);
            Toast.makeText(this@WebViewActivity, "$message", Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
