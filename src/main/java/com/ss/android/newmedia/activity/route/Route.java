package com.ss.android.newmedia.activity.route;

/**
 * A screen of a module, by its name and the URL that opens it.
 */
public class Route {
    public String name;
    public String url;
}
