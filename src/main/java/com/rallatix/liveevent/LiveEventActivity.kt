/*
 * Shows the detail page for one scheduled event and hands off to playback once the event is live
 * or past. onCreate reads the content, group and publisher ids from the intent into
 * LiveEventViewModel. The model's liveEvent LiveData drives setEvent: a live or past event starts
 * playback and finishes the activity, and any other event shows its poster, text and a one-second
 * CountDownTimer until start time. onPause cancels the timer and any pending handler callbacks,
 * and onResume restarts the countdown only when timer is null. handleAuth0 runs in both onCreate
 * and onResume. It either restores the stored Auth0 credentials and profile, or wires the login
 * icon to the web login flow, whose success path fetches the profile and reopens the splash
 * screen.
 */
package com.rallatix.liveevent

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.CalendarContract
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.databinding.ActivityLiveEventBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.formattedDate
import com.rallatix.domain.model.UserInfoResponse
import com.rallatix.profile.UserProfileActivity
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.extensions.getDisplayWidthInDp
import com.rallatix.utils.extensions.startPlaybackActivity
import com.rallatix.utils.dueTime
import com.rallatix.utils.isOnline
import com.rallatix.utils.isPastEvent
import com.rallatix.utils.logD
import com.rallatix.utils.logE
import java.util.Date
import java.util.TimeZone

class LiveEventActivity : BaseActivity() {

