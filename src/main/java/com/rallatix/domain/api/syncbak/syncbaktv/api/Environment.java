/*
 * Lists the server environments, each with a service base URL and a logging base URL, and derives
 * from them the endpoints that callers use. The constructor calls onHost with an empty host, so
 * serviceEndpoint and serviceNewEndpoint start as the environment's own URLs with the version
 * appended. It also builds the image URL format. Enum constants are single shared instances, so
 * calling onHost on one changes its endpoints for every user of that constant.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

public enum Environment {

    Prod("prod", "https://dwidioservice.aws.syncbak.com/api/", "https://vuitlogging.aws.syncbak.com/api/"),
    Qa("qa", "https://qa-dwidioservice.aws.syncbak.com/api/", "https://qa-vuitlogging.aws.syncbak.com/api/"),
    Dev("dev", "https://dev-dwidioservice.aws.syncbak.com/api/", "https://dev-vuitlogging.aws.syncbak.com/api/"),
    Demo("demo", "https://demo-dwidioservice.aws.syncbak.com/api/", "https://demo-vuitlogging.aws.syncbak.com/api/");

    public final String name;
    public final String baseServiceEndpointUrl;
    /**
     * Not final because onHost rewrites this field and the next one; Prod, for example, starts
     * with its base URL plus "2.0/".
     */
    public String serviceEndpoint;
    public String serviceNewEndpoint;
    public final String siteImageUrlFormat;
    private final String loggingEndpoint;

    Environment(String name, String serviceBaseEndpoint, String loggingEndpoint) {
        this.name = name;
        this.baseServiceEndpointUrl = serviceBaseEndpoint;
        this.loggingEndpoint = loggingEndpoint;
        onHost("");
        // After the environment name is filled in, the result keeps four placeholders: a string,
        // two integers and a string.
        this.siteImageUrlFormat = String.format(IMAGE_URL_ENV_FORMAT, name) + IMAGE_RESOURCE_FRAGMENT_FORMAT;
    }

    /**
     * Applies the "service_host" setting: a host such as "http://localhost:8080/" gives
     * serviceEndpoint host + "api/2.0/" and serviceNewEndpoint host + "log/2.0/"; an empty one
     * gives back this environment's own hosts.
     */
    public Environment onHost(String host) {
        this.serviceEndpoint = (host.isEmpty() ? baseServiceEndpointUrl : host + "api/") + SERVICES_VERSION + "/";
        this.serviceNewEndpoint = (host.isEmpty() ? loggingEndpoint : host + "log/") + SERVICES_VERSION + "/";
        return this;
    }

    /**
     * These are compile-time constants, which is why the enum constructor may read them; Java
     * forbids reading other static fields there.
     */
    static final String IMAGE_URL_ENV_FORMAT = "https://d1pv4des13xhh9.cloudfront.net/%s/";
    static final String IMAGE_RESOURCE_FRAGMENT_FORMAT = "sized/%s/%dx%d.%s";

    static final String SERVICES_VERSION = "2.0";
}
