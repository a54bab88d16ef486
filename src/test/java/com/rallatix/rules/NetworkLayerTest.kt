package com.rallatix.rules

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallatix.R
import com.rallatix.domain.api.syncbak.syncbaktv.api.ApiException
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.SyncbakTvApiClient
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectQuestion
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectSection
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared
import com.rallatix.domain.model.LogEntry
import com.rallatix.domain.repository.ChannelRepository
import com.rallatix.utils.InjectorUtils
import host.AppHost
import host.AppRunner
import io.reactivex.Observable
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

/** The content and logging clients as InjectorUtils builds them, against the backend replacement. */
@RunWith(AppRunner::class)
class NetworkLayerTest {

    private val app get() = InjectorUtils.application
    private val service get() = InjectorUtils.provideSyncbackTvApi().syncbakTvService

    @Before
    fun device() {
        AppHost.signIn()
        AppHost.device()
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

    /** The first value the observable emits, while the main looper runs. */
    private fun <T : Any> Observable<T>.firstValue(): T {
        val observer = test()
        AppHost.waitFor("a value") { observer.valueCount() > 0 }
        return observer.values()[0]
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun homePageGroupsParseIntoTheModels() {
        val home = (answer<Array<ContentGroup>> { service.getContentGroups(1, SyncbakTvApiClient.APP_ID, it) }
            as Result<Array<ContentGroup>>).data!!.associateBy { it.displayName }
        assertEquals(listOf("Featured", "Explore", "Live Now", "Local Stations", "Popular Shows", "Publishers", "Coming Up"),
            home.keys.toList())
        val marquees = home.getValue("Featured").marquees
        assertEquals(listOf("Trail Tales", "Watch WSPF 5 live", "Springfield Marathon", "News"), marquees.map { it.actionTitle })
        assertEquals(401, marquees[0].data.publisherId)
        assertEquals(listOf("News", "Outdoors", "Food", "Coming Soon"), home.getValue("Explore").pages.map { it.pageName })
        assertEquals(listOf("Springfield Marathon"), home.getValue("Live Now").liveEvents.map { it.title })
        val local = home.getValue("Local Stations").channelobjects
        assertEquals(listOf("WSPF 5 Springfield", "WSPF 5.2 Weather", "KCAP 12 Capital"), local.map { it.name })
        assertTrue(local[0].scheduleUrls["v4"]!!.startsWith(AppHost.backend().baseUrl()))
        assertEquals(listOf("Trail Tales", "Supper Club", "Springfield Tonight"), home.getValue("Popular Shows").shows.map { it.name })
        assertEquals(listOf(401, 402, 301, 302), home.getValue("Publishers").publishers.map { it.publisherId })
    }

    @Test
    fun searchFindsTheItemsNamedByTheTerm() {
        val found = InjectorUtils.getSearchRepository(app).searchItems(10, SyncbakTvApiClient.APP_ID, "springfield")
            .firstValue().associateBy { it.displayName }
        assertEquals(listOf("WSPF 5 Springfield"), found.getValue("Stations").publishers.map { it.name })
        assertEquals(listOf("Springfield Tonight"), found.getValue("Shows").shows.map { it.name })
        assertEquals(listOf(1001), found.getValue("Channels").channelobjects.map { it.stationId })
        assertEquals(listOf("Springfield Marathon"), found.getValue("Live Events").liveEvents.map { it.title })
    }

    @Test
    fun favoriteAddAndRemoveChangeTheFavoritesPage() {
        val repository = InjectorUtils.getChannelRepository(app)
        val kitchen = JsonObject().apply { addProperty("elementId", 402); addProperty("groupTypeId", 1013) }
        fun favoriteShows() = repository.loadContentGroups(65, SyncbakTvApiClient.APP_ID).firstValue()
            .single { it.displayName == "Favorite Shows" }.publishers.map { it.publisherId }
        assertEquals(listOf(401), favoriteShows())
        repository.addFavorites(kitchen)
        AppHost.waitFor("402 among the favorites") { favoriteShows() == listOf(401, 402) }
        repository.removeFavorites(kitchen)
        AppHost.waitFor("402 no longer a favorite") { favoriteShows() == listOf(401) }
    }

    @Test
    fun localConnectAnswersAreStoredAndReadBack() {
        val repository = InjectorUtils.provideLocalConnectRepository(app)
        fun survey() = repository.getLocalConnect().firstValue()
        val sections = survey().sections
        assertEquals(listOf("What would you like to hear about?", "How can your stations reach you?"), sections.map { it.sectionName })
        assertEquals(listOf(1, 2, 3), sections[0].questions.map { it.questionId })
        assertTrue(sections.flatMap { it.questions }.none { it.answer })

        fun answerWeather(yes: Boolean) = repository.submitLocalConnect(LocalConnect(listOf(
            LocalConnectSection("").apply { questions = listOf(LocalConnectQuestion(2, "").apply { answer = yes }) })))
            .firstValue()
        assertTrue(answerWeather(true))
        assertEquals(listOf(2), survey().sections.flatMap { it.questions }.filter { it.answer }.map { it.questionId })
        answerWeather(false)
    }

    @Test
    fun userInfoAndLogEventsReachTheBackend() {
        val user = InjectorUtils.getChannelRepository(app).getUserInfo(object : ChannelRepository.onError {
            override fun onForbidden() {}
        }).firstValue().asJsonObject
        assertEquals("Alex Rivera", user["name"].asString)
        assertEquals("auth0|local-1", user["user_id"].asString)

        val live = LogEntry(100, mapOf("mediaId" to 5001))
        val vod = LogEntry(110, mapOf("mediaId" to 7001))
        runBlocking {
            InjectorUtils.provideLiveLogRepository().saveLog(live)
            InjectorUtils.provideSessionRepository().saveLog(vod)
        }
        val logged = AppHost.backend().loggedEvents().associate { it["eventId"].asString to it["service"].asString }
        assertEquals("log", logged[live.eventId])
        assertEquals("api", logged[vod.eventId])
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

    @Test
    fun callbackSends400ToSuccessWithoutBodyAnd401ToForbiddenWithTheBody() {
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