    companion object {
        /**
         * Prefix for the intent extra keys below, so each key is this string, a colon and a short
         * name; callers must build their intents with these constants for the ids to be found.
         */
        const val TAG = "com.syncbak.dwidio.ui.liveevent.live_event_detail_activity"

        /**
         * Argument key for the event's content id
         */
        const val EXTRA_CONTENT_ID = TAG + ":" + "contentId"

        /**
         * Argument key for the event's publisher id
         */
        const val EXTRA_PUBLISHER_ID = TAG + ":" + "pubId"

        /**
         * Argument key for the event's group id
         */
        const val EXTRA_GROUP_ID = TAG + ":" + "groupId"

        /**
         * Log tag for the Log.e and logE calls, which append their messages directly to it with no
         * separator.
         */
        const val TAGS = "LiveEventActivity"
    }

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    internal lateinit var binding : ActivityLiveEventBinding
    /**
     * Rebuilt on every handleAuth0 call; showUserProfile builds its client from it, so handleAuth0
     * must run first.
     */
    private lateinit var account: Auth0
    /**
     * Null until it is restored from preferences or fetched after login; updateUI shows the
     * profile picture only when it is non-null.
     */
    private var cachedUserProfile: UserProfile? = null
    /**
     * Either deserialized from the stored credentials JSON or set by a successful login;
     * showUserProfile reads its access token.
     */
    internal var cachedCredentials: Credentials? = null
    lateinit var myPreferenceManager: MyPreferenceManager
    /**
     * Assigned only on login success, where it opens a separate preferences file that holds the
     * access token.
     */
    internal var preferences: SharedPreferences? = null
    /**
     * Non-null while a countdown runs; onPause resets it to null so that onResume can start a
     * fresh one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Built through the factory with the events repository; viewModels keeps the same instance
     * across configuration changes, so the ids and liveEvent survive rotation.
     */
    internal val model : LiveEventViewModel by viewModels<LiveEventViewModel>(){
        BaseViewModelFactory {
            val repo = InjectorUtils.getEventsRepository(InjectorUtils.getApplication())
            LiveEventViewModel(repo)
        }
    }
    /**
     * Delays showing the content container; onPause removes all of its pending callbacks.
     */
    private val vHandler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myPreferenceManager = MyPreferenceManager(this)
        binding = ActivityLiveEventBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        logE(this, TAGS + "onCreate: called " + intent.getExtras())
        handleAuth0()
        // With both publisher and content ids, the link points at the event inside the publisher's
        // page. With only a content id it points at the event alone, and with neither it falls
        // back to the base share address. The link is sent as plain text through a chooser.
        binding.eventDetailShareButton.setOnClickListener {
            val share: String
            if(model.publisherId != null && model.contentId != null){
                share = "https://share.example/publishers/${model.publisherId}/#event:${model.contentId}"
            }else {
                share = model.contentId?.let{ "https://share.example/events/$it" } ?: "https://share.example"
            }
            val intent = Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, share)
            startActivity(Intent.createChooser(intent, null))
        }
        logE(this, TAGS + "onCreate: called .....1-->"+intent.getIntExtra(EXTRA_CONTENT_ID, -1))
        // A missing content id arrives as -1 and is passed on unchanged, whereas the group and
        // publisher ids are set only when present, so the model keeps its own defaults for them.
        model.setContentId(intent.getIntExtra(EXTRA_CONTENT_ID, -1))
        val groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        if (groupId != -1) {
            model.groupId = groupId
        }

        val pubId = intent.getIntExtra(EXTRA_PUBLISHER_ID, -1)
        if (pubId != -1) {
            model.publisherId = pubId
        }

        // The content stays hidden until startCountDown posts its delayed reveal; the playback
        // path never shows it.
        binding.eventsRootContainer.visibility = View.GONE
        // Places the guideline at half the display width, converted from dp to px; a 360 dp wide
        // display puts it 180 dp from the guideline's start edge.
        val set = ConstraintSet()
        set.clone(binding.eventDetailContainer)
        set.setGuidelineBegin(
            R.id.marquee_bottom_guideline,
            dpToPx(getDisplayWidthInDp(this) / 2))
        set.applyTo(binding.eventDetailContainer)

        // Does nothing until liveEvent holds a value. The start is converted from seconds to ms
        // and the end is fixed 600 s later: a start of 1000 gives a begin of 1,000,000 ms and an
        // end of 1,600,000 ms.
        binding.eventDetailActionButton.setOnClickListener {
            model.liveEvent.value?.let {
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.start * 1000L) //seconds to millis
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (it.start + 60 * 10) * 1000L) //add 10 minutes
                    .putExtra(CalendarContract.Events.TITLE, it.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, it.description)
                    .putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                    .putExtra("uid2445", it.eventId.toString())
                startActivity(intent)
            }

        }
        // Each emitted event hides the progress indicator and goes through setEvent; the observer
        // is tied to this activity's lifecycle.
        val getLiveEvent = model.liveEvent
        getLiveEvent.observe(this, androidx.lifecycle.Observer { eventItem ->
            binding.progress.visibility = View.GONE
            Log.e(TAGS, "onCreate: getLiveEvent $eventItem")
            setEvent(eventItem)
        })
    }
    private fun setEvent(event: EventItem) {
        Log.e(TAGS, "setEvent: isOnline: ${event.isOnline()} ")
        Log.e(TAGS, "setEvent: isPastEvent: ${event.isPastEvent()} ")
        if (event.isOnline() || event.isPastEvent()) {
            startPlaybackActivity(event, model.groupId, model.publisherId, "setEvent", event.isPastEvent())
            finish()
        } else {
            Glide.with(this).load(event.bannerImageUrl?.let { "https://$it" } ?: "")
                .into(binding.eventDetailPosterImage)
            binding.eventDetailTitle.text = event.title
            binding.eventDetailDate.text = event.formattedDate
            binding.eventDetailDescription.text = event.description
            startCountDown(event)
        }
    }

    /**
     * Stores the new timer in timer. onTick runs every second and fills the four countdown fields
     * from event.dueTime, not from millisUntilFinished, which is only logged. onFinish starts
     * playback with the past flag and finishes. Both callbacks run their work through
     * runOnUiThread.
     */
    private fun startCountDown(event: EventItem) {
        // event.start is in seconds, and subtracting one second less than now adds a second. An
        // event 10 s away gives 11000 ms. A zero or negative value makes the timer finish at once.
        val millisUntilStart = (event.start * 1000L) - (Date().time - 1000)

        timer = object : CountDownTimer(millisUntilStart, 1000) {
            override fun onFinish() {
                runOnUiThread {
                    startPlaybackActivity(event, model.groupId, model.publisherId,"startCountDown",event.isPastEvent())
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                runOnUiThread {
                    logD(this, "tick : seconds to event: " + millisUntilFinished / 1000)
                    val (days, hours, minutes, seconds) = event.dueTime
                    binding.eventDetailCountDown.eventRemainingDays.text = days.toString()
                    binding.eventDetailCountDown.eventRemainingHours.text = hours.toString()
                    binding.eventDetailCountDown.eventRemainingMinutes.text = minutes.toString()
                    binding.eventDetailCountDown.eventRemainingSeconds.text = seconds.toString()
                }
            }
        }.start()

        // Reveals the content 300 ms after the countdown starts, unless onPause removes this
        // callback first.
        vHandler.postDelayed({
            binding.eventsRootContainer.visibility = View.VISIBLE
        }, 300)


    }

    /**
     * Re-runs handleAuth0 so that stored login state is reapplied on every return. When stored
     * user-info JSON exists, its picture replaces the login icon with the tint cleared. The
     * isDestroyed check skips the Glide load on a destroyed activity.
     */
    override fun onResume() {
        super.onResume()
        handleAuth0()
        val userInfoModel = myPreferenceManager.getUserInfoModel()
        if (!userInfoModel.isNullOrEmpty()) {
            val gson = Gson()
            val userInfo: UserInfoResponse? = gson.fromJson(myPreferenceManager.getUserInfoModel(), UserInfoResponse::class.java)
            userInfo?.let { data ->
                if (!isDestroyed) {
                    binding.appBar.ivLogin.imageTintList = null
                    Glide.with(this).load(data.picture).circleCrop()
                        .error(Glide.with(this).load(R.drawable.ic_login))
                        .placeholder(R.drawable.ic_login)
                        .into(binding.appBar.ivLogin)
                }
            }
        }
        // If the event went live while paused, playback starts with the past flag false. Otherwise
        // a countdown is restarted only when onPause has cleared timer. Right after onCreate,
        // liveEvent may hold no value yet, so nothing happens here.
        model.liveEvent.value?.let { it ->
            if (it.isOnline()) {
                startPlaybackActivity(it, model.groupId, model.publisherId, "onResume", false)
                finish()
            } else if (timer == null) { // only start a count down if none is running
                startCountDown(it)
            }
        }
    }

    /**
     * Cancelling the timer and nulling it is what lets onResume restart it; hiding the container
     * makes the content reappear only after the next delayed reveal.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
        vHandler.removeCallbacksAndMessages(null)
        binding.eventsRootContainer.visibility = View.GONE
    }

    /**
     *  Login using AUTH0
     */
    private fun handleAuth0() {
        account = Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain))
        // Stored credentials JSON counts as signed in: the credentials and, if stored, the profile
        // are restored and shown, and the icon opens the profile screen. Otherwise the icon is
        // reset to the default and starts the web login.
        if (myPreferenceManager.getAuthSuccessModel() != null) {
            val gson = Gson()
            cachedCredentials = gson.fromJson(myPreferenceManager.getAuthSuccessModel(), Credentials::class.java)
            val userData = myPreferenceManager.getUserModel()
            if (userData != null) {
                Log.e(TAGS, "checkLogin: $userData")
                cachedUserProfile = gson.fromJson(myPreferenceManager.getUserModel(), UserProfile::class.java)
                cachedUserProfile?.let {
                    updateUI()
                }
            }
            binding.appBar.ivLogin.setOnClickListener {
                startActivity(Intent(this, UserProfileActivity::class.java))
            }
        } else {
            updateUI()
            binding.appBar.ivLogin.setOnClickListener {
                // Requests offline access and user read, update and delete scopes, with the API v2
                // audience built from the configured domain; the callback uses the configured
                // scheme.
                WebAuthProvider.login(account)
                    .withScheme(getString(R.string.com_auth0_scheme))
                    .withScope("openid profile email email_verified offline_access read:current_user update:current_user_metadata delete:current_user")
                    .withAudience("https://" + getString(R.string.com_auth0_domain) + "/api/v2/")
                    .start(this, object : Callback<Credentials, AuthenticationException> {
                        // Stores the credentials JSON and the insert time, writes the access token
                        // under "token" in a separate preferences file, refreshes the icon and
                        // fetches the profile. cachedCredentials is set first because
                        // showUserProfile reads it.
                        override fun onSuccess(credentials: Credentials) {
                            cachedCredentials = credentials
                            val gson = Gson()
                            myPreferenceManager.setAuthSuccessModel(gson.toJson(credentials))
                            myPreferenceManager.setKeyInsertedTime(System.currentTimeMillis())
                            Log.e(TAGS, "onSuccess: ${credentials.expiresAt}")
                            myPreferenceManager.setKeyExpireTime(
                                System.currentTimeMillis() + 84600,
                                "AujtAct")
                            preferences = getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", Context.MODE_PRIVATE)
                            preferences?.let {
                                val editor = it.edit()
                                editor.putString("token", credentials.accessToken)
                                editor.apply()
                            }
                            updateUI()
                            showUserProfile()
                        }
                        // The snackbar shows only the error code.
                        override fun onFailure(exception: AuthenticationException) {
                            showSnackBar("Failure: ${exception.getCode()}")
                        }
                    })
            }
        }
    }
    /**
     *  Update UI after login
     */
    internal fun updateUI() {
        // With a profile, shows its circle-cropped picture with the default icon as placeholder
        // and error fallback; without one, shows the plain default icon.
        cachedUserProfile?.let{
            Glide.with(this).load(it.pictureURL).circleCrop()
                .error(Glide.with(this).load(R.drawable.ic_login))
                .placeholder(R.drawable.ic_login)
                .into(binding.appBar.ivLogin)
        } ?: kotlin.run{
            binding.appBar.ivLogin.setImageResource(R.drawable.ic_login)
        }
    }
    /**
     *  Get user Details after login using Auth0
     */
    internal fun showUserProfile() {
        // Needs cachedCredentials with an access token. On success it stores the profile as JSON,
        // opens SplashActivity with the "test" extra set to true and finishes this activity along
        // with those below it of the same affinity in this task.
        val client = AuthenticationAPIClient(account)
        client.userInfo(cachedCredentials!!.accessToken!!)
            .start(object : Callback<UserProfile, AuthenticationException> {
                override fun onSuccess(profile: UserProfile) {
                    val gson = Gson()
                    myPreferenceManager.setUserModel(gson.toJson(profile))
                    cachedUserProfile = profile
                    val intent = Intent(this@LiveEventActivity, SplashActivity::class.java)
                    intent.putExtra("test", true)
                    startActivity(intent)
                    ActivityCompat.finishAffinity(this@LiveEventActivity)
                }
                override fun onFailure(error: AuthenticationException) {
                    showSnackBar("Failure: ${error.getCode()}")
                }
            })
    }
    /**
     *  Show Snackbar Message
     */
    internal fun showSnackBar(msg: String) {
        // Anchored to flRoot, from which Snackbar finds a parent view to attach to.
        Snackbar.make(binding.flRoot, msg, Snackbar.LENGTH_LONG).show()
    }
}
