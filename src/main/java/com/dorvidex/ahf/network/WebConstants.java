/*
 * Collects the endpoint URLs, format patterns, key strings, map and store links, and notification
 * payload keys used by the network layer, and builds the store-locator query URL.
 * getLocationFilterUrl joins a fixed base and category prefix, a geo part and a tag part, then the
 * fixed paging and field properties. Each of the two middle parts comes from a helper that numbers
 * its entries from zero and encodes their values.
 */
package com.dorvidex.ahf.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;

import java.util.ArrayList;

/**
 * Service end points class.
 */

public class WebConstants {

    /**
     * VolleyRequestHandler.cancelAllPendingRequests passes this tag to Volley, so cancelling
     * reaches only requests that carry it.
     */
    public static final String REQUEST_KEY = "VolleyRequest";

    public static final String BASE_URL = "https://203.0.113.10:60";

    public static final String EMPLOYEE_LOGIN_URL = "https://sso.connect.pingidentity.com/sso/sp/initsso?saasid=YOUR_SAAS_ID&idpid=YOUR_IDP_ID";

    /**
     * Ends with '?', so a query appended to it needs no separator.
     */
    public static final String EVENTS_LIST_URL = BASE_URL + "/api/event/allevents?";

    public static final String EVENTS_FILTER = "stateList=%s";

    public static final String STATE_LIST_URL = BASE_URL + "/api/states";

    public static final String REGISTER_NOTIFICATION_TOKEN_URL = BASE_URL + "/api/notification";

    public static final String SUBSCRIBE_URL = "https://us15.api.mailchimp.com/3.0/lists/YOUR_LIST_ID/members";

    public static final String UPDATE_SUB_STATUS_URL = BASE_URL + "/api/userinfo/udaptesubscribestatus";

    /**
     * The %s takes the search string; nothing in this class encodes it.
     */
    public static final String EMPLOYEE_DIRECTORY_URL = BASE_URL + "/api/employeelookup/search?searchString=%s";

    /**
     * Also serves as the timeout of VolleyRequestHandler's shared retry policy.
     */
    public static final int DEFAULT_TIMEOUT_MS = 5000;

    public static final int MAX_RETRIES = 3;

    public static final String KEY_AMPERSAND = "&";
    // Methods
    public static final int GET_METHOD = Request.Method.GET;
    public static final int POST_METHOD = Request.Method.POST;
    public static final int PUT_METHOD = Request.Method.PUT;
    public static final int PATCH_METHOD = Request.Method.PATCH;

    public static final String EVENTS_ITEM_URL = BASE_URL + "/api/event/%s";

    /**
     * SyncManager uses this as is, trailing '?' included, with no filter appended.
     */
    public static final String LOCATIONS_LIST_URL = BASE_URL + "/api/location?";
    public static final String LOCATIONS_FILTER = "serviceList=%s";

    public static final String LOCATION_URL = "https://api.sweetiq.com/store-locator/public/locations/YOUR_LOCATOR_ID?searchFields[0]=";
    public static final String LOCATION_FILTER_BASE_URL = "https://api.sweetiq.com/store-locator/public/locations/YOUR_LOCATOR_ID";

    /**
     * Starts with '&' and is always the last part of getLocationFilterUrl's result.
     */
    public static final String LOCATION_FILTER_PROPERTIES = "&perPage=1000&page=1&search=&searchFields[0]=name&clientIds[0]=YOUR_CLIENT_ID";
    public static final String LOCATION_FILTER_CATEGORY = "?categories=";
    /**
     * The first %s is the zero-based entry index and the second the encoded value, as filled by
     * getTagsUrl; LOCATION_FILTER_GEO below is filled the same way by getGeoUrl.
     */
    public static final String LOCATION_FILTER_TAG = "tag[%s]=%s";
    public static final String LOCATION_FILTER_GEO = "geo[%s]=%s";
    public static final String EVENT_LOCATION_FILTER = "Filter by user location";

    public static final String SERVICE_LIST_URL = BASE_URL + "/api/location/services";

    public static final String REGISTER_USER_LOGIN_URL = BASE_URL + "/api/userinfo/appuserlogin";

    public static final String AGE_GROUP_LIST_URL = BASE_URL + "/api/userinfo/getagegroup";

