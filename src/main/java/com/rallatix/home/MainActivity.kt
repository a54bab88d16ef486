/*
 * MainActivity hosts the home screen. The bottom bar swaps fragments in homeFragmentContainer, the
 * "more" tab overlays a side menu on android.R.id.content, and a back-stack listener keeps the
 * selected tab in step with the visible fragment. Login state comes from credentials that
 * MyPreferenceManager keeps as JSON, and the HomeViewModel LiveData streams loginUI, logout and
 * getUserInfo drive the browser login, the logout and the avatar shown in the app bar. Marquee
 * clicks, list items, side-menu entries and search results all end in addFragment calls or
 * playback launchers.
 */
package com.rallatix.home

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.databinding.ActivityMainBinding
import com.rallatix.dialog.AccountDialog
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.MarqueeData
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.UserInfoResponse
import com.rallatix.domain.utils.PageId
import com.rallatix.home.fragments.EpgInterFace
import com.rallatix.home.fragments.EventsFragment
import com.rallatix.home.fragments.ExtraPageFragment
import com.rallatix.home.fragments.FavoriteFragment
import com.rallatix.home.fragments.HomeFragment
import com.rallatix.home.fragments.HomeViewModel
import com.rallatix.home.fragments.LiveTvFragment
import com.rallatix.home.fragments.PublisherFragment
import com.rallatix.home.fragments.ShowsFragment
import com.rallatix.home.fragments.SideMenuFragment
import com.rallatix.home.model.MENU_EVENT
import com.rallatix.home.model.MENU_LIVE_TV
import com.rallatix.home.model.MENU_SEARCH
import com.rallatix.home.model.MENU_SETTING
import com.rallatix.home.model.MENU_SHOWS
import com.rallatix.home.model.SideMenuItem
import com.rallatix.search.SearchActivity
import com.rallatix.settings.SettingFragment
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.profile.UserProfileActivity
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.OnBackPressListener
import com.rallatix.utils.OnFavoriteClickListener
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.extensions.startLiveChannelPlaybackActivity
import com.rallatix.utils.extensions.startLiveEventActivity
import com.rallatix.utils.extensions.startPlaybackActivityForLiveChannel
import com.rallatix.utils.showLoginPopUp
import com.rallatix.views.MyBottomView

/**
 * Serves as the SideMenuCallBack for onMenuClick and loginLogout, and as the EpgInterFace for
 * onScheduleClicked, besides hosting the navigation fragments.
 */
class MainActivity : BaseActivity(), SideMenuCallBack, EpgInterFace {

    /**
     * Holds the credentials parsed from preferences or returned by a successful login; logout sets
     * it back to null.
     */
    private var cachedCredentials: Credentials? = null
    /**
     * Assigned only inside the login success callback, where it writes the access token under
     * "token".
     */
    private var preferences: SharedPreferences? = null
    private lateinit var account: Auth0
    /**
     * Kept so onConfigurationChanged can dismiss an open dialog; it is null when no dialog was
     * opened or after that dismissal.
     */
    private var accountDialog: AccountDialog? = null
    private lateinit var myPreferenceManager: MyPreferenceManager

    lateinit var binding: ActivityMainBinding
    /**
     * Starts at -1 and is overwritten with the menuId of each side-menu item passed to
     * onMenuClick.
     */
    private var selectedMenu = -1
    internal val mainViewModel by viewModels<MainViewModel>()
    /**
     * Built through BaseViewModelFactory with the channel repository from InjectorUtils; the
     * viewModels delegate keeps the same instance across configuration changes.
     */
    internal val homeViewModel by viewModels<HomeViewModel> {
        BaseViewModelFactory {
            HomeViewModel(
                InjectorUtils.getChannelRepository(InjectorUtils.application)
            )
        }
    }

    /**
     * These four tab ids are the targets getNavItemId maps page ids onto when a marquee switches
     * tabs.
     */
    private val homeTabId = R.id.navigation_home
    private val liveTabId = R.id.navigation_live
    private val favoriteTabId = R.id.navigation_favorites
    private val moreTabId = R.id.navigation_more

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first because initAuth's neighbours, the tab listener, checkLogin and onResume
        // all read stored login data through it.
        myPreferenceManager = MyPreferenceManager(this)

