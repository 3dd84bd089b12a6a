package com.ss.android.common.util;

/**
 * Addresses of the app's own service used by the common modules.
 */
public class ApiConstants {
    public static final String API_HOST = "https://ib.service.example";
    public static final String USER_CITY_URL = API_HOST + "/location/sulite/";
    public static final String USER_CITY_CANCEL_URL = API_HOST + "/location/cancel/";
}
