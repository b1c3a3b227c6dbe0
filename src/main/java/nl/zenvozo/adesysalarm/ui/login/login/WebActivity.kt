/*
 * Shows a web page under a toolbar with an up arrow. Callers build its extras with getBundleWith.
 * onCreate reads the URL back under urlKey and loads it, with JavaScript enabled, into the
 * layout's WebView. With no URL, or if the view is not a WebView, the page stays empty.
 */
package nl.zenvozo.adesysalarm.ui.login.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import nl.zenvozo.adesysalarm.R

class WebActivity : AppCompatActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)
        val toolbar = findViewById<Toolbar>(R.id.web_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val stringUrl = intent.getStringExtra(urlKey)
        // A missing extra leaves only the toolbar on screen.
        if (stringUrl == null) {
            return
        }
        val internalWebView = findViewById<View>(R.id.webView1) as? WebView
        if (internalWebView == null) {
            return
        }
        webView = internalWebView
        webView!!.settings.javaScriptEnabled = true
        webView!!.loadUrl(stringUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow is handled as back, closing this screen.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        val urlKey = "urlKey"

        /**
         * Stores url under urlKey, the same key onCreate reads.
         */
        fun getBundleWith(url: String): Bundle {
            val result = Bundle()
            result.putString(urlKey, url)
            return result
        }
    }
}
