package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Streamable whose schedule and VOD list are attached after construction through the setters.
 */
public class Channelv0 extends Streamable {

    /**
     * Values for statusCode.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_OUT_OF_MARKET = 1;
    public static final String PROFILE_LOOPED = "looped";
    private final int order;
    public final String statusMessage;
    public final String scheduleUrl;
    public final HashMap<String, String> scheduleUrls;
    public final int statusCode;
    public final int parentStationId;
    public final int marketId;
    public final int broadcastMarketId;
    public final String city;
    public final String state;
    @SerializedName("adDataV1")
    public final AdMetadata adMetadata;
    @SerializedName("offAirProfile")
    public final String offAirProfile;
    @SerializedName("oom")
    public final boolean outOfMarket;
    private Schedule schedule;
    private List<Vod> vods;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(final Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Returns null when there is no schedule or the schedule has no items.
     */
    public ScheduleItem getCurrentScheduleItem() {
        if (!hasSchedule()) {
            return null;
        }
        return schedule.getCurrentScheduleItem();
    }

    public void setVods(final List<Vod> vods) {
        this.vods = vods;
    }

    public List<Vod> getVods() {
        return vods;
    }

    public boolean isInMarket() {
        return true;
    }

    /**
     * False for a null schedule and for one with no items.
     */
    public boolean hasSchedule() {
        return schedule != null && schedule.hasItems();
    }

    /**
     * False for a null or empty list.
     */
    public boolean hasVods() {
        return vods != null && !vods.isEmpty();
    }

    public boolean isOnAir() {
        return schedule != null && schedule.isOnAir();
    }


    public Channelv0(final int id,
                     final int stationId,
                     final String name,
                     final String description,
                     final boolean isApproved,
                     final SiteImage[] tileImages,
                     final int streamTypeId,
                     final String streamUrl,
                     final int statusCode,
                     final String statusMessage,
                     final int parentStationId,
                     final int order,
                     final ScheduleItem[] comingUp,
                     final String scheduleUrl,
                     final HashMap<String, String> scheduleUrls,
                     final String offAirProfile,
                     final String city,
                     final String state,
                     final int broadcastMarketId,
                     final boolean outOfMarket,
                     final int marketId,
                     final float latitude,
                     final float longitude,
                     final String streamQualityOverride,
                     final int streamTokenOverride) {

        // Arrays.asList throws on a null tileImages array. The resulting list is fixed-size and
        // backed by that array.
        super(id,
                stationId,
                description,
                name,
                Arrays.asList(tileImages),
                isApproved,
                streamTypeId,
                streamUrl,
                -1.0);

        this.statusMessage = statusMessage;
        this.order = order;
        this.scheduleUrl = scheduleUrl;
        this.statusCode = statusCode;
        this.parentStationId = parentStationId;
        this.offAirProfile = offAirProfile;
        this.city = city;
        this.state = state;
        this.marketId = marketId;
        this.broadcastMarketId = broadcastMarketId;
        // Objects built here always have null adMetadata. It carries a value only when read from
        // the adDataV1 JSON key.
        this.adMetadata = null;
        this.outOfMarket = outOfMarket;
        this.scheduleUrls = scheduleUrls;
    }
}
