/*
 * Shows the terms-of-use page in a WebView, with a back button that pops the nav stack. Progress
 * is shown before the WebView is set up, and the client's onPageFinished hides it once a load
 * completes. Links on the page do not navigate away, because each one reloads the terms URL.
 */
package org.quavivik.barcontrol.features.profile

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.fragment.findNavController

import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragmentTermsOfUseBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.core.AppConstants

class TermsOfUseFrag : BaseFrag<FragmentTermsOfUseBinding>(R.layout.fragment_terms_of_use) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.actionBack.setOnClickListener {
            findNavController().navigateUp()
        }

        showProgress()
        openWebView()
    }

    private fun openWebView() {
        mBinding.webView.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            webChromeClient = WebChromeClient()
            loadUrl(AppConstants.TERMS_OF_USE)
            // The client is assigned in the same call that starts the load, before any load
            // callbacks arrive.
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    // This also runs after each reload that the override below starts.
                    hideProgress()
                }

                // Any navigation away from the terms page loads the terms page again.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    this@apply.loadUrl(AppConstants.TERMS_OF_USE)
                    // Returning true means the WebView does not load the requested URL itself.
                    return true
                }
            }
        }
    }
}
