/*
 * Shows and edits the signed-in user's profile: name, email and avatar, plus logout, account
 * deletion, email verification resend and password reset. Profile JSON comes from
 * UserProfileViewModel's LiveData, is parsed into the shared MainActivity.cachedUserProfile, and
 * updateUI renders it and saves a copy through MyPreferenceManager. Saving sends one view-model
 * request per changed field, then either uploads the new avatar or waits and fetches the profile
 * again. Auth0 handles logout, login and password reset, so handleAuth0 must set up `account` in
 * onCreate before any of those run. While the progress view is visible, all touches are consumed.
 */
package com.rallatix.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rallatix.R
import com.rallatix.databinding.ActivityUserProfileBinding
import com.rallatix.domain.model.UserInfoResponse
import com.rallatix.home.MainActivity
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.extensions.isValidEmail
import com.rallatix.utils.extensions.setLocalImage
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Screen-level state lives in the fields below. MainActivity.cachedUserProfile is the shared
 * source of truth that updateUI reads and that logout clears.
 */
class UserProfileActivity : BaseActivity() {

    companion object {
        const val TAG = "UserProfileActivity"
    }

    private lateinit var binding: ActivityUserProfileBinding
    private lateinit var account: Auth0
    /**
     * Only ever set by the login callback in checkRefreshToken; nothing in this class reads it
     * back except to serialise it.
     */
    private var credentials: Credentials? = null
    private var cachedCredentials: Credentials? = null
    /**
     * Becomes true on the first resend tap and is never reset, so each instance of the screen
     * sends at most one verification email.
     */
    var isSentMail = false
    /**
     * The avatar URI from the last successful pick. updateProfile needs it to build the upload,
     * and refuses to upload while it is null.
     */
    private var mGalleryUri: Uri? = null
    /**
     * True after a successful pick and false after a failed or cancelled pick or an upload.
     * confirmFirst uses it to choose between uploading and simply refetching.
     */
    var isProfileIconChanged = false
    /**
     * Marks that an update request was sent. The next LiveData emission shows the success toast
     * and clears it, so a plain refetch shows no toast.
     */
    var isProfileInUpdateState = false
    private lateinit var preferences: SharedPreferences

    /**
     * Copy of the picked image in internal storage, named with the current millisecond time so
     * each pick gets a new file. Only logged afterwards.
     */
    var files: File? = null
    private lateinit var myPreferenceManager: MyPreferenceManager

