package com.rallatix.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.domain.api.LiveLoggingApi
import com.rallatix.domain.api.syncbak.getAdvertisementId
import com.rallatix.domain.api.syncbak.getApplicationName
import com.rallatix.domain.api.syncbak.getDeviceIdForApi
import com.rallatix.domain.api.syncbak.getVersionName
import com.rallatix.domain.api.syncbak.isDevicePrivate
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared
import com.rallatix.domain.api.syncbak.whitelabel.api.ForceCacheControlInterceptor
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient
import com.rallatix.domain.location.DemoApiEnvironmentPreference
import com.rallatix.domain.location.DemoLocationPreference
import com.rallatix.domain.location.DemoLocationProvider
import com.rallatix.domain.location.LocationDataProvider
import com.rallatix.domain.location.LocationProvider
import com.rallatix.domain.location.ObserveLocationUseCase
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.domain.repository.DefaultLiveSessionRepository
import com.rallatix.domain.repository.DefaultSessionRepository
import com.rallatix.domain.repository.EventsRepository
import com.rallatix.domain.repository.LiveSessionRepository
import com.rallatix.domain.repository.LocalConnectRepository
import com.rallatix.domain.repository.SearchRepository
import com.rallatix.domain.repository.SessionRepository
import com.rallatix.domain.repository.StreamRepository
import com.rallatix.domain.utils.DemoUserEnvironmentContextProvider
import com.rallatix.domain.utils.ObserveUserEnvironmentUseCase
import com.rallatix.domain.utils.SyncbakTvApiClientProvider
import com.rallatix.domain.utils.UserEnvironmentContextProvider
import com.rallatix.domain.utils.WhitelabelApiClientProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the app's objects. Each one is built on first use and then shared by the whole process,
 * so ending the process is what makes them be built again.
 */
object InjectorUtils {

    private lateinit var app: Application

    @JvmStatic
    fun setApplication(application: Application) {
        app = application
    }

    @get:JvmName("application")
    val application: Application get() = app

    fun getApplication(): Application = app

    /**
     * One preferences file for every caller, whatever context it passes.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.applicationContext.let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }

    private val networkManager by lazy { NetworkManager(app) }

    private val demoApiEnvironmentPreference by lazy { DemoApiEnvironmentPreference(provideSharedPreferences(app)) }

    private val locationProvider: DemoLocationProvider by lazy {
        DemoLocationProvider.getInstance(
            DemoLocationPreference(provideSharedPreferences(app), Gson()),
            LocationDataProvider(
                LocationServices.getFusedLocationProviderClient(app),
                LocationServices.getSettingsClient(app)
            )
        )
    }

    private val observeLocationUseCase by lazy { ObserveLocationUseCase(provideLocationProvider()) }

    /**
     * The provider builds a new client on every call, so the one client is kept here.
     */
    private val syncbakTvApiClient: SyncbakTvApiClient by lazy { SyncbakTvApiClientProvider.getClientInstance(app) }

    private val whitelabelApiClient: WhitelabelApiClient by lazy { WhitelabelApiClientProvider.getClientInstance(app) }

