/*
 * Shows a web page in a WebView, loading the URL passed in the arguments, and keeps a US privacy
 * opt-out switch in sync with the settings view model. Link taps go through a custom
 * WebViewClient: one host loads in place, paths on a second host are swapped for URLs from string
 * resources, and any other host is sent to an outside app. The switch is shown only after a page
 * whose last path segment is "optoutinfo.html" finishes loading.
 */
package com.rallatix.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.rallatix.R
import com.rallatix.databinding.WeblinkFragmentBinding
import com.rallatix.settings.viewmodels.SettingsViewModel
import com.rallatix.utils.AppLog
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils

/**
 * Fragment hosting a WebView for display of webpages related to settings like the ToS,
 * Privacy Policy and privacy Opt-out page.
 *
 */

class WebLinkFragment : BaseFragment() {

    companion object {
        const val EXTRA_WEB_URL = "com.syncbak.dwidio.ui.settings.extraWebUrl"
        const val TAG = "WebLinkFragment"


        /**
         * Stores the URL under EXTRA_WEB_URL. onViewCreated reads it with !!, so a fragment built
         * without this factory throws when its view is created.
         */
        fun newInstance(webLinkUrl: String): WebLinkFragment {
            val fragment = WebLinkFragment()
            val args = bundleOf(EXTRA_WEB_URL to webLinkUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: WeblinkFragmentBinding

    /**
     * Built lazily on first access and scoped to this fragment, using the factory to supply the
     * API and session repository.
     */
    private val settingsModel by viewModels<SettingsViewModel>(factoryProducer = {
        BaseViewModelFactory {
            SettingsViewModel(
                InjectorUtils.provideSyncbackTvApi(),
                InjectorUtils.provideSessionRepository()
            )
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WeblinkFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so updates stop once the view is destroyed. Setting
        // isChecked here fires the listener below whenever the state changes, which writes the
        // same value back.
        settingsModel.checkUsPrivacyOptOutPreference().observe(viewLifecycleOwner) {
            binding.optOutSwitch.isChecked = it
        }
        binding.optOutSwitch.setOnCheckedChangeListener { _, b ->
           settingsModel.setUsPrivacyOptOutPreference(b)
        }
        // A color of 0 is fully transparent, so the layout behind shows through while the page
        // loads.
        binding.webView.setBackgroundColor(0)
        binding.webView.webViewClient = object:WebViewClient(){
            // Newer overload. A null request returns false, so the WebView loads the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                request?.let {
                    val uri: Uri =  request.url
                   return maybeHandleUrlLoading(uri)
                }
                return false
            }

            // Older string overload, sent through the same routing so both API paths behave alike.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Uri.parse(url)?.let{ uri: Uri ->
                    return maybeHandleUrlLoading(uri)
                }
               return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
                // Scrolls both the root and the WebView to the top, so each new page starts at its
                // beginning.
                binding.webLinkActivityRoot.scrollTo(0, 0)
                binding.webView.scrollTo(0, 0)
                val uri = Uri.parse(url)
                if(uri?.lastPathSegment == "optoutinfo.html"){
                    binding.optOutSwitch.visibility = View.VISIBLE
                } else{
                    binding.optOutSwitch.visibility = View.GONE
                }
            }

            private fun maybeHandleUrlLoading(uri: Uri): Boolean{
                AppLog.DEBUG("path from request: ${uri.path}")
                AppLog.DEBUG("encoded path from request: ${uri.encodedPath}")
                AppLog.DEBUG("host from request: ${uri.host}")
                AppLog.DEBUG("last segment from request: ${uri.lastPathSegment}")

                // Returning false lets the WebView load the URL, and true means it was handled
                // here. For example, any link on the first host returns false and opens in place.
                return when (uri.host) {
                    "cdn.webcontent.example" -> {
                        false
                    }
                    "www.mainsite.example" -> {
                        // Matching paths load a resource URL instead. A null or unmatched path
                        // still reaches return true, so that URL is not loaded.
                        // "/terms-of-use.html" also ends there after loading its replacement.
                        uri.path?.let { path ->
                            when (path) {
                                "/about/optoutinfo.html" -> {
                                    // Handle opt out link here, no need to perform request.
                                    binding.webView.loadUrl(getString(R.string.ca_opt_out_url))
                                    return true
                                }
                                "/about/ccpa.html" -> {
                                    binding.webView.loadUrl(getString(R.string.ca_privacy_url))
                                    return true
                                }
                                "/privacy-policy.html" -> {
                                    binding.webView.loadUrl(getString(R.string.privacy_url))
                                    return true
                                }
                                "/terms-of-use.html" -> {
                                    binding.webView.loadUrl(getString(R.string.tos_url))
                                }
                                else -> {
                                }
                            }
                        }
                        return true
                    }
                    else -> {
                        // Every other host, including a null host, opens through ACTION_VIEW, and
                        // the WebView is told the link was handled.
                        performRequest(uri)
                        true
                    }
                }
            }

            private fun performRequest(uri: Uri) {
                val intent = Intent(Intent.ACTION_VIEW,
                    uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.DEBUG("no activity found for: $uri")
                }
            }
        }
        // Starts on the URL given to newInstance. A missing argument throws here.
        binding.webView.loadUrl(requireArguments().getString(EXTRA_WEB_URL)!!)
    }
}
