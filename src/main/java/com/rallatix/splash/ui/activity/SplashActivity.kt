/*
 * Runs the launch screen: it checks network, Google Play services and location permission, then
 * decides whether the user goes straight to MainActivity or through a sign-in step first. onCreate
 * wires observers on SplashViewModel and calls start; the view model's LiveData values drive what
 * happens next. When launchEvent fires, checkLogin reads stored credentials and may run
 * WebAuthProvider login. After that, checkUserInfo asks the view model for the profile, and the
 * getUserInfo observer saves it and opens MainActivity. Results from the permission prompt, the
 * settings screen and the resolution dialogs come back through onRequestPermissionsResult and
 * onActivityResult and are passed to the view model.
 */
package com.rallatix.splash.ui.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Log.d
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.databinding.ActivitySplashBinding
import com.rallatix.home.MainActivity
import com.rallatix.splash.viewmodel.SplashViewModel
import com.rallatix.utils.AppLog
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.NetworkManager
import com.rallatix.utils.PreferenceStorage
import com.rallatix.utils.AttemptLocationSettingsResolutionPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SplashActivity : BaseActivity() {

    /**
     * The factory lambda runs only when splashViewModel is first read, which happens inside
     * onCreate. It builds the view model from the location use case and a preference wrapper over
     * the app's shared preferences.
     */
    private val splashViewModel by viewModels<SplashViewModel> {
        BaseViewModelFactory {
            val locationUseCase = InjectorUtils.getLocationUseCase()
            val pref = InjectorUtils.provideSharedPreferences(application)
            val attemptLocationSettingsResolutionPreference =
                AttemptLocationSettingsResolutionPreference(
                    pref
                )
            SplashViewModel(locationUseCase, attemptLocationSettingsResolutionPreference)
        }
    }

    /**
     * The request codes have distinct values so that onActivityResult and
     * onRequestPermissionsResult can tell which prompt or screen returned.
     */
    companion object {
        private const val TAG = "LaunchActivity"
        private const val LOCATION_PERMISSION_REQUEST_CODE = 3033
        private const val RESOLUTION_REQUEST_CODE = 4044
        private const val GOOGLE_CONNECTION_REQUEST_CODE = 5055
        private const val LOCATION_PERMISSION_RETRY_REQUEST_CODE = 1055


    }

    private lateinit var binding: ActivitySplashBinding
    private lateinit var myPreferenceManager: MyPreferenceManager

    private lateinit var account: Auth0

    private val prefStorage: PreferenceStorage by lazy {
        PreferenceStorage(InjectorUtils.provideSharedPreferences(this))
    }

    private val networkManager: NetworkManager by lazy {
        InjectorUtils.provideNetworkStatusManager()
    }

    /**
     * Set in onStop and cleared in onResume, so the permission check runs again only after the
     * screen was fully hidden, for example by the app settings page.
     */
    private var isStopCalled: Boolean = false
    /**
     * Filled either from the stored JSON in checkLogin or by a successful login; checkUserInfo
     * reads it to decide whether a profile fetch is possible.
     */
    private var credentials: Credentials? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        account = Auth0(
            getString(R.string.com_auth0_client_id),
            getString(R.string.com_auth0_domain)
        )
        // Runs on every launch, before any observer is attached.
        clearEpgData()

        myPreferenceManager = MyPreferenceManager(this)
        splashViewModel.isLoading().observe(this@SplashActivity, Observer { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        })

        // A blank message hides both the message area and the retry button; any non-blank text
        // shows both.
        splashViewModel.errorMessage.observe(this, Observer {
            Log.d("LocationLog", "LaunchActivity: error msg: $it")
            binding.messageContainer.visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
            binding.retryLaunchButton.visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
        })
        splashViewModel.launchEvent().observe(this, Observer {
            // checkLogin runs only when getContentIfNotHandled returns a non-null value; a null
            // result does nothing.
            if (it.getContentIfNotHandled() != null) {
                checkLogin()
                AppLog.DEBUG("LaunchActivity: started MainActivity... finishing", "LocationLog")
            }
        })

        splashViewModel.resolvableException().observe(this, Observer {
            d("location", "LaunchActivity: exception event")
            try {
                // Shows the system dialog that can change location settings; its outcome arrives
                // in onActivityResult under RESOLUTION_REQUEST_CODE.
                it.startResolutionForResult(this, RESOLUTION_REQUEST_CODE)
            } catch (e: SendIntentException) {
                // If the dialog cannot be launched, this is reported to the view model as a
                // refused resolution.
                splashViewModel.onLocationSettingResolutionResult(false)
            }
        })

        // Final step of the signed-in path: the fetched profile is stored as JSON and the user is
        // sent on.
        splashViewModel.getUserInfo.observe(this, Observer {
            binding.progressBar.visibility = View.GONE
            Log.e("LaunchActivity", "onCreate: profileLoadComplete --> ${it}")
            val myPreferenceManager = MyPreferenceManager(this);
            myPreferenceManager.setUserInfoModel(
                Gson().toJson(it),
                " Launch profileLoadComplete"
            )
            gotoNextActivity()
        })


        binding.retryLaunchButton.setOnClickListener {
            // The view model state is reset before start runs again, so the earlier error and
            // results do not carry into the new attempt.
            splashViewModel.reset()
            d(
                "location",
                "LaunchActivity:onCreate: attempt resolution? ${splashViewModel.attemptLocationSettingsResolutionSetting.value}"
            )
            start()
        }
        start()
    }

    /**
     * Sets the six-hour timestamp to 0 and removes the "contents" folder under internal storage on
     * the IO dispatcher. Any exception during deletion is only printed and does not stop the
     * launch.
     */
    private fun clearEpgData() {
        prefStorage.set6HourTimeStamp(0)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dir = File(filesDir, "contents")
                if (dir.exists()) {
                    dir.deleteRecursively()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun start() {
        d("location", "starting launch")

        // While offline, an indefinite snackbar is shown and nothing else starts; its action calls
        // start again, which checks the network once more.
        if (!networkManager.connected()) {
            val snackBar = Snackbar.make(
                binding.root,
                "Network unavailable",
                Snackbar.LENGTH_INDEFINITE
            )
            snackBar.setAction(getString(R.string.try_again)) {
                start()
                snackBar.dismiss()
            }
            snackBar.show()
        } else {
            val availability = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            // On failure the Play services error dialog is shown, and its result comes back under
            // GOOGLE_CONNECTION_REQUEST_CODE. getErrorDialog can return null, in which case no
            // dialog appears. The permission check below runs either way.
            if (availability == ConnectionResult.SUCCESS) {
                splashViewModel.onGoogleConnectionResult(true)
            } else {
                GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, availability, GOOGLE_CONNECTION_REQUEST_CODE)
                    ?.show()
            }
            checkAppPermission()
        }
    }

    private fun checkLogin() {

        // With no saved auth JSON, or with either stored time set to the -1 sentinel, the user
        // goes straight to MainActivity without login.
        if (myPreferenceManager.authSuccessModel != null) {
            val gson = Gson()
            credentials = gson.fromJson(
                myPreferenceManager.authSuccessModel,
                Credentials::class.java
            )
            if (myPreferenceManager.keyExpireTime != -1L) {
                if (myPreferenceManager.keyInsertedTime != -1L) {
                    val currentTime = System.currentTimeMillis()
                    val expireTime = myPreferenceManager.keyExpireTime
                    val insertedTime = myPreferenceManager.keyInsertedTime

                    Log.e(TAG, "checkLogin: currentTime:" + currentTime)
                    Log.e(TAG, "checkLogin: expireTime:" + expireTime)
                    Log.e(TAG, "checkLogin: insertedTime:" + insertedTime)
                    Log.e(TAG, "checkLogin: has access token:" + (credentials?.accessToken != null))


                    // Example: inserted 1000, expire 2000, current 1500 is inside the window,
                    // while current 2500 is outside it. Both outcomes lead to checkRefreshToken.
                    if (insertedTime <= currentTime && currentTime <= expireTime) {
                        checkRefreshToken()
                    } else {
                        checkRefreshToken()
                    }

                } else {
                    gotoNextActivity()
                }
            } else {
                gotoNextActivity()
            }

        } else {
            gotoNextActivity()
        }
    }

    private fun checkRefreshToken() {
        // Opens the browser-based login. The offline_access scope asks for a refresh token, and
        // the audience targets the domain's /api/v2/ API.
        WebAuthProvider.login(account)
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid profile email email_verified offline_access read:current_user update:current_user_metadata delete:current_user")
            .withAudience("https://${getString(R.string.com_auth0_domain)}/api/v2/")
            .start(this, object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(credential: Credentials) {
                    credentials = credential
                    myPreferenceManager.authSuccessModel =
                        Gson().toJson(credentials)
                    // The access token is also written under "token" in a separate preferences
                    // file named ENVIRONMENT_PREFERENCES_KEY.
                    getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", MODE_PRIVATE).edit().putString("token", credential.accessToken).apply()
                    myPreferenceManager.keyInsertedTime = System.currentTimeMillis()
                    // Example: a current time of 1,000,000 gives a stored expiry of 1,084,600.
                    val expireTime = System.currentTimeMillis() + 84600
                    myPreferenceManager.setKeyExpireTime(expireTime, "AujtAct")
                    checkUserInfo()
                }

                // Failure clears the stored auth, the user info and the user model, and resets
                // both times to -1. The next launch then skips login in checkLogin, and the app
                // still continues to MainActivity.
                override fun onFailure(exception: AuthenticationException) {
                    myPreferenceManager.authSuccessModel = null
                    myPreferenceManager.setUserInfoModel(null, "launcher")
                    myPreferenceManager.setUserModel(null)
                    myPreferenceManager.setKeyExpireTime(-1, "MainAct")
                    myPreferenceManager.keyInsertedTime = -1
                    gotoNextActivity()
                }
            })
    }

    private fun checkUserInfo() {
        // A profile fetch needs an access token; without one the user moves on at once.
        if (credentials != null && credentials?.accessToken != null) {
            credentials?.let { credentials2 ->
                Log.e(TAG, "checkLogin: accessToken ->" + credentials2)
                val accessToken = credentials2.accessToken
                // The spinner is brought above other views while the view model loads the profile;
                // the getUserInfo observer hides it again.
                binding.progressBar.bringToFront()
                binding.progressBar.visibility = View.VISIBLE
                splashViewModel.getUserInfo()
            }
        } else {
            gotoNextActivity()
        }

    }

    private fun gotoNextActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finish removes the launch screen from the back stack, so pressing back from MainActivity
        // does not return here.
        finish()
    }

    private fun checkAppPermission() {
        // Both fine and coarse location must already be granted to skip the prompt; if either is
        // missing, both are requested together.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&

            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            splashViewModel.onLocationPermissionResult(true)
        } else {
            ActivityCompat.requestPermissions(
                this@SplashActivity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers empty arrays when the request was interrupted, so there is nothing to
        // act on.
        if (permissions.isEmpty()) {
            return
        }
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result, fine location, decides whether the request counts as granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                splashViewModel.onLocationPermissionResult(true)
            } else {
                // After a denial, a false rationale flag means the system will not prompt again.
                // The user is therefore sent to the app details screen in Settings, and the return
                // is handled under LOCATION_PERMISSION_RETRY_REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(
                        permissions[0]
                    )
                ) {
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                    alertDialog.setTitle("Change Permissions in Settings")
                    alertDialog.setMessage("Click SETTINGS to Manually Set\nPermissions to use Zeam")
                        .setCancelable(false)
                        .setPositiveButton("SETTINGS",
                            DialogInterface.OnClickListener { dialog, id ->
                                val i = Intent()
                                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", packageName, null)
                                i.data = uri
                                startActivityForResult(i, LOCATION_PERMISSION_RETRY_REQUEST_CODE)
                            })
                    val alert: AlertDialog = alertDialog.create()
                    alert.show()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                    alertDialog.setTitle("Permission Request")
                    alertDialog.setMessage("Click RETRY to Set Permissions to Allow\n\nClick EXIT to the Close App")
                        .setCancelable(false)
                        .setPositiveButton(
                            "RETRY",
                            DialogInterface.OnClickListener { dialog, id ->
                                val i = Intent(this, SplashActivity::class.java)
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(i)
                            }).setNegativeButton("EXIT",
                            DialogInterface.OnClickListener { dialog, id ->
                                finish()
                                dialog.cancel()
                            })
                    val alert: AlertDialog = alertDialog.create()
                    alert.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back after onStop, the user may have changed permissions elsewhere, so they are
        // checked again and the result is reported to the view model.
        if (isStopCalled) {
            isStopCalled = false
            checkAppPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        isStopCalled = true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        d("location", "LaunchActivity: onActivityResult")
        when (requestCode) {
            LOCATION_PERMISSION_RETRY_REQUEST_CODE -> {
                // The view model receives true only when the settings screen returned RESULT_OK.
                splashViewModel.onLocationPermissionResult(resultCode == Activity.RESULT_OK)
            }
            RESOLUTION_REQUEST_CODE -> {
                splashViewModel.onLocationSettingResolutionResult(resultCode == Activity.RESULT_OK)
            }
            GOOGLE_CONNECTION_REQUEST_CODE -> {
                // Availability is checked again here instead of using resultCode, so the view
                // model gets the actual current state of Play services.
                splashViewModel.onGoogleConnectionResult(
                    GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
                )
            }
        }
    }

}