    /**
     * Registered while the property is initialised, which is before the activity starts, as the
     * Activity Result API requires. A RESULT_OK result must carry a URI, because `!!` throws
     * otherwise.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data

        if (resultCode == Activity.RESULT_OK) {
            mGalleryUri = data?.data!!
            binding.ivUserProfileIC.setLocalImage(mGalleryUri!!)
            isProfileIconChanged = true

            // openInputStream returns null when the provider has no stream. In that case no copy
            // is made and `files` keeps its earlier value.
            val inputStream: InputStream? = contentResolver.openInputStream(mGalleryUri!!)

            Log.e(TAG, "onActivityResult: inputStream:$inputStream" )

            if(inputStream!=null){
                try {
                    //create a copy of the file
                    files = File(filesDir,  System.currentTimeMillis().toString() + "_cacheFileAppeal.jpg")

                    // `use` closes the output stream even if copyTo throws. Bytes are copied
                    // through a 4096-byte buffer.
                    FileOutputStream(files).use { fileOut ->
                        inputStream.copyTo(fileOut, 4096)
                        fileOut.flush()
                    }
                } finally {
                    // The input stream is closed in `finally`, so it is released on both success
                    // and failure.
                    inputStream.close()
                }
            }
            if(files!=null){
                Log.e(TAG, "onActivityResult: files: "+ files!!.absolutePath )
            }else{
                Log.e(TAG, "onActivityResult: files: is null  " )
            }

        } else {
            // Any result other than RESULT_OK, including cancel or a picker error, ends up here.
            parseError(result)
        }
    }

    /**
     * Clears the icon flag so a failed pick cannot trigger an upload of an earlier image.
     */
    private fun parseError(activityResult: ActivityResult) {
        isProfileIconChanged = false
        // ImagePicker.RESULT_ERROR shows the picker's own error text. Any other non-OK code, such
        // as RESULT_CANCELED, shows the cancellation message.
        if (activityResult.resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(activityResult.data), Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(this, "Upload Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Created lazily on first use. ViewModelProvider gives back the existing instance after a
     * configuration change, and the factory lambda only runs when none exists.
     */
    private val userProfileViewModel: UserProfileViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { UserProfileViewModel(InjectorUtils.getChannelRepository(this)) }
        ).get(UserProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first, because the logout and refresh callbacks use this field.
        myPreferenceManager = MyPreferenceManager(this)

        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBarLayout.ivLogin.visibility = View.GONE
        binding.appBarLayout.ivSearch.visibility = View.GONE

        // Must run before logout, resetPass or checkRefreshToken, because all three read the
        // lateinit `account`.
        handleAuth0()

        // Renders the profile from memory right away so the form is not blank while the fresh
        // fetch runs.
        if (!MainActivity.cachedUserProfile?.name.isNullOrEmpty()) {
            updateUI()
        }

        setupClickListener()
        // Showing the progress view also blocks touches through dispatchTouchEvent until the first
        // emission hides it again.
        binding.loadProfileProgress.show()
        userProfileViewModel.getUserInfo()
        val userInfoLiveData = userProfileViewModel.getUserInfo
        // Tied to this activity's lifecycle, so callbacks stop on destroy. Every emission, whether
        // the first load, a refetch or an update response, runs this block.
        userInfoLiveData.observe(this) { element ->
            binding.loadProfileProgress.hide()
            Log.e(TAG, "onCreate: called $element")
            // Overwrites the shared profile, so other screens see the new data as well.
            MainActivity.cachedUserProfile =
                Gson().fromJson(element, UserInfoResponse::class.java)
            // Only emissions that follow a submitted change show the success toast. The flag is
            // cleared first so that only one toast appears.
            if (isProfileInUpdateState) {
                isProfileInUpdateState = false
                Toast.makeText(this, "Profile updated successfully", Toast.LENGTH_SHORT).show()
            }
            // A profile with an empty name is stored but not rendered, which leaves the form as it
            // was.
            if (!MainActivity.cachedUserProfile!!.name.isNullOrEmpty())
                updateUI()
        }

        // updateUI's setText calls also trigger these watchers, so the Save button's state is
        // worked out again each time a profile loads.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty name always disables Save. A non-empty name only enables it if the
                // email is valid too.
                if (s.isNullOrEmpty()) {
                    binding.txtNameError.setText(R.string.user_name_must_not_be_empty)
                    binding.btnSave.isEnabled = false
                } else {
                    // Uses isAllValid instead of `true` so that fixing one field cannot enable
                    // Save while the other is invalid. For example, name "Ann" with email "ann@"
                    // stays disabled.
                    binding.btnSave.isEnabled = isAllValid()
                    binding.txtNameError.text = ""
                }
            }
        })
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the name watcher. An invalid email disables Save and shows the error,
                // and a valid one defers to isAllValid.
                val isValid = s.isValidEmail()
                if (!isValid) {
                    binding.txtEmailError.setText(R.string.user_enter_valid_email)
                    binding.btnSave.isEnabled = false
                } else {
                    binding.btnSave.isEnabled = isAllValid()
                    binding.txtEmailError.text = ""
                }
            }

        })
    }

    /**
     * Save is allowed only when the name is non-empty and the email field passes isValidEmail.
     * Both text watchers call this.
     */
    private fun isAllValid(): Boolean {
        return !binding.etName.text.isNullOrEmpty() && binding.etUsername.text.isValidEmail()
    }

    private fun setupClickListener() {
        // Hides the keyboard first so the confirmation dialog is not covered.
        binding.btnSave.setOnClickListener {
            hideSoftKeyBoard()
            confirmFirst()
        }

        binding.btnLogOut.setOnClickListener {
            logout()

        }

        binding.btnCancel.setOnClickListener {
            finish() }

        binding.btnDelAc.setOnClickListener {
            confirmDel()
        }

        binding.btnResendVerification.setOnClickListener {
            // The toast is shown as soon as the request is made and does not wait for its outcome.
            // Hiding the button also blocks further taps.
            if (!isSentMail) {
                isSentMail = true
                userProfileViewModel.resendEmailVerification()
                showToast("Verification email sent")
                binding.btnResendVerification.visibility = View.GONE
            }
        }

        // Builds a gallery-only picker intent with free-style cropping, limited to PNG and JPEG
        // types. The result is delivered to galleryLauncher.
        binding.ivUpload.setOnClickListener {
            galleryLauncher.launch(
                ImagePicker.with(this)
                    .crop()
                    .galleryOnly()
                    .cropFreeStyle()
                    .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                    .createIntent()
            )
        }
    }

    /**
     * Handles results that come back through the older request-code path. Only request code 500
     * with RESULT_OK is processed; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 500 && resultCode == RESULT_OK) {
            mGalleryUri = data?.data!!
            binding.ivUserProfileIC.setLocalImage(mGalleryUri!!)
            // Looks up the MediaStore DATA column for the URI. The path found is only logged; the
            // upload does not use it.
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor =
                contentResolver.query(mGalleryUri!!, projection, null, null, null)
            cursor?.moveToFirst()
            val columnIndex = cursor?.getColumnIndex(projection[0])
            val picturePath =
                if (columnIndex != null && cursor != null) cursor.getString(columnIndex) else null
            cursor?.close()
            Log.e(TAG, "onActivityResult: picturePath:$picturePath" )

            // Copies the image into internal storage the same way galleryLauncher does.
            val inputStream: InputStream? = contentResolver.openInputStream(data?.data!!)

            Log.e(TAG, "onActivityResult: inputStream:$inputStream" )

            if(inputStream!=null){
                try {
                    //create a copy of the file
                    files = File(filesDir,  System.currentTimeMillis().toString() + "_cacheFileAppeal.jpg")

                    FileOutputStream(files).use { fileOut ->
                        inputStream.copyTo(fileOut, 4096)
                        fileOut.flush()
                    }
                } finally {
                    inputStream.close()
                }
            }
            if(files!=null){
                Log.e(TAG, "onActivityResult: files: "+ files!!.absolutePath )
            }else{
                Log.e(TAG, "onActivityResult: files: is null  " )
            }
            // The flag is set only after the copy step, so an exception while copying leaves it
            // unchanged.
            isProfileIconChanged = true

        }
    }


    /**
     * The dialog can't be dismissed by tapping outside it. "Yes" requests deletion and starts
     * logout straight away without waiting for the delete result.
     */
    private fun confirmDel() {
        // setup the alert builder
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Are you sure?")
        builder.setMessage("You are about to delete your account. This action cannot be undone. Are you sure you want to continue?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->
                userProfileViewModel.deleteUser()
                logout()
            }
            .setNegativeButton("No") { dialog, id -> //  Action for 'NO' Button
                dialog.cancel()
            }
        // create and show the alert dialog
        val alert = builder.create()
        alert.show()
    }


    /**
     * On "Yes", compares each field with the cached profile ignoring case. For example, cached
     * "Ann" and typed "ann" count as unchanged, so no request is sent for that field.
     */
    private fun confirmFirst() {
        // setup the alert builder
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm")
        builder.setMessage("Are you sure want to change profile setting?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->
                val updatedObject = HashMap<String, String>()
                // A changed name is sent on its own as a JSON object with the key newUsername.
                if (MainActivity.cachedUserProfile?.name?.lowercase(Locale.getDefault()) != binding.etName.text.toString()
                        .lowercase(Locale.getDefault())
                ) {
                    updatedObject["name"] = binding.etName.text.toString()

                    val jsonObject = JsonObject()
                    jsonObject.addProperty("newUsername", binding.etName.text.toString())
                    userProfileViewModel.updateUserName(jsonObject)
                    isProfileInUpdateState = true
                }

                // A changed email is sent separately under newEmail, so changing both fields makes
                // two independent requests.
                if (MainActivity.cachedUserProfile?.email?.lowercase(Locale.getDefault()) != binding.etUsername.text.toString()
                        .lowercase(Locale.getDefault())
                ) {
                    updatedObject["email"] = binding.etUsername.text.toString()
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("newEmail", binding.etUsername.text.toString())
                    userProfileViewModel.updateEmail(jsonObject)
                    isProfileInUpdateState = true
                }

                // With a new avatar, this branch shows the progress view and uploads, and does not
                // call requestProfile. Without one, the profile is fetched again after a delay,
                // even if no field changed.
                if (isProfileIconChanged) {
                    binding.loadProfileProgress.bringToFront()
                    binding.loadProfileProgress.show()
                    updateProfile()
                } else
                    requestProfile()
            }
            .setNegativeButton("No") { dialog, id -> //  Action for 'NO' Button
                dialog.cancel()
            }
        // create and show the alert dialog
        val alert = builder.create()
        alert.show()
    }

    /**
     * Shows the touch-blocking progress view, then fetches again after 2000 ms. The observer hides
     * the progress view when the new data arrives.
     */
    private fun requestProfile() {
        binding.loadProfileProgress.bringToFront()
        binding.loadProfileProgress.show()
        // The no-argument Handler posts to the calling thread's looper, which here is the main
        // thread.
        Handler().postDelayed({
            userProfileViewModel.getUserInfo()
        }, 2000)
    }

    /**
     * Needs mGalleryUri from a successful pick. Without it, an error toast is shown and no request
     * is made.
     */
    private fun updateProfile() {
        if (mGalleryUri == null) {
            Toast.makeText(
                this,
                "Something went wrong while updating Profile Picture",
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            Log.e(TAG, "setupClickListener:mGalleryUri $files ")

            // androidx toFile only accepts file-scheme URIs and throws IllegalArgumentException
            // for any other scheme.
            val imageFile = mGalleryUri?.toFile()
            if (imageFile != null) {
                val requestProfileImageBody: RequestBody =
                    imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                // Multipart form with a plain "name" field plus the file part "profileImage". The
                // file part is always typed image/png, whatever its actual format.
                val profileImageBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("name", "profileImage")
                    .addFormDataPart("profileImage", imageFile.name, requestProfileImageBody).build()

                userProfileViewModel.saveProfileImage(profileImageBody)
                // Clearing the icon flag stops a second Save from uploading the same image again.
                // The update flag makes the next emission show the success toast.
                isProfileIconChanged = false
                isProfileInUpdateState = true
            }
        }
    }

    /**
     * Ends the Auth0 web session. On failure the current profile is shown again and the user stays
     * on this screen.
     */
    private fun logout() {
        WebAuthProvider.logout(account)
            .withScheme(getString(R.string.com_auth0_scheme))
            .start(this, object : Callback<Void?, AuthenticationException> {
                override fun onFailure(exception: AuthenticationException) {
                    updateUI()
                }

                override fun onSuccess(payload: Void?) {
                    val identifier = "ENVIRONMENT_PREFERENCES_KEY"
                    val sharedPref = getSharedPreferences(identifier, Context.MODE_PRIVATE)

                    // The stored token is replaced with an empty string rather than removed.
                    with(sharedPref?.edit()) {
                        this?.putString("token", "")
                        this?.apply()
                    }
                    cachedCredentials = null
                    // Clearing the shared profile makes the updateUI call below take its
                    // logged-out branch.
                    MainActivity.cachedUserProfile = null

                    // Clears the saved auth model and user info, and resets the key times to -1.
                    myPreferenceManager.setAuthSuccessModel(null)
                    myPreferenceManager.setUserInfoModel(null, " MAINACT profileLoadComplete")
                    myPreferenceManager.setKeyExpireTime(-1L, "MainAct")
                    myPreferenceManager.setKeyInsertedTime(-1)
                    // After the UI is reset, opens SplashActivity and finishes every activity in
                    // this task affinity, so Back cannot return to a signed-in screen.
                    updateUI()
                    val intent = Intent(this@UserProfileActivity, SplashActivity::class.java)
                        intent.putExtra("test", true)
                        startActivity(intent)
                        finishAffinity()
                }
            })

    }

    /**
     * Sends an Auth0 password-reset email for the cached profile's address on the fixed connection
     * name. The outcome is reported in a snackbar.
     */
    private fun resetPass() {
        var client =
            AuthenticationAPIClient(account)
        val email = MainActivity.cachedUserProfile?.email
        // With no cached email, nothing is sent and nothing is shown.
        if (email != null) {
            client.resetPassword(email, "zeam-username-password")
                .start(object : Callback<Void?, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        // Error resetting password
                        Log.e(TAG, "onFailure: called " + error.getDescription())
                        showSnackBar("Something went wrong while resetting password!")
                    }

                    override fun onSuccess(payload: Void?) {
                        // Password reset email sent
                        showSnackBar("Success! Check email for instructions on resetting your password")
                        Log.e(TAG, "onSuccess: called")
                    }
                })
        }
    }

    /**
     * Starts an interactive Auth0 login with the listed scopes and the domain's /api/v2/ audience.
     * Failures are ignored.
     */
    private fun checkRefreshToken() {
        WebAuthProvider.login(account)
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid profile email email_verified offline_access read:current_user update:current_user_metadata delete:current_user")
            .withAudience("https://${getString(R.string.com_auth0_domain)}/api/v2/")
            .start(this, object : Callback<Credentials, AuthenticationException> {

                override fun onFailure(exception: AuthenticationException) {
                }

                override fun onSuccess(credential: Credentials) {
                    credentials = credential
                    // On success, saves the credentials as JSON and stores the access token in the
                    // same preference that logout clears.
                    myPreferenceManager.setAuthSuccessModel(Gson().toJson(credentials))
                    getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", MODE_PRIVATE).edit().putString("token", credential.accessToken).apply()
                    myPreferenceManager.setKeyInsertedTime(System.currentTimeMillis())
                    // The expiry time is the current millisecond time plus 84600.
                    myPreferenceManager.setKeyExpireTime(System.currentTimeMillis() + 84600, "AujtAct")
                    checkUserInfo()
                }
            })
    }

    private fun checkUserInfo() {
    }

    /**
     * Closes the keyboard only if the input method is currently accepting text. In that case a
     * focused view must exist, because currentFocus is dereferenced with `!!`.
     */
    private fun hideSoftKeyBoard() {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    private fun showUserProfile() {

    }

    /**
     * Builds the Auth0 account from the client id and domain string resources.
     */
    private fun handleAuth0() {
        account = Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain))
    }

    // Swallow touches while the profile is loading
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as handled, so no child view receives it. The progress
        // view's visibility works as the lock.
        return if (binding.loadProfileProgress.visibility == View.VISIBLE) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * With a cached profile, saves it, works out the login provider and sets the form to match.
     * Without one, it marks the user as logged out.
     */
    private fun updateUI() {

        if (MainActivity.cachedUserProfile != null) {

            val myPreferenceManager = MyPreferenceManager( this)
            // Persists the rendered profile so it is available after a restart.
            myPreferenceManager.setUserInfoModel(Gson().toJson(MainActivity.cachedUserProfile, UserInfoResponse::class.java)," User Prof profileLoadComplete")

            Log.e(TAG, "updateUI:cachedUserProfile-->${MainActivity.cachedUserProfile?.userId} ")
            // Provider detection is a case-insensitive substring match on userId. For example,
            // "Google|1" lowercases to "google|1" and sets hasGoogle.
            val hasGoogle =
                MainActivity.cachedUserProfile?.userId?.lowercase(Locale.getDefault())?.contains("google") ?: false
            val hasTwitter =
                MainActivity.cachedUserProfile?.userId?.lowercase(Locale.getDefault())?.contains("twitter") ?: false
            // Accounts from Google or Twitter cannot change their avatar or save edits here. The
            // avatar is dimmed to 0.5 alpha only when the upload icon is offered.
            if (hasGoogle || hasTwitter) {
                Log.e(TAG, "updateUI: has Google")
                binding.ivUserProfileIC.alpha = 1f
                binding.ivUpload.visibility = View.GONE
                binding.btnSave.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
            } else {
                binding.ivUserProfileIC.alpha = 0.5f
                binding.ivUpload.visibility = View.VISIBLE
            }

            // Password reset is offered only for verified emails. The listener is set here, not in
            // setupClickListener, so it follows verification status.
            val verify = MainActivity.cachedUserProfile?.emailVerified ?: false
            if (verify) {
                binding.btnResetPass.isEnabled = true
                binding.btnResetPass.setOnClickListener {

                    resetPass()
                }
                binding.txtEmailNotVerifiedFor.visibility = View.GONE
                binding.btnResendVerification.visibility = View.GONE
                binding.txtEmailError.text = ""
            } else {
                // Removing the listener as well as disabling the button makes sure a reset cannot
                // start for an unverified address.
                binding.btnResetPass.setOnClickListener(null)
                binding.btnResetPass.isEnabled = false
                binding.txtEmailError.text = resources.getString(R.string.stre_email_not_verified)
            }

            // The provider branches run after the verification branch, so they override its
            // visibility settings for social accounts.
            if (hasTwitter) {
                binding.txtProfileManagedBy.visibility = View.VISIBLE
                binding.txtProfileManagedBy.text =
                    getString(R.string.this_profile_is_managed_by, "Twitter")
                binding.etUsername.visibility = View.GONE
                binding.btnResendVerification.visibility = View.GONE
                binding.btnResetPass.visibility = View.GONE
                binding.txtEmailNotVerifiedFor.visibility = View.GONE
                binding.txtEmailError.text = ""
            }
            if (hasGoogle) {
                binding.txtProfileManagedBy.visibility = View.VISIBLE
                binding.txtProfileManagedBy.text =
                    getString(R.string.this_profile_is_managed_by, "Google")
                binding.txtEmailError.text = ""
                binding.txtEmailNotVerifiedFor.visibility = View.GONE
                binding.btnResetPass.visibility = View.GONE
                binding.btnResendVerification.visibility = View.GONE
            }

            // Editable accounts get an asterisk on both labels. Social accounts get none, and
            // their name field is disabled.
            if (hasTwitter || hasGoogle) {
                binding.txtUserName.text =
                    getString(R.string.name, "")
                binding.txtEmail.text =
                    getString(R.string.email, "")
                binding.etName.isEnabled = false
                binding.etUsername.background = null
                binding.etName.background = null
            } else {
                binding.txtUserName.text =
                    getString(R.string.name, "*")
                binding.txtEmail.text =
                    getString(R.string.email, "*")
            }
            // toString turns a null email or name into the text "null".
            binding.etUsername.setText(MainActivity.cachedUserProfile?.email.toString())
            binding.etName.setText(MainActivity.cachedUserProfile?.name.toString())
            binding.tvName.text = "You are logged in as"
            binding.tvEmail.text = MainActivity.cachedUserProfile?.name

            // Glide.with throws on a destroyed activity, so loading is skipped then. The default
            // account drawable is used while loading and on error.
            if (!isDestroyed) {
                Glide.with(this).load(MainActivity.cachedUserProfile?.picture)
                    .circleCrop()
                    .error(Glide.with(this).load(R.drawable.ic_account_big))
                    .placeholder(R.drawable.ic_account_big)
                    .into(binding.ivUserProfileIC)
            }
        } else {
            // Reached after logout clears the shared profile. Resets the global login flag and the
            // avatar.
            MainActivity.isLoggedIn = false
            binding.ivUserProfileIC.setImageResource(R.drawable.ic_account_big)
        }
    }

    /**
     * Every snackbar on this screen is anchored to flRoot.
     */
    private fun showSnackBar(title: String) {
        Snackbar.make(
            binding.flRoot,
            title,
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