    public static final String USER_INFO_UPDATE_URL = BASE_URL + "/api/userinfo/updateuserinfo";

    public static final String FORGOT_PASSWORD_URL = BASE_URL + "/api/userinfo/forgotpassword";

    public static final String PIN_VALIDATION_URL = BASE_URL + "/api/userinfo/validateresettoken";

    public static final String USER_REGISTER_URL = BASE_URL + "/api/userinfo/registeruserinfo";

    public static final String CHANGE_PASSWORD_URL = BASE_URL + "/api/userinfo/changepassword";

    public static final String PASSWORD_RESET_URL = BASE_URL + "/api/userinfo/resetpassword";

    public static final String CONTACT_US_URL = BASE_URL;

    public static final String NOTIFICATION_EVENT_ID = "eventId";

    public static final String NOTIFICATION_DESCRIPTION = "body";

    public static final String CHIMP_SUBSCRIBE = "subscribed";

    public static final String CHIMP_UNSUBSCRIBE = "unsubscribed";

    public static final String SUBSCRIBE_API_KEY = "apikey YOUR_MAILCHIMP_API_KEY";

    public static final String NOTIFICATION_DATA_PAYLOAD_TITLE = "title";

    public static final String MAP_DIRECTION_BASE_URL = "http://maps.google.com/maps?";

    public static final String MAP_DIRECTION_START_ADDRESS = "saddr=";

    public static final String MAP_DIRECTION_DESTINATION_ADDRESS = "daddr=";

    /**
     * Android geo URI with two placeholders joined by a comma in the query.
     */
    public static final String GOOGLE_MAP_DIRECTION_API = "geo:0,0?q=%s,%s";

    public static final String GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps";

    public static final String MARKET_LINK = "market://details?id=";

    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * With both lists null or empty, the result is the base URL, then '?categories=' with no
     * value, then LOCATION_FILTER_PROPERTIES.
     */
    public static String getLocationFilterUrl(ArrayList<String> filters, ArrayList<String> tags) {
        String url = LOCATION_FILTER_BASE_URL + LOCATION_FILTER_CATEGORY;
        String filter = getGeoUrl(filters) + getTagsUrl(tags);
        // The concatenation is never null; it is empty only when both helpers return "", and then
        // no extra ampersand is added.
        if (filter != null && !TextUtils.isEmpty(filter)) {
            url += filter;
            url += KEY_AMPERSAND;
        }
        url += LOCATION_FILTER_PROPERTIES;
        return url;
    }

    /**
     * Returns "" for a null or empty list; otherwise it returns a leading '&' and then
     * geo[i]=value pairs joined by '&'. For example, ["40.7", "-74.0"] gives
     * "&geo[0]=40.7&geo[1]=-74.0", since Uri.encode leaves digits, '.' and '-' as they are.
     */
    private static String getGeoUrl(ArrayList<String> filters) {
        String geoUrl = "";
        if (filters != null && !filters.isEmpty()) {
            geoUrl = geoUrl + KEY_AMPERSAND;
            for (int index = 0; index < filters.size(); index++) {
                String geoIndexFilter = String.format(LOCATION_FILTER_GEO, index, Uri.encode(filters.get(index)));
                geoUrl += geoIndexFilter;

                // Adds a separator between entries only, none after the last.
                if (index < filters.size() - 1) {
                    geoUrl += KEY_AMPERSAND;
                }
            }
        }
        return geoUrl;
    }

    /**
     * Same shape as getGeoUrl with tag[i] keys: ["kids club"] gives "&tag[0]=kids%20club", as
     * Uri.encode turns the space into %20.
     */
    private static String getTagsUrl(ArrayList<String> tags) {
        String tagUrl = "";
        if (tags != null && !tags.isEmpty()) {
            tagUrl = tagUrl + KEY_AMPERSAND;
            for (int index = 0; index < tags.size(); index++) {
                String tagIndexFilter = String.format(LOCATION_FILTER_TAG, index, Uri.encode(tags.get(index)));
                tagUrl += tagIndexFilter;

                if (index < tags.size() - 1) {
                    tagUrl += KEY_AMPERSAND;
                }
            }
        }

        if (tagUrl.contains(" ")) {
            return tagUrl.replaceAll(" ", "%20");
        }
        return tagUrl;
    }
}
