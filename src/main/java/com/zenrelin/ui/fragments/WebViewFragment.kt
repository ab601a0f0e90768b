/*
 * Displays the page at the URL passed in the arguments inside a WebView, with the title argument
 * shown in the toolbar. System back first walks the WebView's own history and leaves the screen
 * only when no history is left. The toolbar button goes through the deep-link back handler
 * instead. When the WebView supports it, dark mode is forced on or off to match the app's night
 * setting. JavaScript and a LinkWebViewClient are set up before the page loads.
 */
package com.zenrelin.ui.fragments

import android.content.res.Configuration
import android.view.View
import androidx.activity.addCallback
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zenrelin.R
import com.zenrelin.ui.databinding.FragmentWebViewBinding
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.requireStringArgument
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.viewBindingInflate

class WebViewFragment : BaseViewBindingFragment<FragmentWebViewBinding>(), View.OnClickListener {

    /**
     * Both arguments are read lazily, on first use in onViewReady, not when the fragment is
     * constructed.
     */
    private val title by lazy { requireStringArgument("WebViewFragment_Title") }
    private val url by lazy { requireStringArgument("WebViewFragment_URL") }

    override val viewBinding by viewBindingInflate<FragmentWebViewBinding>()

    override fun onViewReady() {
        with(viewBinding) {
            // The callback is registered with the view lifecycle, so it is dropped when the view
            // is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this@WebViewFragment.viewLifecycleOwner) {
                if(webView.canGoBack()) {
                    webView.goBack()
                } else {
                    navigateUp()
                }
            }
            setOnClickListeners(this@WebViewFragment, btnToolbarBack)
            topBarText.setText(title)
            // Follow the app's night mode inside the web page
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Masking keeps only the night bits of uiMode, and an undefined mode is treated
                // the same as day.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                        // When this is supported, the page's own dark theme is preferred over
                        // automatic darkening.
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                            WebSettingsCompat.setForceDarkStrategy(
                                webView.settings,
                                WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                            )
                        }
                    }
                }
            }
            // Settings and the client are set before loadUrl so the first load already uses them.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = LinkWebViewClient()
            webView.loadUrl(url)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
        }
    }
}
