/*
 * App configuration response: a nested Settings block read from the config key, plus RSS feeds,
 * provider records, social network entries and site images. Settings maps PascalCase JSON names to
 * camelCase fields and keeps every value as a String, so callers parse any flag or id themselves.
 * getSiteImageByType searches the images list for the first image of a requested type.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public class Configuration extends ApiResponse {
    /**
     * Every field is a String, even flag-like ones such as IsActive and EnableBannerAds, so a
     * value like "true" or "1" has to be read by the caller.
     */
    public static class Settings {
        @SerializedName("IsActive") public final String isActive;
        @SerializedName("Name") public final String name;
        @SerializedName("Description") public final String description;
        @SerializedName("HelpUrl") public final String helpUrl;
        @SerializedName("ContactEmail") public final String contactEmail;
        @SerializedName("LegalUrl") public final String legalUrl;
        @SerializedName("PrimaryColor") public final String primaryColor;
        @SerializedName("MarketSetID") public final String marketSetId;
        @SerializedName("NielsenSFCode") public final String nielsenSFCode;
        @SerializedName("NielsenAppID") public final String nielsenAppId;
        @SerializedName("NielsenStatus") public final String nielsenStatus;
        @SerializedName("TwitterName") public final String twitterName;
        @SerializedName("FacebookName") public final String facebookName;
        @SerializedName("FacebookId") public final String facebookId;
        /**
         * The JSON key AndroidAdUnitId is exposed under the shorter field name adUnitId.
         */
        @SerializedName("AndroidAdUnitId") public final String adUnitId;
        @SerializedName("EnableBannerAds") public final String enableBannerAds;
        @SerializedName("AboutUrl") public final String aboutUrl;
        @SerializedName("FeedbackUrl") public final String feedbackUrl;
        @SerializedName("DeveloperAccountEmail") public final String developerAccountEmail;
        @SerializedName("RequesterID") public final String requesterId;
        @SerializedName("SignedRequesterID") public final String signedRequesterId;
        /**
         * Read from SBTVEServiceProviderBaseUrl; the constructor takes it as its first argument.
         */
        @SerializedName("SBTVEServiceProviderBaseUrl") public final String sbTveServiceProviderBaseUrl;

        /**
         * The parameter order does not follow the field order, so positional calls must be checked
         * against this list rather than the fields. Each value is stored unchanged.
         */
        public Settings(String sbTveServiceProviderBaseUrl,
                        String facebookId,
                        String nielsenAppId,
                        String isActive,
                        String contactEmail,
                        String adUnitId,
                        String feedbackUrl,
                        String primaryColor,
                        String signedRequesterId,
                        String facebookName,
                        String nielsenSFCode,
                        String helpUrl,
                        String twitterName,
                        String enableBannerAds,
                        String developerAccountEmail,
                        String legalUrl,
                        String nielsenStatus,
                        String marketSetId,
                        String description,
                        String requesterId,
                        String name,
                        String aboutUrl) {

            this.isActive = isActive;
            this.name = name;
            this.description = description;

            this.helpUrl = helpUrl;
            this.contactEmail = contactEmail;
            this.legalUrl = legalUrl;

            this.primaryColor = primaryColor;
            this.marketSetId = marketSetId;

            this.nielsenSFCode = nielsenSFCode;
            this.nielsenAppId = nielsenAppId;
            this.nielsenStatus = nielsenStatus;

            this.twitterName = twitterName;
            this.facebookName = facebookName;
            this.facebookId = facebookId;

            this.adUnitId = adUnitId;
            this.enableBannerAds = enableBannerAds;

            this.aboutUrl = aboutUrl;
            this.feedbackUrl = feedbackUrl;

            this.developerAccountEmail = developerAccountEmail;
            this.requesterId = requesterId;
            this.signedRequesterId = signedRequesterId;

            this.sbTveServiceProviderBaseUrl = sbTveServiceProviderBaseUrl;
        }
    }

    /**
     * The whole settings block comes from the JSON key config.
     */
    @SerializedName("config") public final Settings settings;
    public final List<RssFeed> rssFeeds;
    public final List<Mvpd> mvpdInfo;
    public final List<SocialNetwork> socialNetworks;
    public final List<SiteImage> images;

    /**
     * Compares types with == and returns the first match, or null if none matches. The images list
     * must be non-null, and a null type matches only an image whose type is null.
     */
    public SiteImage getSiteImageByType(SiteImage.Type type) {
        for (SiteImage image : images) {
            if (image.type == type) return image;
        }
        return null;
    }

    /**
     * Stores the settings and the four lists as given, without copying them.
     */
    public Configuration(Settings settings, List<RssFeed> rssFeeds, List<Mvpd> mvpdInfo, List<SocialNetwork> socialNetworks, List<SiteImage> images) {
        this.settings = settings;
        this.rssFeeds = rssFeeds;
        this.mvpdInfo = mvpdInfo;
        this.socialNetworks = socialNetworks;
        this.images = images;
    }
}
