/*
 * Channel model that adds broadcast details (status, market, location, affiliate, ad metadata,
 * schedule URLs) to the shared Streamable fields and owns a replaceable Schedule and VOD list. The
 * constructor always wraps the given items in a new Schedule, and setSchedule swaps it out.
 * Schedule queries such as getCurrentScheduleItem and isOnAir pass through to that Schedule and
 * answer null or false when it is missing. isLooped and isInMarket derive their answers from the
 * off-air profile string and the status code.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Channel extends Streamable {

    public static final int STATUS_OK = 0;
    public static final int STATUS_OUT_OF_MARKET = 1;

    private Schedule schedule;
    public Schedule getSchedule() { return schedule; }

    /**
     * A non-null schedule also receives this channel's looped status. A null schedule is stored
     * without that call, which makes hasSchedule false.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;

        if (schedule != null) {
            schedule.setIsLoopedSchedule(isLooped());
        }
    }

    /**
     * Returns null when there is no schedule or it is empty. Otherwise the Schedule's own lookup
     * runs, and that lookup removes expired items from the head of its list.
     */
    public ScheduleItem getCurrentScheduleItem() {
        if (!hasSchedule())
            return null;

        return schedule.getCurrentScheduleItem();
    }

    private List<Vod> vods;

    public void setVods(List<Vod> vods) { this.vods = vods; }
    public List<Vod> getVods() { return vods; }

    public boolean hasSchedule() { return schedule != null && schedule.hasItems(); }

    /**
     * True only for a non-null list with at least one VOD.
     */
    public boolean hasVods() { return vods != null && !vods.isEmpty(); }

    public final String scheduleUrl;
    public final int statusCode;
    public final int parentStationId;
    /**
     * offairProfile is the receiver of equals, so a null profile throws NullPointerException
     * rather than returning false.
     */
    public boolean isLooped() {
        return offairProfile.equals(PROFILE_LOOPED);
    }
    /**
     * On air means the schedule is either live or looping; a channel with no schedule is never on
     * air.
     */
    public boolean isOnAir() {
        return schedule != null && schedule.isOnAir();
    }
    /**
     * Only status code 0 counts as in market. Code 1 and any other value count as out of market.
     */
    public boolean isInMarket() { return statusCode == STATUS_OK; }
    @SerializedName("offAirProfile") public final String offairProfile;
    public static final String PROFILE_LOOPED = "looped";
    public final String city;
    public final String state;
    public final int marketId;
    public final int broadcastMarketId;
    @SerializedName("adDataV1") public final AdMetadata adMetadata;
    /**
     * The oom flag is stored on its own and is not read by isInMarket, which uses statusCode.
     */
    @SerializedName("oom") public final boolean outOfMarket;
    public final HashMap<String, String> scheduleUrls;
    public final int networkAffiliateId;
    public final String networkAffiliation;

    public Channel(
            int mediaId,
            int id,
            String name,
            String description,
            List<SiteImage> images,
            boolean isFeatured,
            int position,
            String seoFriendlySlug,
            int channelStatusId,
            int parentStationId,
            String scheduleUrl,
            String offairProfile,
            String city,
            String state,
            int marketId,
            int broadcastMarketId,
            AdMetadata adMetadata,
            boolean isOutOfMarket,
            HashMap<String, String> scheduleUrls,
            int networkAffiliateId,
            String networkAffiliation,
            List<ScheduleItem> scheduleItems) {

        // The last Streamable argument is always -1 for a channel.
        super(mediaId, id, description, name, images, isFeatured, position, seoFriendlySlug, -1);

        this.scheduleUrl = scheduleUrl;
        this.statusCode = channelStatusId;
        this.parentStationId = parentStationId;
        this.offairProfile = offairProfile;
        this.city = city;
        this.state = state;
        this.marketId = marketId;
        this.broadcastMarketId = broadcastMarketId;
        this.adMetadata = adMetadata;
        this.outOfMarket = isOutOfMarket;
        this.scheduleUrls = scheduleUrls;
        this.networkAffiliateId = networkAffiliateId;
        this.networkAffiliation = networkAffiliation;

        // A Schedule object exists even when scheduleItems is null or empty; hasSchedule then
        // reports false.
        this.schedule = new Schedule(scheduleItems);
    }
}
