package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page;
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip;
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod;

import java.util.List;

/**
 * Json Deserialization model for a single group of curated content.
 */
public final class ContentGroup {
    /**
     * Known typeId values.
     */
    public static final int GROUP_TYPE_SHOWS = 0x01;
    public static final int GROUP_TYPE_CURATED_CHANNELS = 0x05;
    public final int groupId;
    public final int typeId;
    public final int categoryId;
    public final String displayName;
    /**
     * The constructor never assigns content, so objects built here keep it null.
     */
    public final List<Episode> content = null;
    public final Playlist[] playlists;
    public final Show[] shows;
    public final Channel[] channelobjects;
    public final Marquee[] marquees;
    public final Show show;
    public final PublisherItem[] publishers;
    public final PublisherItem publisher;
    public final EventItem[] liveEvents;
    public final ContactSection[] contactSections;
    public final int appId;
    public final int pageId;
    public final Page[] pages;
    public final int order;
    /**
     * Channel ids as ints. The full Channel objects go in channelobjects.
     */
    public final int[] channels;
    public final PubVod[] vods;
    public final PubClip[] clips;


    /**
     * Arrays are stored by reference and may be null. Parameter order differs from field order:
     * vods and clips come before show and channels.
     */
    public ContentGroup(final int groupId, final int typeId, final int categoryId, final String displayName,
                        final Playlist[] playlists, final Show[] shows, final Marquee[] marquees,
                        final Page[] pages, final PubVod vods[], final PubClip[] clips, final Show show, final int[] channels,
                        final Channel[] channelsObjects, final PublisherItem[] publishers,
                        final PublisherItem publisher, final EventItem[] liveEvents,
                        final ContactSection[] contactSections, final int appId,
                        final int pageId, final int order) {
        this.groupId = groupId;
        this.typeId = typeId;
        this.categoryId = categoryId;
        this.displayName = displayName;
        this.playlists = playlists;
        this.shows = shows;
        this.marquees = marquees;
        this.pages = pages;
        this.show = show;
        this.channels = channels;
        this.channelobjects = channelsObjects;
        this.publisher = publisher;
        this.publishers = publishers;
        this.liveEvents = liveEvents;
        this.contactSections = contactSections;
        this.appId = appId;
        this.pageId = pageId;
        this.order = order;
        this.vods = vods;
        this.clips = clips;
    }
}
