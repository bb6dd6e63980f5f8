package com.ats.hospital.presenter.ui.activities

import android.os.Bundle
import android.webkit.WebView

/**
 * Shows the tele-consultation meeting at KEY_MEETING_URL in a web view.
 */
class VideoCallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("KEY_MEETING_URL").toString())
    }
}