        initAuth()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Routes each bottom-bar selection to a fragment swap, an activity launch, a login prompt
        // or the side menu.
        binding.bottomNav.bottomNav.setOnItemSelectedListener(object : MyBottomView.OnItemSelectedListener {
            override fun onNavigationItemSelected(item: View): Boolean {
                when (item.id) {
                    R.id.navigation_home -> {
                        mainViewModel.setPageId(item.id)

                        // Unlike the live and favorites tabs, home is replaced without the extra
                        // true argument.
                        replaceFragment(HomeFragment(), R.id.homeFragmentContainer)
                    }
                    R.id.navigation_live -> {
                        mainViewModel.setPageId(item.id)

                        replaceFragment(LiveTvFragment.newInstance(), R.id.homeFragmentContainer, true)

                    }
                    R.id.navigation_favorites -> {
                        // Favorites needs stored credentials; without them a login popup appears
                        // instead of a fragment switch.
                        if (myPreferenceManager.authSuccessModel == null) {

                            showLoginPopUp(this@MainActivity, object : OnFavoriteClickListener {
                                override fun onLogin() {
                                    // The page id is recorded first, then loginUI fires, and the
                                    // loginUI observer runs handleWebLogin.
                                    mainViewModel.setPageId(item.id)
                                    homeViewModel.loginUI()

                                }

                                override fun onNotNow() {
                                    // Declining login puts the bar back on the last clicked tab so
                                    // favorites does not stay highlighted; -1 means no tab was
                                    // recorded and the bar is left as is.
                                    if (mainViewModel.lastClickedPageId != -1)
                                        binding.bottomNav.bottomNav.selectItem(mainViewModel.lastClickedPageId)
                                }
                            })

                        } else {
                            mainViewModel.setPageId(item.id)
                            replaceFragment(FavoriteFragment(), R.id.homeFragmentContainer, true)
                        }
                    }
                    // Flix opens its own activity and sets no page id.
                    R.id.navigation_flix -> startActivity(Intent(this@MainActivity, FlixActivity::class.java))
                    R.id.navigation_more -> {
                        // Added on android.R.id.content so the menu covers the whole activity,
                        // bottom bar included; the tag and the current selectedMenu from
                        // mainViewModel go with it.
                        addFragmentForMenu(
                            SideMenuFragment.newInstance(mainViewModel.selectedMenu),
                            android.R.id.content,
                            true,
                            "SideMenuFragment"
                        )

                    }


                }
                // Every id, matched or not, reports the selection as handled.
                return true
            }

        })

        binding.appBar.ivLogin.setOnClickListener {
            // Measures the app bar's window position: y is 0 in portrait and the bar's top
            // otherwise, and the dialog offset is y plus the bar's height, so the dialog opens
            // just below the bar.
            val location = IntArray(2)
            binding.appBar.root.getLocationInWindow(location)
            val y = if (this.isPortrait())
                0
            else
                location[1]
            // The login flag is passed by value at creation, while the two lambdas read the
            // companion isLoggedIn again when they run; the first toggles logout or login, and the
            // second opens the profile only when logged in.
            accountDialog = AccountDialog(
                y + binding.appBar.root.measuredHeight,
                isLoggedIn,
                { if (isLoggedIn) homeViewModel.logout() else homeViewModel.loginUI() },
                {
                    if (isLoggedIn)
                        startActivity(Intent(this, UserProfileActivity::class.java))
                }
            )

            accountDialog?.show(supportFragmentManager, "AccountDialog")
        }

        binding.appBar.ivSearch.setOnClickListener {
            // The result comes back through onActivityResult under REQUEST_CODE_SEARCH.
            startActivityForResult(Intent(this, SearchActivity::class.java), REQUEST_CODE_SEARCH)
        }
        // checkLogin may call getUserInfo before setupObservable registers the observer; a
        // LiveData passes its latest value to an observer added later.
        checkLogin()
        setupObservable()


        // Keeps the bottom bar in step with whatever fragment now fills homeFragmentContainer
        // after any push or pop.
        supportFragmentManager.addOnBackStackChangedListener {
// called whenever fragments on backstack change
            val fragment = supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)

            val sideMenuFragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // While the side menu sits on top, the selection is left alone so "more" stays
            // highlighted.
            if (sideMenuFragment is SideMenuFragment)
                return@addOnBackStackChangedListener

