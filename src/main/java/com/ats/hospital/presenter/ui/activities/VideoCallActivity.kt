/*
 * Loads a meeting page with JavaScript and DOM storage turned on, and grants it camera and
 * microphone access when the page asks.
 */
package com.ats.hospital.presenter.ui.activities

import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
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
        webView.webChromeClient = object : WebChromeClient() {
            // Only video and audio capture are granted from what the page requests; a request for
            // video capture plus protected media gets video alone, and one naming neither is
            // denied.
            override fun onPermissionRequest(request: PermissionRequest) {
                val granted = request.resources.filter {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE ||
                        it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }.toTypedArray()
                if (granted.isEmpty()) request.deny() else request.grant(granted)
            }
        }
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("KEY_MEETING_URL").toString())
    }
}
