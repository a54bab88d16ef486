/*
 * Shows a dialog where the user picks either the device location or a demo location from a
 * single-choice list. On "Restart" it wipes cached data, saves the choice through the view model
 * and relaunches the app in a new process. onCreateDialog builds the dialog around an empty
 * adapter. onStart then fills that adapter from the view model's location list and checks the row
 * for the current location. selectedPosition is shared by the list click handler, updateSelected
 * and the Restart button.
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
import com.rallatix.domain.location.ShouldShowDemoSettingsPreference
import com.rallatix.domain.model.DemoLocation
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.NoLocation
import com.rallatix.settings.viewmodels.DemoSettingsViewModel
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.PreferenceStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LocationSettingDialogFragment : DialogFragment() {
    private lateinit var adapter: ArrayAdapter<LocationHolder>
    private var selectedPosition = 0
    private val prefStorage by lazy {
        PreferenceStorage(InjectorUtils.provideSharedPreferences(requireActivity()))
    }
    private val syncbakTvApiClient by lazy { InjectorUtils.provideSyncbackTvApi() }

    private val model by viewModels<DemoSettingsViewModel> {
        BaseViewModelFactory {
            DemoSettingsViewModel(
                InjectorUtils.provideSyncbackTvApi(),
                InjectorUtils.provideLocationProvider(),
                InjectorUtils.provideDemoApiEnvironmentPreference(),
                InjectorUtils.provideSessionRepository(),
                ShouldShowDemoSettingsPreference(
                    InjectorUtils.provideSharedPreferences(
                        InjectorUtils.application
                    )
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Each new list rebuilds the adapter with the NoLocation row first, so row 0 always means
        // device location. Clearing the adapter loses the checked row, so the current location is
        // selected again afterwards.
        model.locationList.observe(this) {
            it?.let {
                adapter.clear()
                adapter.add(LocationHolder(NoLocation))
                adapter.addAll(it.map { LocationHolder(it) })

                model.location.value?.let {
                    Log.d("settingsLocDialog", it.label)
                    updateSelected(it)
                }
            }
        }
        // The location can arrive before or after the list, so both observers call updateSelected.
        model.location.observe(this) {
            updateSelected(it)
        }
        model.getDemoLocations()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice)

        return MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(adapter,
                0) { dialog, which ->
                selectedPosition = which
            }
            .setPositiveButton("Restart") { dialog, which ->
                selectedPosition.takeIf { it in 0 until adapter.count }?.let { adapter.getItem(it) }?.let {
                    // This step runs only when selectedPosition is a valid row index. Otherwise
                    // nothing is cleared or saved, but the dialog still dismisses and the app
                    // still restarts.
                    clearData()
                    model.setLocation(it.location)
                }
                dialog.dismiss()
                restartApp()
            }
            .setNegativeButton("Close") { dialog, which ->
                dialog.dismiss()
            }.create()
    }

    // Relaunches the app from the splash screen and kills the current process
    private fun restartApp() {
        val mStartActivity = Intent(requireActivity(), SplashActivity::class.java)
        // NEW_TASK with CLEAR_TOP starts the splash screen, and finishAffinity closes this task's
        // activities. exit(0) then ends the process, so the relaunch starts from scratch.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mStartActivity)
        ActivityCompat.finishAffinity(requireActivity())
        Runtime.getRuntime().exit(0)
    }

    private fun clearData() {
        prefStorage.set6HourTimeStamp(0L)
        // runBlocking holds the calling thread until the contents directory is deleted, so
        // deletion finishes before setLocation and the restart. Any failure is printed and
        // swallowed, so the restart still goes ahead.
        runBlocking(Dispatchers.IO) {
            try {
                File(requireActivity().filesDir, "contents").deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateSelected(location: Location?) {
        // Rows are matched by display text. Any location that is not a DemoLocation maps to the
        // "Device location" row, and a DemoLocation labelled "X" matches the holder whose label is
        // "X". indexOfFirst gives -1 when no row matches.
        val locationName = if (location is DemoLocation) location.label else "Device location"
        selectedPosition = adapter.run {
            (0 until count).indexOfFirst {
                adapter.getItem(it)?.toString() == locationName
            }
        }
        (dialog as AlertDialog).listView.setItemChecked(selectedPosition, true)
    }

    /**
     * ArrayAdapter shows each item's toString, so this text is both the row label and the key
     * updateSelected matches against.
     */
    private data class LocationHolder(
        val location: Location
    ) {
        override fun toString(): String {
            return when (location) {
                is NoLocation -> "Device location"
                else -> location.label
            }
        }
    }
}
