/*
 * Shows a web page in a full-screen bottom sheet that can't be dragged, with close, reload, back
 * and forward buttons and a menu to open the current page in a browser or copy its URL. The start
 * URL and an optional script asset name come from the fragment arguments. A custom WebViewClient
 * keeps links on the start URL's host inside the sheet and hands other hosts to an external
 * activity. It also tracks redirects so the progress bar hides and the asset script is injected
 * only when the final page finishes. isScriptExecuted ensures the script runs on the first
 * finished load only.
 */
package org.quavivik.barcontrol.features.webview

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.net.URL
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogWebViewBinding
import org.quavivik.barcontrol.util.setFullScreen

class WebViewBottomFragment : BottomSheetDialogFragment() {

    private var _binding: DialogWebViewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding ?: throw RuntimeException("Binding is null!")
    /**
     * Once true it stays true, so later page loads in this fragment instance skip the script.
     */
    private var isScriptExecuted = false

    private val webPageLink: String by lazy {
        // Falls back to the default page when there are no arguments or the key is absent.
        arguments?.getString(WEB_PAGE_KEY, DEFAULT_VALUE_WEB_PAGE) ?: DEFAULT_VALUE_WEB_PAGE
    }

    private val scriptName: String by lazy {
        // An empty name means no script is injected, since executeScriptFromAssets checks
        // isNotBlank.
        arguments?.getString(WEB_PAGE_SCRIPT_ASSET_KEY, "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setFullScreen()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners must be set before initWebView, because setOnClickListener makes a view
        // clickable again and would undo the disabled state toggleButtons gives back and forward.
        initActionListeners()
        initWebView()
        initMoreMenu()

        val dialog = requireDialog() as BottomSheetDialog
        // With dragging off, swipes inside the sheet go to its content instead of moving or
        // dismissing the sheet.
        dialog.behavior.isDraggable = false
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's resume and pause to the WebView so its page activity follows the
        // fragment lifecycle.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.destroy()
    }

    private fun initActionListeners() {
        binding.actionClose.setOnClickListener {
            dismiss()
        }
        binding.actionReload.setOnClickListener {
            binding.webView.reload()
        }
        binding.actionBack.setOnClickListener {
            binding.webView.goBack()
        }
        binding.actionForward.setOnClickListener {
            binding.webView.goForward()
        }
    }

    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.loadUrl(webPageLink)
        // Back and forward start disabled until doUpdateVisitedHistory reports history to move
        // through.
        binding.actionBack.toggleButtons(false)
        binding.actionForward.toggleButtons(false)
        binding.webView.webViewClient = initWebClient()
        binding.webView.webChromeClient = initWebChromeClient()
        // setRendererPriorityPolicy exists only from API 26; passing true lowers the priority
        // while the WebView is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.setRendererPriorityPolicy(
                WebView.RENDERER_PRIORITY_IMPORTANT,
                true
            )
        }
    }

    private fun initWebClient(): WebViewClient {
        return object : WebViewClient() {

            // Tracks redirects so the progress bar and script only react to the final page
            private var loadingFinished = true
            private var redirect = false

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // A navigation that arrives while a load is still running counts as a redirect.
                // For example, A starts (loadingFinished false), then redirects to B: redirect
                // becomes true. A's onPageFinished then only clears the flag, and B's finish hides
                // the bar.
                if (!loadingFinished) {
                    redirect = true
                }
                loadingFinished = false
                val uri = request.url
                val domain = try {
                    // If the start link fails to parse, domain is null and only URLs with no host
                    // stay in the WebView.
                    URL(webPageLink).host
                } catch (ex: Exception) {
                    null
                }
                // Pages on the start page's host stay here, anything else opens externally
                return if (domain == uri.host) {
                    // Returning false lets the WebView load the URL itself.
                    false

                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$uri"))
                        view.context.startActivity(intent)
                    } catch (ex: Exception) {
                    }
                    true

                }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Runs on each history change, so both buttons follow the current back/forward
                // list.
                binding.actionBack.toggleButtons(binding.webView.canGoBack())
                binding.actionForward.toggleButtons(binding.webView.canGoForward())
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                loadingFinished = false
                binding.progressBarLinear.visibility = View.VISIBLE

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hides the progress bar and injects the script only for a load that was not
                // marked as a redirect.
                if (!redirect) {
                    loadingFinished = true
                    binding.progressBarLinear.visibility = View.GONE
                    if (!isScriptExecuted) {
                        executeJsWithoutVisualStateCallback()
                    }

                } else {
                    redirect = false
                }
            }
        }
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                binding.textTitle.text = title

            }
        }
    }

    private fun executeJsWithoutVisualStateCallback() {
        executeScriptFromAssets()
        // The flag is set even when no script name was given, so no later load tries again.
        isScriptExecuted = true
    }

    private fun executeScriptFromAssets() {
        if (scriptName.isNotBlank()) {
            // Reads the whole asset as UTF-8, and use closes the reader. Without a context the
            // code is an empty string.
            val jsCode = context?.resources?.assets?.open(scriptName)
                ?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            // The null callback means the script's result is discarded.
            binding.webView.evaluateJavascript(jsCode, null)
        }
    }

    private fun initMoreMenu() {
        val moreMenu: PopupMenu = PopupMenu(requireContext(), binding.actionMore)
        moreMenu.inflate(R.menu.menu_webview)
        moreMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_open_in_browser -> openInBrowser()
                R.id.action_copy_url -> copyToClipBoard()
            }
            // Reports every click as handled, including ids not matched above.
            true
        }
        binding.actionMore.setOnClickListener {
            moreMenu.show()
        }
    }

    private fun ImageButton.toggleButtons(enable: Boolean) {
        this.isClickable = enable
        isFocusable = enable
        isFocusableInTouchMode = enable
        // Disabled buttons stay visible at 60% opacity instead of being hidden.
        alpha = if (enable) 1f else 0.6f
    }

    private fun openInBrowser() {
        // Uses the WebView's current URL, which may differ from webPageLink after navigation.
        val uri = Uri.parse(binding.webView.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun copyToClipBoard() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the current page URL under a label taken from string resources.
        val clip = ClipData.newPlainText(getString(R.string.label_link), binding.webView.url)
        clipboard.setPrimaryClip(clip)
        val snackBar = Snackbar.make(binding.root, R.string.copied, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    companion object {
        /**
         * Bundle keys that callers put into the fragment arguments, read by the lazy properties
         * above.
         */
        const val WEB_PAGE_KEY = "WebPageLinkKey"
        const val WEB_PAGE_SCRIPT_ASSET_KEY = "WebPageAssetKey"

        private const val DEFAULT_VALUE_WEB_PAGE = "https://webpage.example"

    }
}
