/*
 * Reports whether the player's current track mapping contains any subtitle tracks. The public
 * entry resets a static flag and scans every renderer. Each renderer that has at least one track
 * group is classified by type, and only the text type sets the flag, which is then returned. A
 * missing mapping returns false. No dialog is shown; apart from the flag, the only output is
 * logging.
 */
package com.rallatix.player;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class TrackSelectionDialog {

    private static final String TAG = "TrackSelectionDialog";
    /**
     * Because the flag is static, one value is shared across all calls, and the public entry
     * resets it before each scan.
     */
    private static  boolean hasSubtitle = false;
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        hasSubtitle = false;
        // The mapping is null before any tracks have been mapped, and the method then returns
        // false.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            willHaveContent(mappedTrackInfo);
        }
        Log.e(TAG, "willHaveContent:hasSubtitle: " + hasSubtitle);
        return hasSubtitle;
    }

    /**
     * Visits every renderer, but its result reaches the caller only through hasSubtitle, because
     * this overload returns false.
     */
    public static boolean willHaveContent(MappingTrackSelector.MappedTrackInfo mappedTrackInfo){
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            showTabForRenderer(mappedTrackInfo, i);
        }
        return false;
    }
    private static boolean showTabForRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        Log.e(TAG, "showTabForRenderer:rendererIndex: " + rendererIndex);

        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        // A renderer with no track groups stops here, so an empty text renderer never sets the
        // flag.
        if (trackGroupArray.length == 0) {

            Log.e(TAG, "showTabForRenderer:trackGroupArray.length: is 0 " );

            return false;
        }
        Log.e(TAG, "showTabForRenderer:trackGroupArray.length: is : " + trackGroupArray.length );

        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return isSupportedTrackType(trackType);
    }

    private static boolean isSupportedTrackType(int trackType) {
        // Audio, video and text all count as supported, but only text sets hasSubtitle, and any
        // other type returns false.
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                Log.e(TAG, "isSupportedTrackType: TRACK_TYPE_AUDIO:" + trackType );

                return true;
            case C.TRACK_TYPE_VIDEO:
                Log.e(TAG, "isSupportedTrackType: TRACK_TYPE_VIDEO:" + trackType );

                return true;case C.TRACK_TYPE_TEXT:
                hasSubtitle = true;
                Log.e(TAG, "isSupportedTrackType: TRACK_TYPE_TEXT:" + trackType );

                return true;
            default:
                Log.e(TAG, "isSupportedTrackType: default:" + trackType );
                return false;
        }
    }
}
