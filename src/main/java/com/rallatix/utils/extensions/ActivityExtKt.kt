/*
 * Extension functions on Activity that build explicit intents for the player, live-event, home and
 * search-result screens, plus a set of full-screen UI flags. Each launcher creates an Intent for
 * one target activity, attaches ids under string keys the target reads, and calls startActivity at
 * once, so no state is shared between calls. Optional group and publisher ids are attached only
 * when non-null, so the receiver sees the key absent rather than a default. Media types travel as
 * MediaType ordinals, so sender and receiver must agree on the enum's order.
 */
package com.rallatix.utils.extensions

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.MediaType
import com.rallatix.domain.utils.PageId
import com.rallatix.home.MainActivity
import com.rallatix.liveevent.LiveEventActivity
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.player.VuitPlaybackActivity
import com.rallatix.utils.adapter.model.DisplayableItem

fun Activity.startLiveChannelPlaybackActivity(stationId: Int, mediaId: Int, groupId: Int? = null, publisherId: Int? = null) {
    Log.e("ActExt", "launchActivity: liveTvPlayer   startLiveChannelPlaybackActivity ")
    Log.e("ActExt", "launchActivity: liveTvPlayer   mediaId=$mediaId ")
    Log.e("ActExt", "launchActivity: liveTvPlayer   groupId=$groupId ")
    Log.e("ActExt", "launchActivity: liveTvPlayer   publisherId=$publisherId ")
    Log.e("ActExt", "launchActivity: liveTvPlayer   stationId=$stationId ")

    // The channel media id and station id are always sent; the group and publisher ids below are
    // added only when given.
    val intent = Intent(this, LiveChannelPlaybackActivity::class.java)
        .putExtra("com.syncbak.dwidio.ui.player.channelMediaId", mediaId)
        .putExtra("com.syncbak.dwidio.ui.player.stationId", stationId)
    if (groupId != null) intent.putExtra("com.syncbak.dwidio.ui.player.groupId", groupId)

    if (publisherId != null) intent.putExtra("com.syncbak.dwidio.ui.player.publisherId", publisherId)
    startActivity(intent)
}

/**
 * On every call exactly one of the pubId or groupId keys is set, alongside contentId.
 */
fun Activity.startLiveEventActivity(contentId: Int, publisherId: Int? = null, groupId: Int? = null) {
    val intent = Intent(this, LiveEventActivity::class.java)

    // A publisher id takes precedence: when it is set, no group id is sent at all. When neither is
    // given, the group id falls back to the live events page.
    if (publisherId != null)
        intent.putExtra("com.syncbak.dwidio.ui.liveevent.live_event_detail_activity:pubId", publisherId)
    else {
        if (groupId != null)
            intent.putExtra("com.syncbak.dwidio.ui.liveevent.live_event_detail_activity:groupId", groupId)
        else
            intent.putExtra("com.syncbak.dwidio.ui.liveevent.live_event_detail_activity:groupId", PageId.LIVE_EVENTS)
    }
    intent.putExtra("com.syncbak.dwidio.ui.liveevent.live_event_detail_activity:contentId", contentId)

    startActivity(intent)
}

/**
 * Starts the player for one event with its start and end times and a past-event flag; from is only
 * written to the log and is not put on the intent.
 */
fun Activity.startPlaybackActivity(
    event: EventItem,
    groupId: Int? = null,
    publisherId: Int? = null,
    from: String,
    isPastEvent: Boolean
) {


    Log.e("DwidioPlaybackContro", "startPlaybackActivity: called : event:" +event)
    Log.e("DwidioPlaybackContro", "startPlaybackActivity: called : groupId:" +groupId)
    Log.e("DwidioPlaybackContro", "startPlaybackActivity: called : publisherId:" +publisherId)
    Log.e("DwidioPlaybackContro", "startPlaybackActivity: called : from:" +from)


    val intent = Intent(
        this,
        VuitPlaybackActivity::class.java
    )
    if (groupId != null) intent.putExtra("com.syncbak.dwidio.ui.player.groupId", groupId)

    if (publisherId != null) intent.putExtra("com.syncbak.dwidio.ui.player.publisherId", publisherId)

    // Same EVENT ordinal and liveEventId key as the DisplayableItem overload sends for an
    // EventItem, but this path also carries the start, end and past extras.
    intent.putExtra("com.syncbak.dwidio.ui.player.mediaType", MediaType.EVENT.ordinal)
    intent.putExtra(
          "com.syncbak.dwidio.ui.player.liveEventId",
          event.eventId
      )

    intent.putExtra(
        "liveEventStart",
        event.start
    )

    intent.putExtra(
        "liveEventEnd",
        event.end
    )

    intent.putExtra(
        "liveEventPast",
        isPastEvent
    )


    startActivity(intent)
}