    private val whitelabelHttpClient: OkHttpClient by lazy {
        val privacy = UsPrivacyOptOutPreference(provideSharedPreferences(app))
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .cache(Cache(File(app.cacheDir, "whitelabel"), 5 * 1024 * 1024))
            .addNetworkInterceptor(ForceCacheControlInterceptor())
            .addInterceptor { chain ->
                // A request that can't be signed fails as an IOException instead of crashing the
                // client's thread.
                val signed = try {
                    chain.request().toSignedRequest(
                        app, provideLocationProvider(), app.getString(R.string.api_key),
                        app.getString(R.string.api_secret), privacy
                    )
                } catch (e: Exception) {
                    throw IOException(e)
                }
                chain.proceed(signed)
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("device-data")
            })
            .build()
    }

    private val userEnvironmentContextProvider: UserEnvironmentContextProvider by lazy {
        object : DemoUserEnvironmentContextProvider(
            "Android",
            app.getDeviceIdForApi(),
            if (app.resources.getBoolean(R.bool.isTablet)) UserEnvironmentContextProvider.DEVICE_TYPE_TABLET
            else UserEnvironmentContextProvider.DEVICE_TYPE_PHONE,
            app.getApplicationName(),
            app.getVersionName(),
            app.packageName,
            provideDemoApiEnvironmentPreference()
        ) {
            // Both block on Play services, so they must be called off the main thread.
            override fun getAdvertiserId(): String = app.getAdvertisementId()

            override fun getAdTrackingIsLimited(): Boolean = app.isDevicePrivate()
        }
    }

    private val observeUserEnvironmentUseCase by lazy {
        ObserveUserEnvironmentUseCase(userEnvironmentContextProvider, provideLocationProvider(), provideSessionRepository())
    }

    /**
     * Its init asks the server for the CCPA opt-out state, so there is only one.
     */
    private val sessionRepository: SessionRepository by lazy {
        DefaultSessionRepository(
            whitelabelApiClient.whitelabelService,
            syncbakTvApiClient.syncbakTvService,
            networkManager,
            UsPrivacyOptOutPreference(provideSharedPreferences(app)),
            AppExecutors.executors
        )
    }

    /**
     * Posts to the content service's logging base, which the client's environment (and the
     * "service_host" setting) has set by the time the client exists.
     */
    private val liveLogRepository: LiveSessionRepository by lazy {
        val client = provideSyncbackTvApi().client
        val api = Retrofit.Builder()
            .baseUrl(Shared.getEnvironment().serviceNewEndpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(LiveLoggingApi::class.java)
        DefaultLiveSessionRepository(api, networkManager)
    }

    fun getLocationUseCase(): ObserveLocationUseCase = observeLocationUseCase

    fun provideNetworkStatusManager(): NetworkManager = networkManager

    fun getChannelRepository(context: Context): ChannelRepository =
        ChannelRepository.getInstance(whitelabelApiClient, syncbakTvApiClient, provideSharedPreferences(context))

    fun getSearchRepository(context: Context): SearchRepository =
        SearchRepository.getInstance(whitelabelApiClient, syncbakTvApiClient, provideSharedPreferences(context))

    fun getEventsRepository(context: Context): EventsRepository =
        EventsRepository.getInstance(whitelabelApiClient, syncbakTvApiClient, provideSharedPreferences(context))

    fun getStreamRepository(context: Context): StreamRepository =
        StreamRepository.getInstance(
            whitelabelApiClient, syncbakTvApiClient, provideSharedPreferences(context), provideSessionRepository()
        )

    fun provideLocalConnectRepository(context: Context): LocalConnectRepository =
        LocalConnectRepository.getInstance(whitelabelApiClient, syncbakTvApiClient)

    fun provideObserveUserEnvironmentUseCase(): ObserveUserEnvironmentUseCase = observeUserEnvironmentUseCase

    fun provideSyncbackTvApi(): SyncbakTvApiClient = syncbakTvApiClient

    /**
     * Static for the Java clients. It is the demo provider, which the demo settings cast to.
     */
    @JvmStatic
    fun provideLocationProvider(): LocationProvider = locationProvider

    fun provideDemoApiEnvironmentPreference(): DemoApiEnvironmentPreference = demoApiEnvironmentPreference

    fun provideSessionRepository(): SessionRepository = sessionRepository

    fun provideLiveLogRepository(): LiveSessionRepository = liveLogRepository

    fun provideAppExecutors(): AppExecutors = AppExecutors.executors

    /**
     * The whitelabel client's HTTP client. The client's constructor calls this, so it must not need
     * the client itself.
     */
    fun whitelableProvider(): OkHttpClient = whitelabelHttpClient
}
