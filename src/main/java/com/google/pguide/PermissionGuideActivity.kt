/*
 * Opens the page given by the "url" extra in a web view that fills the screen, with a horizontal
 * progress bar over its top edge. The layout is built in code, JavaScript is enabled, and the
 * client classes receive this activity, so they can reach the public progressBar and
 * whiteBackground fields. A missing or empty url closes the activity, and Back steps through the
 * web history first.
 */
package com.google.pguide

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.cytetro.PermissionChromeClient
import app.cytetro.PermissionWebViewClient

/**
 * Shows a vendor's permission guide page (extra "url") in a web view with a progress bar on top.
 * The common web guide (extra "isCommonWeb") gets a white page background once loaded.
 */
class PermissionGuideActivity : Activity() {

    /**
     * Null until onCreate has built the layout.
     */
    @JvmField
    var progressBar: ProgressBar? = null

    lateinit var webView: WebView

    @JvmField
    var whiteBackground = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False when the extra is absent.
        whiteBackground = intent.getBooleanExtra("isCommonWeb", false)

        val root = FrameLayout(this)
        webView = WebView(this)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        // 100 matches the 0-100 scale of web page load progress.
        bar.max = 100
        // Added after the web view, so the frame draws it on top.
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        progressBar = bar
        setContentView(root)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = PermissionWebViewClient(this)
        webView.webChromeClient = PermissionChromeClient(this)
        val url = intent.getStringExtra("url")
        // The clients are already attached when this check closes the activity; the return skips
        // loadUrl.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back leaves the activity only when there is no earlier page in the history.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
