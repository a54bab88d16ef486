/*
 * Shows a dialog for picking a demo environment from a single-choice list. Confirming it clears
 * cached content and stored session data, hands the choice to the view model, and relaunches the
 * app from the splash screen. onCreateDialog builds the list, and onStart then observes the view
 * model's current environment to check the matching row. selectedPosition is shared by the row
 * click listener, that observer and the Restart button, so Restart acts on whichever of them set
 * it last.
 */
package com.rallatix.settings.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment
import com.rallatix.domain.location.ShouldShowDemoSettingsPreference
import com.rallatix.settings.viewmodels.DemoSettingsViewModel
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.PreferenceStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class EnvironmentSettingDialogFragment : DialogFragment() {

    private lateinit var adapter: ArrayAdapter<Environment>
    /**
     * Starts at 0 to match the row that setSingleChoiceItems checks first.
     */
    private var selectedPosition = 0
    private lateinit var myPreferenceManager: MyPreferenceManager

    private val prefStorage by lazy {
        PreferenceStorage(InjectorUtils.provideSharedPreferences(requireActivity()))
    }

    private val syncbakTvApiClient by lazy {
        InjectorUtils.provideSyncbackTvApi()
    }

    private val model: DemoSettingsViewModel by viewModels {
        BaseViewModelFactory {

            DemoSettingsViewModel(InjectorUtils.provideSyncbackTvApi(),
                InjectorUtils.provideLocationProvider(),
                InjectorUtils.provideDemoApiEnvironmentPreference(),
                InjectorUtils.provideSessionRepository(),
                ShouldShowDemoSettingsPreference(InjectorUtils.provideSharedPreferences(InjectorUtils.application))

            )
        }
    }


    private fun setEnvironment(environment: Environment) {
        Log.d("settings", environment.toString())
        // Rows are matched with equals. For example, if the observed environment is the third
        // entry of Environment.entries, selectedPosition becomes 2 and that row is checked.
        selectedPosition =
            (0 until adapter.count).indexOfFirst { adapter.getItem(it) == environment }
        (dialog as AlertDialog).listView.setItemChecked(selectedPosition, true)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered in onStart because setEnvironment casts and uses dialog,
        // which only exists after onCreateDialog has run.
        model.demoEnvironment.observe(this) {
            setEnvironment(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter<Environment>(
            requireContext(), android.R.layout.simple_list_item_single_choice
        )

        // The order of Environment.entries sets each row's position, which the click listener and
        // getItem both rely on.
        adapter.addAll(Environment.entries)

        myPreferenceManager = MyPreferenceManager(requireContext())

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle("Demo environment")
            .setSingleChoiceItems(adapter, 0)
            { _, which -> selectedPosition = which }
            .setPositiveButton("Restart") { dialog, _ ->

                adapter.getItem(selectedPosition)?.let { environment ->
                    clearData() //clears stored content files
                    // The content files are cleared before the new environment is passed to the
                    // view model.
                    model.setEnvironment(environment)
                }

                // The dialog is dismissed before restartApp, because restartApp finishes the
                // activity and ends the process.
                dialog.dismiss()

                restartApp()

            }
            .setNegativeButton("Close") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    private fun clearData() {

        // Resets the stored six-hour timestamp to 0 along with the deleted content.
        prefStorage.set6HourTimeStamp(0)
        // Deletion runs off the main thread. The restart below waits for it to finish.
        runBlocking(Dispatchers.IO) {

            try {
                // deleteRecursively returns false on a partial failure rather than throwing. The
                // catch covers thrown errors, such as requireActivity failing when the fragment is
                // detached.
                File(requireActivity().filesDir, "contents").deleteRecursively()


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun restartApp() {
        //clear stored auth and user data
        myPreferenceManager.setAuthSuccessModel(null)
        myPreferenceManager.setUserInfoModel(null, "launcher")
        myPreferenceManager.setUserModel(null)
        myPreferenceManager.setKeyExpireTime(-1, "MainAct")
        myPreferenceManager.setKeyInsertedTime(-1)

        // relaunch the splash screen in a new task
        requireActivity().also { activity ->
            startActivity(
                Intent(
                    activity, SplashActivity::class.java
                ).also {
                    // The splash activity is started in a new task, clearing any of its existing
                    // instances above it.
                    it.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            )
            // finishAffinity closes this task's activities, and exit(0) then ends the process so
            // no in-memory state is carried into the relaunched app.
            ActivityCompat.finishAffinity(activity)

            // finally exit current process
            Runtime.getRuntime().exit(0)
        }
    }

}
