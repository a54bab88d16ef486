package com.rallatix.rules

import android.location.LocationManager
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.rallatix.R
import com.rallatix.domain.api.syncbak.syncbaktv.api.ApiException
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectQuestion
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectSection
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared
import com.rallatix.domain.location.DemoLocationProvider
import com.rallatix.domain.location.LocationError
import com.rallatix.domain.location.result.Success
import com.rallatix.domain.model.Location
import com.rallatix.domain.utils.PageId
import com.rallatix.player.LoadEpisodeStreamResults
import com.rallatix.utils.InjectorUtils
import host.AppHost
import host.AppRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.rallatix.domain.location.result.Result as LocationResult

/** Rules that the screen tests don't reach: the location's error branch, ad keys, request signing, a refused group load, the callback's 400 and 401. */
@RunWith(AppRunner::class)
class RulesTest {

    private val app get() = InjectorUtils.application
    private val service get() = InjectorUtils.provideSyncbackTvApi().syncbakTvService

    @Before
    fun device() {
        AppHost.device()
    }

    @Test
    fun aLocationErrorKeepsTheLastLocation() {
        val provider = InjectorUtils.provideLocationProvider() as DemoLocationProvider
        val results = mutableListOf<LocationResult<Location>>()
        provider.observe().observeForever(Observer { results.add(it) })
        AppHost.waitFor("the device location") { results.lastOrNull() is Success }
        assertEquals(39.80, provider.lastLocation.latitude, 0.001)

        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        provider.stop()
        provider.start()
        AppHost.waitFor("a location error") { results.last() is LocationError }
        assertEquals(39.80, provider.lastLocation.latitude, 0.001)
    }

    @Test
    fun episodeAdKeysOfPreMidAndPostRollSlotsCarryThePrivacyString() {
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

    @Test
    fun signerAddsKeyExpiryAndASignatureOfThePath() {
        val seen = CopyOnWriteArrayList<Request>()
        val client = InjectorUtils.provideSyncbackTvApi().client.newBuilder()
            .addInterceptor { chain -> seen.add(chain.request()); chain.proceed(chain.request()) }.build()
        for (path in listOf("localdata", "testpoints"))
            client.newCall(Request.Builder().url(Shared.getEnvironment().serviceEndpoint + path).build()).execute().close()

        val now = System.currentTimeMillis() / 1000
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(app.getString(R.string.api_secret).toByteArray(), "HmacSHA1")) }
        assertEquals(2, seen.size)
        for (request in seen) {
            assertEquals(app.getString(R.string.api_key), request.header("api-key"))
            assertTrue(request.header("req-expires")!!.toLong() in now + 240..now + 360)
            val signed = request.header("req-expires") + request.header("device-data") + request.url.encodedPath
            assertEquals(mac.doFinal(signed.toByteArray()).joinToString("") { "%02x".format(it) }, request.header("signature"))
        }
        assertNotEquals(seen[0].header("signature"), seen[1].header("signature"))
    }

    /** What reached the callback of one call: a Result, the forbidden body or an ApiException. */
    private fun <T> answer(call: (Callback<T>) -> Unit): Any {
        val got = AtomicReference<Any>()
        call(object : Callback<T>() {
            override fun success(result: Result<T>) = got.set(result)
            override fun onForbidden(t: Any) = got.set(t)
            override fun failure(error: ApiException) = got.set(error)
        })
        AppHost.waitFor("an answer") { got.get() != null }
        return got.get()
    }

    /** A group load that the service refuses (401: the favorites page with nobody signed in) ends with an empty list. */
    @Test
    fun aRefusedGroupLoadGivesAnEmptyList() {
        val got = AtomicReference<List<ContentGroup>>()
        InjectorUtils.getChannelRepository(app).loadContentGroups(PageId.FAVORITE, 8).subscribe { got.set(it) }
        AppHost.waitFor("the groups") { got.get() != null }
        assertEquals(emptyList<ContentGroup>(), got.get())
    }

    @Test
    fun callbackSends400ToSuccessWithoutBodyAnd401ToForbiddenWithTheBody() {
        AppHost.signIn()
        val unknownQuestion = LocalConnect(listOf(LocalConnectSection("").apply { questions = listOf(LocalConnectQuestion(999, "")) }))
        @Suppress("UNCHECKED_CAST")
        val badRequest = answer<Void> { service.submitLocalConnect(unknownQuestion, it) } as Result<Void>
        assertEquals(400, badRequest.response.code)
        assertNull(badRequest.data)

        app.getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", 0).edit().putString("token", "").commit()
        val forbidden = answer<JsonElement> { service.getUserInfo(it) } as JsonElement
        assertTrue(forbidden.asString, forbidden.asString.contains("\"unauthorized\""))
    }
}