            // Fragments not listed here, such as PublisherFragment or ExtraPageFragment, leave the
            // current selection unchanged.
            if (fragment is HomeFragment) binding.bottomNav.bottomNav.selectItem(
                R.id.navigation_home
            )
            else if (fragment is LiveTvFragment) binding.bottomNav.bottomNav.selectItem(
                R.id.navigation_live
            )
            else if (fragment is FavoriteFragment) binding.bottomNav.bottomNav.selectItem(
                R.id.navigation_favorites
            )
            else if (fragment is EventsFragment || fragment is ShowsFragment || fragment is SettingFragment) {
                binding.bottomNav.bottomNav.selectItem(
                    R.id.navigation_more
                )
            }


        }

        Log.e(TAG, "onCreate: savedInstanceState $savedInstanceState")
        // Only on first creation; after recreation the fragment manager restores its fragments
        // itself, and a second HomeFragment would stack on top.
        if (savedInstanceState == null) {
            replaceFragment(HomeFragment(), R.id.homeFragmentContainer)
            mainViewModel.setPageId(R.id.navigation_home)
        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun initAuth() {
        // The client id and domain come from string resources, and the resulting account serves
        // both login and logout.
        val clientId = getString(R.string.com_auth0_client_id)
        val domain = getString(R.string.com_auth0_domain)
        account = Auth0(clientId, domain)
    }

    private fun setupObservable() {
        // Stores the user info as JSON in two preference slots, fills cachedUserProfile and
        // refreshes the avatar; handleWebLogin later checks userInfoModel and parses userModel,
        // both written here.
        homeViewModel.getUserInfo.observe(this, {
            myPreferenceManager.userModel = Gson().toJson(it)
            myPreferenceManager.setUserInfoModel(Gson().toJson(it), "")
            cachedUserProfile = Gson().fromJson(it, UserInfoResponse::class.java)
            updateUI()
        })
        homeViewModel.loginUI.observe(this, {
            handleWebLogin()
        })

        homeViewModel.logout.observe(this, {
            logout()
        })

        // The fetch starts before the observer is attached, and each emission replaces the whole
        // contents of tempListForExtraMenu.
        homeViewModel.fetchExtraLeftMenu()
        homeViewModel.extraLeftMenu.observe(this, {
            tempListForExtraMenu.clear()
            tempListForExtraMenu.addAll(it)
            Log.e(TAG, "setupObservable:extraLeftMenu-> $it")
        })
    }

    private fun checkLogin() {
        // Restores credentials from their stored JSON and, when an access token is present,
        // requests user info; the avatar then updates through the getUserInfo observer.
        if (myPreferenceManager.authSuccessModel != null) {
            cachedCredentials =
                Gson().fromJson(myPreferenceManager.authSuccessModel, Credentials::class.java)




            if (cachedCredentials?.accessToken != null && cachedCredentials != null) {
                Log.e(TAG, "checkLogin: accessToken ->$cachedCredentials")
                val accessToken = cachedCredentials!!.accessToken

                isLoggedIn = false

                homeViewModel.getUserInfo()
            }

        }

    }

    private fun handleWebLogin() {
        // With stored credentials no browser opens: the cached profile is reused and the avatar
        // refreshed when the profile parses.
        if (myPreferenceManager.authSuccessModel != null) {
            cachedCredentials = Gson().fromJson(
                myPreferenceManager.authSuccessModel,
                Credentials::class.java
            )
            if (myPreferenceManager.userInfoModel != null) {
                cachedUserProfile = Gson().fromJson(
                    myPreferenceManager.userModel,
                    UserInfoResponse::class.java
                )
                if (cachedUserProfile != null) updateUI()
            }
        } else {
            // With no stored credentials, the avatar is reset first, then the browser login starts
            // with the app scheme, the listed scopes and the domain's /api/v2/ audience.
            updateUI()
            WebAuthProvider.login(account)
                .withScheme(getString(R.string.com_auth0_scheme))
                .withScope("openid profile email email_verified offline_access read:current_user update:current_user_metadata delete:current_user")
                .withAudience("https://${getString(R.string.com_auth0_domain)}/api/v2/")
                .start(this, object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(exception: AuthenticationException) {
                        // A user cancel shows a fixed message, and any other failure shows its
                        // error code.
                        if (exception.getCode() == "a0.authentication_canceled") {
                            showSnackBar("Login canceled")
                            return
                        }
                        showSnackBar(exception.getCode())
                    }

                    override fun onSuccess(credentials: Credentials) {
                        cachedCredentials = credentials
                        // The JSON written here is what checkLogin, handleWebLogin and the
                        // favorites gate test for.
                        myPreferenceManager.authSuccessModel = Gson().toJson(credentials)
                        myPreferenceManager.keyInsertedTime = System.currentTimeMillis()
                        Log.e(TAG, "onSuccess: ${cachedCredentials!!.expiresAt}")
                        // Stores an expiry value built from the current time and a fixed offset,
                        // next to the insert time saved just above.
                        myPreferenceManager.setKeyExpireTime(
                            System.currentTimeMillis() + 84600,
                            "AujtAct"
                        )
                        // Copies the access token into ENVIRONMENT_PREFERENCES_KEY under "token";
                        // logout later overwrites the same key with an empty string.
                        preferences = getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", MODE_PRIVATE)
                        preferences?.edit()?.run {
                            putString("token", cachedCredentials!!.accessToken)
                            apply()
                        }
                        updateUI()
                        // The flag is set at once, and the picture appears once the requested user
                        // info reaches the getUserInfo observer.
                        showUserProfile()

                    }

                })
        }
    }

    /**
     * Marks the session logged in and asks the view model for the profile.
     */
    private fun showUserProfile() {
        isLoggedIn = true
        homeViewModel.getUserInfo()
    }


    /**
     * With a profile, the tint is cleared so the photo keeps its colours, and Glide loads it
     * circle-cropped with ic_login as placeholder and as error image; without one, the flag drops
     * and the plain icon returns.
     */
    private fun updateUI() {
        if (cachedUserProfile != null) {
            cachedUserProfile?.let {
                isLoggedIn = true
                binding.appBar.ivLogin.run {
                    imageTintList = null
                    Glide
                        .with(this@MainActivity)
                        .load(cachedUserProfile?.picture)
                        .circleCrop()
                        .error(Glide.with(this@MainActivity).load(R.drawable.ic_login))
                        .placeholder(R.drawable.ic_login)
                        .into(this)
                }
            }


        } else {
            isLoggedIn = false

            binding.appBar.ivLogin?.setImageResource(R.drawable.ic_login)

        }
    }

    /**
     * Long snackbar anchored to the root view, used for login errors.
     */
    private fun showSnackBar(text: String) {
        Snackbar
            .make(binding.root, text, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * The dialog's offset was measured for the old layout, so it is dismissed on rotation;
     * allowing state loss lets the dismissal go through even after state is saved.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        accountDialog?.apply {
            dismissAllowingStateLoss()
            accountDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the avatar from stored user info each time the activity resumes; the isDestroyed
        // check keeps Glide from being handed a destroyed activity, and unlike updateUI this
        // leaves isLoggedIn untouched.
        if (myPreferenceManager.userInfoModel != null && myPreferenceManager.userInfoModel?.length!! > 0) {
            val userInfo = Gson().fromJson(
                myPreferenceManager.userInfoModel,
                UserInfoResponse::class.java
            )
            if (userInfo != null && !isDestroyed) {
                binding.appBar.ivLogin.run {
                    imageTintList = null
                    Glide
                        .with(this@MainActivity)
                        .load(userInfo.picture)
                        .circleCrop()
                        .error(Glide.with(this@MainActivity).load(R.drawable.ic_login))
                        .placeholder(R.drawable.ic_login)
                        .into(this)
                }
            }
        }


    }

    /**
     * Ends the browser session, then clears the token, credentials and profile, resets both times
     * to -1 and restarts from SplashActivity; finishAffinity closes this activity and those below
     * it in the task with the same affinity.
     */
    private fun logout() {
        WebAuthProvider.logout(account)
            .withScheme(getString(R.string.com_auth0_scheme))
            .start(this, object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(payload: Void?) {
                    val sharedPreferences = getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", MODE_PRIVATE)
                    sharedPreferences?.edit()?.run {
                        putString("token", "")
                        apply()
                    }
                    cachedCredentials = null
                    cachedUserProfile = null
                    myPreferenceManager.authSuccessModel = null
                    myPreferenceManager.setUserInfoModel(
                        null,
                        " MAINACT profileLoadComplete"
                    )
                    myPreferenceManager.setKeyExpireTime(-1, "MainAct")
                    myPreferenceManager.keyInsertedTime = -1
                    updateUI()

                    val myIntent = Intent(this@MainActivity, SplashActivity::class.java)
                    myIntent.putExtra("test", true)
                    startActivity(myIntent)
                    ActivityCompat.finishAffinity(this@MainActivity)
                }

                // On failure nothing is cleared, and only the avatar is redrawn from the current
                // state.
                override fun onFailure(exception: AuthenticationException) {
                    updateUI()
                }
            })
    }

    /**
     * Maps side-menu ids to screens; any id not matched below is opened as an extra page.
     */
    override fun onMenuClick(menuItem: SideMenuItem) {
        selectedMenu?.let { selectedMenu = menuItem.menuId }

        // 8: live, 10: search, 9: events, 4: shows, 3: settings
        if (menuItem.menuId == MENU_LIVE_TV) {
            binding.bottomNav.bottomNav.selectItem(R.id.navigation_live)
            // No second LiveTvFragment is added when one is already the last fragment.
            if (supportFragmentManager.fragments.last() !is LiveTvFragment) {
                addFragment(
                    LiveTvFragment.newInstance(),
                    R.id.homeFragmentContainer,
                    true,
                    "LiveTvFragment"
                )
            }
        } else if (menuItem.menuId == MENU_SEARCH) {
            // Search highlights "more" and opens the search activity for a result.
            binding.bottomNav.bottomNav.selectItem(R.id.navigation_more)
            startActivityForResult(Intent(this, SearchActivity::class.java), REQUEST_CODE_SEARCH)
        } else if (menuItem.menuId == MENU_EVENT) {
            addFragment(
                EventsFragment.newInstance(),
                R.id.homeFragmentContainer, true
            )
        } else if (menuItem.menuId == MENU_SHOWS) {

            addFragment(
                ShowsFragment.newInstance(),
                R.id.homeFragmentContainer, true
            )
        } else if (menuItem.menuId == MENU_SETTING) {
            // As with live TV, a settings screen already on top is not added again.
            if (supportFragmentManager.fragments.last() !is SettingFragment) {
                addFragment(
                    SettingFragment.newInstance(),
                    R.id.homeFragmentContainer, true, "SettingFragment"
                )
            }
        } else {
            // The Page is built from the menu id alone, with an empty list, a blank string and -1
            // for the two numeric fields.
            addExtraFragment(Page(emptyList(), menuItem.menuId, "", -1, -1))
        }
    }

    /**
     * Toggles by the companion flag; the view model events then reach logout or handleWebLogin
     * through the observers.
     */
    override fun loginLogout() {
        if (isLoggedIn) homeViewModel.logout()
        else homeViewModel.loginUI()
    }

    /**
     * Turns a marquee tap into a tab switch, a publisher page, channel playback or a live event,
     * tried in that order.
     */
    fun handleMarqueeClick(item: Marquee) {
        var mItem = item
        Log.e(TAG, "handleCardClick: MARQUEE called $item")

        /**
        1       Home
        5       Shows
        8       Channels
        9       events
         */
        if (mItem.data.pageId == PageId.HOME
            || mItem.data.pageId == PageId.CHANNELS
            || mItem.data.pageId == PageId.SHOWS
            || mItem.data.pageId == PageId.LIVE_EVENTS
        ) {
            // For home, channels, shows and live-event pages, the marquee is copied with null as
            // MarqueeData's first argument, keeping the event, channel, show, season, content and
            // publisher ids.
            mItem = Marquee(
                mItem.marqueeId,
                mItem.imageGuid,
                mItem.imageTypeId,
                mItem.marqueeTargetId,
                mItem.actionTitle,
                mItem.actionLine,
                mItem.images,
                MarqueeData(
                    null,
                    mItem.data.eventId,
                    mItem.data.channelId,
                    mItem.data.showId,
                    mItem.data.seasonId,
                    mItem.data.contentId,
                    mItem.data.publisherId
                )
            )
        }
        // A page id other than publisher switches tabs; for example PageId.CHANNELS selects
        // navigation_live through getNavItemId, and the extra true is passed to selectItem.
        if (mItem.data.pageId != null && mItem.data.pageId != PageId.PUBLISHER) {
            Log.e(TAG, "handleCardClick: MARQUEE called 3 ")

            Log.e(TAG, "handleCardClick: MARQUEE called 4 ")
            mainViewModel.setPageId(mItem.data.pageId!!)
            binding.bottomNav.bottomNav.selectItem(getNavItemId(mainViewModel.pageId!!), true)

        } else if (mItem.data.publisherId != null) {
            Log.e(TAG, "handleCardClick: MARQUEE called 6 ")
            addPublisherFragment(mItem.data.publisherId!!)


        } else if (mItem.data.channelId != null) {
            Log.e(TAG, "handleCardClick: MARQUEE called 7 ")

            startPlaybackActivityForLiveChannel(mItem.data.channelId!!)
        } else if (mItem.data.eventId != null) {
            Log.e(TAG, "handleCardClick: MARQUEE called 8 ")

            startLiveEventActivity(mItem.data.eventId!!)
        }


    }

    /**
     * Home, channels and favorite get their own tabs; shows, live events and any other page id
     * fall back to "more".
     */
    private fun getNavItemId(pageId: Int): Int {
        return when (pageId) {
            PageId.HOME -> homeTabId
            PageId.CHANNELS -> liveTabId
            PageId.FAVORITE -> favoriteTabId

            PageId.SHOWS,PageId.LIVE_EVENTS -> moreTabId

            else -> moreTabId
        }
    }

    /**
     * The top fragment may consume back first; if it does not, Glide's request-manager fragment or
     * HomeFragment on top lets the activity handle back, and any other fragment is popped.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (!((fragment is OnBackPressListener) && fragment.onBackPressed())) {
            if (fragment is SupportRequestManagerFragment || fragment is HomeFragment) {
                super.onBackPressed()
            } else supportFragmentManager.popBackStack()
        }

    }

    /**
     * Ignores pageId and reads the top fragment: home, live or favorites give their tab id, and
     * anything else gives -1.
     */
    private fun getMenuIdFrom(pageId: Int): Int {
        val fragment = supportFragmentManager.fragments.lastOrNull()

        return if (fragment is HomeFragment) R.id.navigation_home
        else if (fragment is LiveTvFragment) R.id.navigation_live
        else if (fragment is FavoriteFragment) R.id.navigation_favorites
        else return -1
    }

    /**
     * Starts channel playback with the station, media id, 0 and publisher id; fromPublisherScreen
     * does not change the call.
     */
    override fun onScheduleClicked(item: ChannelItem, fromPublisherScreen: Boolean) {

        startLiveChannelPlaybackActivity(
            item.stationId,

            item.mediaId,
            0,

            item.publisherId
        )


    }


    /**
     * Channels play, publishers and shows open the publisher page by publisherId, events open the
     * live event, and other item types do nothing.
     */
    fun launchDetails(item: DisplayableItem) {
        if (item is ChannelItem) {
            startLiveChannelPlaybackActivity(
                item.stationId,

                item.mediaId,
                0,

                item.publisherId
            )


        } else if (item is PublisherItem) {
            addPublisherFragment(item.publisherId)
        } else if (item is Show) {
            addPublisherFragment(item.publisherId)
        } else if (item is EventItem) {
            startLiveEventActivity(item.eventId)
        }


    }

    /**
     * Pushes the publisher page onto the container's back stack, so back returns to the previous
     * screen.
     */
    fun addPublisherFragment(publisherId: Int) {
        addFragment(
            PublisherFragment.newInstance(publisherId),
            R.id.homeFragmentContainer, true
        )
    }

    /**
     * Pushes an ExtraPageFragment built from the page, which onMenuClick creates for unknown menu
     * ids.
     */
    fun addExtraFragment(page: Page) {
        addFragment(
            ExtraPageFragment.newInstance(page),
            R.id.homeFragmentContainer, true
        )
    }

    /**
     * Only an OK search result opens a publisher page; the id defaults to 0 when the extra is
     * missing, and null data skips the call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SEARCH -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val publisherId =
                            data?.getIntExtra(
                                PUBLISHER_ID_FROM_SEARCH,
                                0
                            )
                        if (publisherId != null)
                            addPublisherFragment(publisherId)
                    }

                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Public list that the extraLeftMenu observer clears and refills, so readers always see the
     * latest full menu.
     */
    val tempListForExtraMenu = ArrayList<ExtraMenuResponse>()

    /**
     * These companion values live as long as the process, not the activity, so the profile and
     * login flag outlast recreation and are shared with other code.
     */
    companion object {
        const val PUBLISHER_ID_FROM_SEARCH = "PUBLISHER_ID_FROM_SEARCH"
        const val REQUEST_CODE_SEARCH = 400
        const val TAG = "MainActivity"
        var cachedUserProfile: UserInfoResponse? = null
        var isLoggedIn = false
    }
}
