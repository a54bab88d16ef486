/*
 * Wraps a media item's URL and its ordered ad groups and, at construction, turns those groups into
 * a VMAP document plus a lookup map from break-and-slot keys to ad positions. The class builds the
 * map once in init and answers hasAds from it. createAdMap walks the groups in three passes,
 * pre-roll, mid-roll and post-roll, and writes one AdBreak for each slot. Update events scale the
 * session times down by 1000; the other ad events use the interface defaults.
 */
package com.rallatix.player

import com.rallatix.domain.model.Ad
import com.rallatix.utils.AppLog
import java.io.StringWriter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Subclasses supply the media and the ads; the ad map is built in this class's init, which runs
 * before any subclass initializer.
 */
abstract class DefaultMediaSource<M>(
    private val sourceMedia: DwidioMediaSource.Media,
    override val url: String,
    override val ads: List<Ad>,
    override val sourceId: Int,
) : DwidioMediaSource {
    override val media: DwidioMediaSource.Media
        get() = sourceMedia

    /**
     * Final, with a backing field set once in init, so each source computes its VMAP only once and
     * subclasses cannot replace it.
     */
    final override val adMap: DwidioMediaSource.AdMap
        get() = field

    /**
     * createAdMap reads only the ads constructor property, which is already assigned when this
     * block runs.
     */
    init {
        adMap = createAdMap()
        AppLog.DEBUG("has ${adMap.map.size} ads")
    }

    /**
     * True when at least one slot was mapped, whatever the number of groups; groups with empty
     * slot lists add nothing.
     */
    override fun hasAds(): Boolean {
        return adMap.map.isNotEmpty()
    }

    /**
     * These ad overrides only delegate to the DwidioMediaSource defaults.
     */
    override fun createAdRequestEvent(state: VuitPlaybackSession.State): AdRequestEvent? {
        return super.createAdRequestEvent(state)
    }

    override fun createAdStartEvent(state: VuitPlaybackSession.State): AdStartEvent? {
        return super.createAdStartEvent(state)
    }

    override fun createAdEndEvent(state: VuitPlaybackSession.State): AdEndEvent? {
        return super.createAdEndEvent(state)
    }

    /**
     * Each time is divided by 1000 with truncating Long division, e.g. an end of 65432 becomes 65
     * and 999 becomes 0.
     */
    override fun createUpdateEvent(session: VuitPlaybackSession.State): UpdateEvent {
        val end = session.end / 1000L
        val duration = session.duration / 1000L
        val playheadMax = session.playheadMax / 1000L

        return UpdateEvent(
            UpdatePayload(
                session.id,
                end,
                duration,
                playheadMax
            )
        )
    }

    override fun createAdErrorEvent(state: VuitPlaybackSession.State, errorMessage: String): AdErrorEvent? {
        return super.createAdErrorEvent(state, errorMessage)
    }

    override fun createAdInterruptedEvent(state: VuitPlaybackSession.State): AdInterruptedEvent? {
        return super.createAdInterruptedEvent(state)
    }

    override fun toString(): String {
        return "DefaultMediaSource(sourceMedia=$sourceMedia, url='$url', ads=$ads, sourceId=$sourceId, dwidioAdMap=$adMap)"
    }
}

/**
 * Depends on the order of ads: leading groups with timeOffset 0 are pre-rolls, the groups that
 * follow up to the first isPostRoll group are mid-rolls, and every group after that is written as
 * post-roll whatever its flag. Keys are the break number and the 1-based slot, with 0 for pre-roll
 * and -1 for post-roll. For example, groups with offsets 0, 600 and 900 followed by a two-slot
 * post-roll group give the keys 0-1, 1-1, 2-1, -1-1 and -1-2.
 */
