/*
 * Lists the service environments, each with a base service URL and an image URL pattern; onHost
 * lets a caller redirect the service endpoint.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

public enum  Environment {
    Prod("prod", "https://whitelabelservices.example/"),
    Qa("qa", "https://qa-whitelabelservices.example/"),
    Dev("dev", "https://dev-whitelabelservices.example/"),
    Demo("demo", "https://demo-whitelabelservices.example/");


    public final String name;
    /**
     * Not final: onHost rewrites it on the enum constant itself, so the change is seen
     * process-wide by every user of that environment.
     */
    public String serviceEndpoint;
    public final String baseServiceEndpointUrl;
    public final String siteImageUrlFormat;

    static final String SERVICES_VERSION = "v3";
    static final String IMAGE_URL_ENV_FORMAT = "https://images.example/%s/";
    static final String IMAGE_RESOURCE_FRAGMENT_FORMAT = "sized/%s/%dx%d.%s";

    private Environment(String name, String baseServiceEndpoint){
        this.name = name;
        this.baseServiceEndpointUrl = baseServiceEndpoint;
        // Sets the default endpoint, which is the base URL plus v3/.
        onHost("");
        // The environment name fills the first placeholder; the four placeholders of the resource
        // fragment remain for a later String.format.
        this.siteImageUrlFormat = String.format(IMAGE_URL_ENV_FORMAT, name) + IMAGE_RESOURCE_FRAGMENT_FORMAT;
    }

    /**
     * Applies the "service_host" setting: a host such as "http://localhost:8080/" gives
     * serviceEndpoint host + "wl/v3/"; an empty one gives back this environment's own host.
     */
    public Environment onHost(String host) {
        this.serviceEndpoint = (host.isEmpty() ? baseServiceEndpointUrl : host + "wl/") + SERVICES_VERSION + '/';
        return this;
    }
}
