/*
 * Stand-in for the DLNA cast library's media item (not on Maven Central): what is sent to the renderer.
 */
package com.dlna.cast.manager.entity;

public class CastObject {
    public final String url;
    public final String id;
    public final String name;

    private CastObject(String url, String id, String name) {
        this.url = url;
        this.id = id;
        this.name = name;
    }

    public static CastObject newInstance(String url, String id, String name) {
        return new CastObject(url, id, name);
    }
}