private fun DefaultMediaSource<*>.createAdMap(): DwidioMediaSource.AdMap {
    val adMap = mutableMapOf<String, DwidioMediaSource.AdData>()

    val factory = XmlPullParserFactory.newInstance()
    factory.isNamespaceAware = false
    val writer = StringWriter()
    val serializer = factory.newSerializer()
    val vmapNamespace = "http://www.iab.net/vmap-1.0"

    serializer.setOutput(writer)
    serializer.setPrefix("vmap", vmapNamespace)
    serializer.startTag(vmapNamespace, "VMAP")
    serializer.attribute(null, "version", "1.0")

    var currentAdGroupIdx = 0
    var currentAdSourceIdx: Int

    // Pre-roll
    while (currentAdGroupIdx < ads.size && ads[currentAdGroupIdx].timeOffset == 0L) {
        val currentAdGroup = ads[currentAdGroupIdx]
        currentAdSourceIdx = 0
        while (currentAdSourceIdx < currentAdGroup.slots.size) {
            val currentAdSource = currentAdGroup.slots[currentAdSourceIdx]
            // Each slot becomes its own AdBreak wrapping one AdSource, whose AdTagURI is the slot
            // key in a CDATA section, so a group of three slots yields three pre-roll breaks.
            val adId = "pre-roll-ad-${currentAdSourceIdx + 1}"
            // AdData records the group index, the slot index and the slot key under the key for
            // this break and slot.
            adMap["0-${currentAdSourceIdx + 1}"] = DwidioMediaSource.AdData(currentAdGroupIdx, currentAdSourceIdx, currentAdSource.key)
            serializer.startTag(vmapNamespace, "AdBreak")
            serializer.attribute(null, "breakId", "pre-roll")
            serializer.attribute(null, "breakType", "linear")
            serializer.attribute(null, "timeOffset", "start")

            serializer.startTag(vmapNamespace, "AdSource")
            serializer.attribute(null, "id", adId)
            serializer.attribute(null, "allowMultipleAds", "true")
            serializer.attribute(null, "followRedirects", "true")

            serializer.startTag(vmapNamespace, "AdTagURI")
            serializer.attribute(null, "templateType", "vast3")
            serializer.cdsect(currentAdSource.key)
            serializer.endTag(vmapNamespace, "AdTagURI")

            serializer.endTag(vmapNamespace, "AdSource")
            serializer.endTag(vmapNamespace, "AdBreak")
            currentAdSourceIdx++
        }
        currentAdGroupIdx++
    }

    // Mid-roll
    var midRollId = 0
    // The pre-roll loop left currentAdGroupIdx at the first group with a nonzero offset; this loop
    // continues from there and stops at the first post-roll group.
    while (currentAdGroupIdx < ads.size && !ads[currentAdGroupIdx].isPostRoll) {
        // midRollId counts groups, not slots, so all slots of one group share the same breakId and
        // key prefix.
        midRollId++
        val adBreakId = "mid-roll-$midRollId"
        val currentAdGroup = ads[currentAdGroupIdx]
        currentAdSourceIdx = 0
        while (currentAdSourceIdx < currentAdGroup.slots.size) {
            val currentAdSource = currentAdGroup.slots[currentAdSourceIdx]
            val adId = "$adBreakId-ad-${currentAdSourceIdx + 1}"
            adMap["$midRollId-${currentAdSourceIdx + 1}"] = DwidioMediaSource.AdData(currentAdGroupIdx, currentAdSourceIdx, currentAdSource.key)
            serializer.startTag(vmapNamespace, "AdBreak")
            serializer.attribute(null, "breakId", adBreakId)
            serializer.attribute(null, "breakType", "linear")

            // The group's offset is written as hh:mm:ss.000, and a zero offset is written as
            // start.
            serializer.attribute(null, "timeOffset", formatTimeOffset(ads[currentAdGroupIdx].timeOffset))

            serializer.startTag(vmapNamespace, "AdSource")
            serializer.attribute(null, "id", adId)
            serializer.attribute(null, "allowMultipleAds", "true")
            serializer.attribute(null, "followRedirects", "true")

            serializer.startTag(vmapNamespace, "AdTagURI")
            serializer.attribute(null, "templateType", "vast3")
            serializer.cdsect(currentAdSource.key)
            serializer.endTag(vmapNamespace, "AdTagURI")

            serializer.endTag(vmapNamespace, "AdSource")
            serializer.endTag(vmapNamespace, "AdBreak")
            currentAdSourceIdx++
        }
        currentAdGroupIdx++
    }

    // Post-roll
    while (currentAdGroupIdx < ads.size) {
        val currentAdGroup = ads[currentAdGroupIdx]
        currentAdSourceIdx = 0
        while (currentAdSourceIdx < currentAdGroup.slots.size) {
            val currentAdSource = currentAdGroup.slots[currentAdSourceIdx]
            val adId = "post-roll-ad-${currentAdSourceIdx + 1}"
            adMap["-1-${currentAdSourceIdx + 1}"] = DwidioMediaSource.AdData(currentAdGroupIdx, currentAdSourceIdx, currentAdSource.key)
            serializer.startTag(vmapNamespace, "AdBreak")
            serializer.attribute(null, "breakId", "post-roll")
            serializer.attribute(null, "breakType", "linear")
            serializer.attribute(null, "timeOffset", "end")

            serializer.startTag(vmapNamespace, "AdSource")
            serializer.attribute(null, "id", adId)
            serializer.attribute(null, "allowMultipleAds", "true")
            serializer.attribute(null, "followRedirects", "true")

            serializer.startTag(vmapNamespace, "AdTagURI")
            serializer.attribute(null, "templateType", "vast3")
            serializer.cdsect(currentAdSource.key)
            serializer.endTag(vmapNamespace, "AdTagURI")

            serializer.endTag(vmapNamespace, "AdSource")
            serializer.endTag(vmapNamespace, "AdBreak")
            currentAdSourceIdx++
        }
        currentAdGroupIdx++
    }

    serializer.endTag(vmapNamespace, "VMAP")
    serializer.endDocument()

    // endDocument flushes the serializer, so the writer holds the full VMAP text only after that
    // call.
    var vmap = writer.toString()

    writer.close()

    // With no mapped slots the VMAP is dropped, so an ad list whose groups have no slots yields an
    // empty vmap and makes hasAds return false.
    if (adMap.isEmpty()) {
        vmap = ""
    }

    return DwidioMediaSource.AdMap(map = adMap, vmap = vmap)
}

/**
 * Treats the offset as whole seconds and splits it with division and remainder, e.g. 3725 gives
 * 01:02:05.000 and 90 gives 00:01:30.000. Hours above 99 simply widen the field, and zero gives
 * start, as the pre-roll breaks use.
 */
private fun formatTimeOffset(timeOffset: Long): String {
    if (timeOffset == 0L) {
        return "start"
    }
    return String.format(
        Locale.ROOT,
        "%02d:%02d:%02d.000",
        timeOffset / 3600,
        (timeOffset % 3600) / 60,
        (timeOffset) % 60,
    )
}
