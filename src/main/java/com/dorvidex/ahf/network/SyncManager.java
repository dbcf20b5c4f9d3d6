/*
 * Downloads three reference lists in a fixed chain: locations, then services, then states. Each
 * step's request is queued only from the previous step's success callback, after that response
 * reported success and its raw data was written to a file. syncLocationsData starts the chain when
 * no sync time is stored or at least 24 whole hours have passed. Only the state step stamps the
 * time in the shared user preferences, and every error listener is empty, so a failed request
 * simply ends the chain.
 */
package com.dorvidex.ahf.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.request.ServiceLocationRequest;
import com.dorvidex.ahf.network.request.ServiceRequest;
import com.dorvidex.ahf.network.request.StateRequest;
import com.dorvidex.ahf.network.response.LocationResponse;
import com.dorvidex.ahf.network.response.ServiceResponse;
import com.dorvidex.ahf.network.response.StateResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;

import app.util.FileUtils;
import util.AppServiceLocator;

import app.model.UserPrefs;

public class SyncManager {
    /**
     * Fetched once from the service locator; syncLocationsData reads it and the state step writes
     * it, so it carries the sync time between calls.
     */
    private UserPrefs userPrefs;

    public SyncManager() {
        userPrefs = AppServiceLocator.getInstance().getUserPrefs();
    }

    private void loadServiceLocations() {
        String url = WebConstants.LOCATIONS_LIST_URL;

        // A network error stops the chain here with nothing saved and the sync time unchanged.
        Response.ErrorListener errorListner = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        // Response listner for handling the Web Response on success
        ServiceLocationRequest.OnRequestCompleteListener requestCompleteListener = new ServiceLocationRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(LocationResponse mResponse) {
                // The sync time is set only once the last list (states) is saved, so a step that
                // fails is synced again on the next start.
                boolean saved = mResponse.isSuccess()
                        && FileUtils.saveToFile(BaseApplication.getAppContext(), mResponse.getResponseData(), "locations.txt");
                // Runs whether or not the response succeeded or the file was saved, so the
                // locator's list is replaced each time this callback runs.
                AppServiceLocator.getInstance().setLocations(mResponse.getServiceLocationList());
                if (saved) {
                    loadServicesList();
                }
            }
        };

        ServiceLocationRequest newRequest = new ServiceLocationRequest(url, errorListner, requestCompleteListener);
        VolleyRequestHandler.getInstance().addRequest(newRequest);
    }

    /**
     * Second step; being public it can also be called alone, and on success it still goes on to
     * the state list and then sets the sync time.
     */
    public void loadServicesList() {
        // Response listner for handling the Error Response
        Response.ErrorListener errorListner = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // Response listner for handling the Web Response on success
        ServiceRequest.OnRequestCompleteListener requestCompleteListener = new ServiceRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(ServiceResponse mResponse) {
                // The short-circuit && writes the file only for a successful response, and a
                // failed write stops the chain as well.
                if (mResponse.isSuccess() && FileUtils.saveToFile(BaseApplication.getAppContext(), mResponse.getResponseData(), "service.txt")) {
                    loadStateList();
                }
            }
        };

        ServiceRequest newRequest = new ServiceRequest(errorListner, requestCompleteListener);
        VolleyRequestHandler.getInstance().addRequest(newRequest);
    }

    public void loadStateList() {
        // Response listner for handling the Error Response
        Response.ErrorListener errorListner = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // Response listner for handling the Web Response on success
        StateRequest.OnRequestCompleteListener requestCompleteListener = new StateRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(StateResponse mResponse) {
                if (mResponse.isSuccess()) {
                    if (FileUtils.saveToFile(BaseApplication.getAppContext(), mResponse.getResponseData(), "state.txt")) {
                        // The only write of the sync time, in device-clock milliseconds, which
                        // syncLocationsData compares against.
                        userPrefs.setLastSyncTime(System.currentTimeMillis());
                    }
                }
            }
        };

        StateRequest newRequest = new StateRequest(errorListner, requestCompleteListener);
        VolleyRequestHandler.getInstance().addRequest(newRequest);
    }

    public void syncLocationsData() {
        long lastSyncTime = userPrefs.getLastSyncTime();
        boolean isMoreThanADay = false;
        if (lastSyncTime > 0) {
            // Integer division truncates: 86,340,000 ms elapsed (23 h 59 min) gives 23 and no
            // sync, while 86,400,000 ms gives 24. A stored time later than the current clock gives
            // a negative count, which stays below 24.
            long diffInHours = (System.currentTimeMillis() - lastSyncTime) / (60 * 60 * 1000);
            if (diffInHours >= 24) {
                isMoreThanADay = true;
            }
        }

        // A zero or negative stored time is treated as never synced.
        if (lastSyncTime <= 0 || isMoreThanADay) {
            loadServiceLocations();
        }
    }
}
