package com.rallatix.rules

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.Observer
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.location.DemoLocationProvider
import com.rallatix.domain.location.LocationError
import com.rallatix.domain.location.result.Result
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.domain.model.NoLocation
import com.rallatix.player.LoadEpisodeStreamResults
import com.rallatix.utils.InjectorUtils
import host.AppHost
import host.AppRunner
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The location, content group and ad rules of the repositories that InjectorUtils builds. */
@RunWith(AppRunner::class)
class DomainRulesTest {

    private val app get() = InjectorUtils.application

    @Before
    fun device() {
        AppHost.device()
    }

    /** The first value the observable emits, while the main looper runs. */
    private fun <T : Any> Observable<T>.firstValue(): T {
        val observer = test()
        AppHost.waitFor("a value") { observer.valueCount() > 0 }
        return observer.values()[0]
    }

    @Test
    fun demoLocationWinsOverTheDeviceAndAnErrorKeepsTheLastLocation() {
        val provider = InjectorUtils.provideLocationProvider() as DemoLocationProvider
        val results = mutableListOf<Result<Location>>()
        val observer = Observer<Result<Location>> { results.add(it) }
        provider.observe().observeForever(observer)
        fun latest() = (results.last() as? Success)?.data?.label
        AppHost.waitFor("the device location") { results.lastOrNull() is Success }
        assertEquals(39.80, provider.lastLocation.latitude, 0.001)

        provider.setLocation(Location(43.0247, -108.3801, label = "Riverton, WY"))
        AppHost.waitFor("the demo location") { latest() == "Riverton, WY" }
        assertEquals("Riverton, WY", provider.lastLocation.label)

        provider.setLocation(NoLocation)
        AppHost.waitFor("the device location again") { provider.lastLocation.latitude == 39.80 && results.last() is Success }

        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setLocationEnabled(false)
        try {
            provider.stop()
            provider.start()
            AppHost.waitFor("a location error") { results.last() is LocationError }
            assertEquals(39.80, provider.lastLocation.latitude, 0.001)
        } finally {
            locationManager.setLocationEnabled(true)
            provider.observe().removeObserver(observer)
        }
    }

    @Test
    fun contentGroupsComeSortedByOrderAndAnEmptyPageAsNoGroups() {
        val repository = InjectorUtils.getChannelRepository(app)
        val events = repository.loadContentGroups(9, SyncbakTvApiClient.APP_ID).firstValue()
        assertEquals(listOf("Live Now", "Upcoming", "Past Events"), events.map { it.displayName })
        assertEquals(listOf(0, 1, 2), events.map { it.order })
        assertEquals(emptyList<Any>(), repository.loadContentGroups(69, SyncbakTvApiClient.APP_ID).firstValue())
    }

    @Test
    fun episodeAdKeysOfPreMidAndPostRollSlotsCarryThePrivacyString() {
        val service = InjectorUtils.provideSyncbackTvApi().syncbakTvService
        val episode = runBlocking { service.getShow(501) }.body()!!.seasons[0].episodes[0]
        val stream = runBlocking { InjectorUtils.getStreamRepository(app).getStream(episode) } as Success
        val privacy = InjectorUtils.provideSessionRepository().getPrivacyString()
        val ads = (stream.data as LoadEpisodeStreamResults).adMap.map.mapValues { it.value.key }
        assertEquals(mapOf(
            "0-1" to "local/episode/6001/pre&us_privacy=$privacy",
            "1-1" to "local/episode/6001/mid&us_privacy=$privacy",
            "-1-1" to "local/episode/6001/post&us_privacy=$privacy"
        ), ads)
    }
}
