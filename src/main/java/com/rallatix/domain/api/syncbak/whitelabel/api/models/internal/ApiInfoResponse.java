/*
 * Models the API info reply: the services version under version, and under control a nested
 * version plus a timestamps block whose now value is the current server time as a Date. The nested
 * types are inner, non-static classes, so creating them by hand needs an enclosing ApiInfoResponse
 * instance.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models.internal;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
public class ApiInfoResponse {
    @SerializedName("version")
    public final String servicesVersion;

    @SerializedName("control")
    public final SupportServiceInfo supportServiceInfo;

    public ApiInfoResponse(final String servicesVersion, final SupportServiceInfo supportServiceInfo) {
        this.servicesVersion = servicesVersion;
        this.supportServiceInfo = supportServiceInfo;
    }

    public class SupportServiceInfo {
        @SerializedName("version")
        public final String version;

        @SerializedName("timestamps")
        public final Timestamps timestamps;

        public SupportServiceInfo(final String version, final Timestamps timestamps) {
            this.version = version;
            this.timestamps = timestamps;
        }
    }

    public class Timestamps {
        @SerializedName("now")
        public final Date currentServerTime;

        public Timestamps(final Date currentServerTime) {
            this.currentServerTime = currentServerTime;
        }
    }
}
