package com.network.http.core.config;

/**
 * Holds the base URL of the backend that relative request paths are joined to.
 */
public class HostManager {

    private static final HostManager instance = new HostManager();

    private String baseUrl = "";

    public static HostManager getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * An absolute URL stays as it is; a path is joined to the base URL with exactly one slash.
     */
    public String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + (url.startsWith("/") ? url : "/" + url);
    }
}
