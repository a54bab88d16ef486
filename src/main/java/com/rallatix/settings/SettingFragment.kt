/*
 * Builds the settings screen: it wires the help, legal and location links, shows the app version
 * and market, and drives a hidden demo section. Clicks go to two view models. SettingsViewModel
 * covers session, market and contact email, and DemoSettingsViewModel covers the demo options. The
 * fragment observes their LiveData to update views, open dialogs or launch intents. Every observer
 * is bound to viewLifecycleOwner, so it stops when the view is destroyed and is registered again
 * on each onViewCreated.
 */
package com.rallatix.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.rallatix.R
import com.rallatix.databinding.FragmentSettingBinding
import com.rallatix.domain.api.syncbak.getVersionName
import com.rallatix.settings.fragments.EnvironmentSettingDialogFragment
import com.rallatix.settings.fragments.LocationSettingDialogFragment
import com.rallatix.settings.viewmodels.DemoSettingsViewModel
import com.rallatix.settings.viewmodels.SettingsViewModel
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.domain.location.ShouldShowDemoSettingsPreference

class SettingFragment : BaseFragment() {

    private lateinit var myPreferenceManager: MyPreferenceManager

    /**
     * Created lazily on first access and scoped to this fragment, so the factory lambda runs once
     * per fragment instance and the same model survives configuration changes.
     */
    private val settingsModel by viewModels<SettingsViewModel> {
        BaseViewModelFactory {
            SettingsViewModel(InjectorUtils.provideSyncbackTvApi(), InjectorUtils.provideSessionRepository())
        }
    }
    /**
     * Scoped the same way as settingsModel; its visibility flag comes from a
     * ShouldShowDemoSettingsPreference built over the application's shared preferences.
     */
    private val demoModel by viewModels<DemoSettingsViewModel> {
        BaseViewModelFactory {
            DemoSettingsViewModel(
                InjectorUtils.provideSyncbackTvApi(),
                InjectorUtils.provideLocationProvider(),
                InjectorUtils.provideDemoApiEnvironmentPreference(),
                InjectorUtils.provideSessionRepository(),
                ShouldShowDemoSettingsPreference(InjectorUtils.provideSharedPreferences(InjectorUtils.application))
            )
        }
    }
    /**
     * Assigned in onCreateView. The demo observers read binding.div2 and binding.demoTextView,
     * which is only valid because those observers are registered in onViewCreated, after
     * inflation.
     */
    private lateinit var binding: FragmentSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a context, so it is built in onCreate once the fragment is attached, not at field
        // initialisation.
        myPreferenceManager = MyPreferenceManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettings(view)
    }

    /**
     * Looks up views by id on the inflated root and attaches click handlers that only forward to a
     * view model or open a page. It then registers observers, because the view models decide what
     * happens and their results come back through those observers.
     */
    private fun setupSettings(view: View) {
        val contactUs = view.findViewById<AppCompatTextView>(R.id.contactUs)
        val terms = view.findViewById<AppCompatTextView>(R.id.terms)
        val privacy = view.findViewById<AppCompatTextView>(R.id.privacy)
        val caPrivacy = view.findViewById<AppCompatTextView>(R.id.caPrivacy)
        val caOptOut = view.findViewById<AppCompatTextView>(R.id.caOptOut)
        val market = view.findViewById<AppCompatTextView>(R.id.market)
        val version = view.findViewById<AppCompatTextView>(R.id.version)

        val localConnect = view.findViewById<View>(R.id.localConnect)
        val chooseLocation = view.findViewById<AppCompatTextView>(R.id.chooseLocation)
        val chooseEnvironment = view.findViewById<AppCompatTextView>(R.id.chooseEnvironment)
        val resetRecents = view.findViewById<AppCompatTextView>(R.id.resetRecents)
        val closeDemoSettingsButton = view.findViewById<AppCompatTextView>(R.id.closeDemoSettingsButton)

        contactUs.setOnClickListener {
            settingsModel.sendEmail()
        }
        terms.setOnClickListener {
            startWebActivity(getString(R.string.tos_url))
        }
        privacy.setOnClickListener {
            startWebActivity(getString(R.string.privacy_url))
        }
        caPrivacy.setOnClickListener{
            startWebActivity(getString(R.string.ca_privacy_url))
        }
        caOptOut.setOnClickListener{
            startWebActivity(getString(R.string.ca_opt_out_url))
        }

        localConnect.setOnClickListener {
            addFragment(LocalConnectFragment(), R.id.fragmentContainer, true, "LocalConnectFragment")
        }

        version.text = "Version: ${requireContext().getVersionName()}"

        chooseLocation.setOnClickListener {
            demoModel.onChooseLocationClicked()
        }

        chooseEnvironment.setOnClickListener {
            demoModel.onChooseEnvironmentClicked()
        }

        resetRecents.setOnClickListener {
            demoModel.resetRecents()
        }

        closeDemoSettingsButton.setOnClickListener {
            demoModel.closeDemoSettings()
        }

        // A click on the version line is forwarded without checks; whether the demo section opens
        // is decided in maybeOpenDemoSettings and shows up through shouldShowDemoSettings.
        version.setOnClickListener {
            demoModel.maybeOpenDemoSettings()
        }

        //Model observers
        settingsModel.session.observe(viewLifecycleOwner, { session ->
            settingsModel.loadMarkets()
        })
        // A location error is treated as unrecoverable here: the splash activity is started and
        // the hosting activity finished, so the user goes through launch again.
        settingsModel.locationError.observe(viewLifecycleOwner, { error ->
            Log.d(javaClass.simpleName, "location error: ${error.message}")

            startActivity(Intent(requireContext(), SplashActivity::class.java))
            Log.d(javaClass.simpleName, "Started launch activity... finishing")
            requireActivity().finish()
        })

        // Updated whenever the model publishes a new summary; loading is started by the session
        // observer above, which calls loadMarkets on every session emission.
        settingsModel.marketSummary.observe(viewLifecycleOwner, { summary ->
            market.text = "Market: $summary"
        })

        //Events
        settingsModel.sendEmailEvent().observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { market ->
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // Only the first entry of this array is used by the clipboard fallback below.
                val emailAddresses = arrayOf(getString(R.string.contact_us_email))

                emailIntent.type = "*/*"
                // ACTION_SENDTO with a mailto: URI limits the target to apps that handle mail; the
                // recipient is passed through EXTRA_EMAIL, not in the URI.
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
                // market is the content carried by the event, and its id goes into the subject so
                // the message identifies the user's market.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact from VUit Android. Market Id: ${market.id}")

                // resolveActivity returns null when no installed app can take the intent, for
                // example a device with no mail client. In that case the address is copied to the
                // clipboard and a toast confirms it, instead of calling startActivity with nothing
                // to handle it.
                if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(Intent.createChooser(emailIntent, "Send Email"))
                } else {
                    // copy to clipboard
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("email", emailAddresses[0])
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), "Copied", Toast.LENGTH_LONG).show()
                }
            }
        })

        //Demo Model observers
        demoModel.shouldShowDemoSettings.observe(viewLifecycleOwner, { showDemoSettings ->
            if(showDemoSettings) {
                // The six demo views are shown or hidden together, so any view added to the demo
                // section needs a line in both branches.
                binding.div2.visibility = View.VISIBLE
                binding.demoTextView.visibility = View.VISIBLE
                chooseLocation.visibility = View.VISIBLE
                chooseEnvironment.visibility = View.VISIBLE
                resetRecents.visibility = View.VISIBLE
                closeDemoSettingsButton.visibility = View.VISIBLE
            } else {
                binding.div2.visibility = View.GONE
                binding.demoTextView.visibility = View.GONE
                chooseLocation.visibility = View.GONE
                chooseEnvironment.visibility = View.GONE
                resetRecents.visibility = View.GONE
                closeDemoSettingsButton.visibility = View.GONE
            }
        })

        //Demo Model Events
        demoModel.showChooseLocationDialog.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let {
                // No tag is given, and each event shows a new dialog in the child fragment
                // manager, which puts it in the list that onBackPressed checks.
                LocationSettingDialogFragment().show(childFragmentManager, null)
            }
        })

        demoModel.showChooseEnvironmentDialog.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let {
                EnvironmentSettingDialogFragment().show(childFragmentManager, null)
            }
        })

        // Only confirms the request with a toast; the reset itself is done in
        // demoModel.resetRecents.
        demoModel.resetRecentsEvent.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let {
                Toast.makeText(requireContext(), "Resent channels requested", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun startWebActivity(pageUrl: String) {
        // Each page is a new WebLinkFragment placed in the same container under the tag
        // "WebLinkFragment", so all four legal links behave the same on back.
        addFragment(WebLinkFragment.newInstance(webLinkUrl = pageUrl), R.id.fragmentContainer, true, "WebLinkFragment")
    }

    /**
     * Always reports the back press as handled. If the child fragment manager holds any fragment,
     * such as a dialog opened above, its back stack is popped; otherwise the activity's fragment
     * manager pops instead.
     */
    override fun onBackPressed(): Boolean {
        val fragmentList = childFragmentManager.fragments
        if (fragmentList.lastOrNull() != null) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
        return true
    }

    companion object {
        const val TAG = "SettingFragment"
        /**
         * newInstance takes no arguments, so it is equivalent to calling the constructor; TAG is
         * available for callers that register this fragment.
         */
        @JvmStatic
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }
}
