// Stands in for the maker's page router (com.bytedance.router.RouteBuilder): builds the intent of a page
// named by a route ("//host/path", or "scheme://host/path") with its parameters as extras, and opens it.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class RouteBuilder {

    private final Context context;
    private final String url;
    private final Bundle extras = new Bundle();

    RouteBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static RouteBuilder buildRoute(Context context, String url) {
        return new RouteBuilder(context, url);
    }

    public RouteBuilder withParam(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteBuilder withParam(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public RouteBuilder withParam(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouteBuilder withParam(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder withParam(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public RouteBuilder withParam(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public RouteBuilder withIntParam(String key, int value) {
        return withParam(key, value);
    }

    public RouteBuilder withStringParam(String key, String value) {
        return withParam(key, value);
    }

    public RouteBuilder withBooleanParam(String key, boolean value) {
        return withParam(key, value);
    }

    /** The page's intent with the parameters, or null when no page has the route. */
    public Intent buildIntent() {
        Class<?> page = Router.findPage(url);
        if (page == null || context == null) {
            return null;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the page; false when no page has the route. */
    public boolean open() {
        Intent intent = buildIntent();
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