/**
 * Works in two steps: the first when takes the id and media type from the item's concrete class,
 * and the second maps that type to the key the player reads the id from. Example: a PubClip sends
 * its vuitClipId under the clipId key, with the CLIP ordinal as the type.
 */
fun Activity.startPlaybackActivity(
    item: DisplayableItem,
    groupId: Int? = null,
    publisherId: Int? = null,
    fromPublisherScreen: Boolean = false
) {

   Log.e("DwidioPlaybackContro", "startPlaybackActivity: ......1 ?? "+publisherId)

    val intent = Intent(
        this,
        VuitPlaybackActivity::class.java
    )

    if (groupId != null) intent.putExtra("com.syncbak.dwidio.ui.player.groupId", groupId)

    if (publisherId != null) intent.putExtra("com.syncbak.dwidio.ui.player.publisherId", publisherId)

    var mediaId: Int? = null
    var mediaExtra: String? = null
    // Stays UNDEFINED, with mediaId and mediaExtra left null, when the item is none of the five
    // handled classes; the UNDEFINED ordinal is then sent as the type.
    var mediaType = MediaType.UNDEFINED
    when (item) {
        is ChannelItem -> {
            mediaId = item.mediaId
            mediaType = MediaType.CHANNEL
        }
        is EventItem -> {
            mediaId = item.eventId
            mediaType = MediaType.EVENT
        }
        is Episode -> {
            mediaId = item.contentId
            mediaType = MediaType.EPISODE
        }
        is PubVod -> {
            mediaId = item.mediaId
            mediaType = MediaType.VOD
        }
        is PubClip -> {
            mediaId = item.vuitClipId
            mediaType = MediaType.CLIP
        }
    }

    intent.putExtra("com.syncbak.dwidio.ui.player.mediaType", mediaType.ordinal)
    when (mediaType) {
        MediaType.EPISODE -> mediaExtra = "com.syncbak.dwidio.ui.player.episodeId"
        MediaType.VOD -> mediaExtra =
            "com.syncbak.dwidio.ui.player.vodId"
        MediaType.CLIP -> mediaExtra = "com.syncbak.dwidio.ui.player.clipId"
        MediaType.EVENT -> mediaExtra = "com.syncbak.dwidio.ui.player.liveEventId"
        MediaType.CHANNEL -> mediaExtra = "com.syncbak.dwidio.ui.player.channelMediaId"
        else -> {}
    }
    intent.putExtra(mediaExtra, mediaId)
    startActivity(intent)
}

/**
 * The group id is fixed to 10.
 */
fun Activity.startPlaybackActivityForLiveChannel(stationId: Int) {
    // Unlike startLiveChannelPlaybackActivity, no channel media id is sent, only the station id.
    val intent = Intent(this, LiveChannelPlaybackActivity::class.java)
    intent.putExtra("com.syncbak.dwidio.ui.player.stationId", stationId)
    intent.putExtra("com.syncbak.dwidio.ui.player.groupId", 10)
    startActivity(intent)
}

/**
 * Starts MainActivity with a plain intent that carries no extras.
 */
fun Activity.startGroupsActivity(pageId: Int) {
    val intent = Intent(
        this,
        MainActivity::class.java
    )
    startActivity(intent)
}

/**
 * Stores an OK result with the chosen publisher id for the activity that started this one; the
 * result is delivered only once this activity finishes, which this function does not do.
 */
fun Activity.setSearchResult(publisherId: Int) {
    val intent = Intent().apply {
        putExtra("PUBLISHER_ID_FROM_SEARCH", publisherId)
    }
    setResult(Activity.RESULT_OK, intent)
}

/**
 * Flags for immersive sticky full screen that hide the status and navigation bars while laying
 * content out beneath them; the value does not depend on the activity and is meant for a view's
 * system UI visibility.
 */
val Activity.fullScreenUiMode get() =
View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
