package com.rallatix.domain.api.syncbak.syncbaktv.api;

public enum Environment {

    Prod("prod", "https://dwidioservice.aws.syncbak.com/api/", "https://vuitlogging.aws.syncbak.com/api/"),
    Qa("qa", "https://qa-dwidioservice.aws.syncbak.com/api/", "https://qa-vuitlogging.aws.syncbak.com/api/"),
    Dev("dev", "https://dev-dwidioservice.aws.syncbak.com/api/", "https://dev-vuitlogging.aws.syncbak.com/api/"),
    Demo("demo", "https://demo-dwidioservice.aws.syncbak.com/api/", "https://demo-vuitlogging.aws.syncbak.com/api/");

    public final String name;
    public final String baseServiceEndpointUrl;
    public final String serviceEndpoint;
    public final String serviceNewEndpoint;
    public final String siteImageUrlFormat;

    /**
     * E.g. Qa gives serviceEndpoint ".../api/2.0/", and its image format ends
     * "qa/sized/%s/%dx%d.%s", leaving four placeholders for String.format.
     */
    Environment(String name, String serviceBaseEndpoint, String loggingEndpoint) {
        this.name = name;
        this.baseServiceEndpointUrl = serviceBaseEndpoint;
        this.serviceEndpoint = serviceBaseEndpoint + SERVICES_VERSION + "/";
        this.serviceNewEndpoint = loggingEndpoint + SERVICES_VERSION + "/";
        this.siteImageUrlFormat = String.format(IMAGE_URL_ENV_FORMAT, name) + IMAGE_RESOURCE_FRAGMENT_FORMAT;
    }

    /**
     * These are compile-time constants, so the enum constructors can use them even though the
     * constants are declared later.
     */
    static final String IMAGE_URL_ENV_FORMAT = "https://d1pv4des13xhh9.cloudfront.net/%s/";
    static final String IMAGE_RESOURCE_FRAGMENT_FORMAT = "sized/%s/%dx%d.%s";

    static final String SERVICES_VERSION = "2.0";
}
