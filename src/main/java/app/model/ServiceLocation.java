/*
 * Holds one service centre as Gson reads it from JSON, with each exposed field bound to its
 * capitalised key and every weekday's opening times kept as a separate string. The same object
 * serves the maps clustering library as a ClusterItem: position comes from the stored coordinates,
 * title from the name and snippet from the address. Distance is not part of the JSON; it stays
 * null until setDistance fills it in after loading.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * One centre of the locator. The position is built from latitude and longitude on each call,
 * because LatLng is not Serializable.
 */
public class ServiceLocation implements Serializable, ClusterItem {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("Phone")
    private String phone;
    @Expose
    @SerializedName("Website")
    private String website;
    @Expose
    @SerializedName("SundayTiming")
    private String sundayTiming;
    @Expose
    @SerializedName("MondayTiming")
    private String mondayTiming;
    @Expose
    @SerializedName("TuesdayTiming")
    private String tuesdayTiming;
    @Expose
    @SerializedName("WednesdayTiming")
    private String wednesdayTiming;
    @Expose
    @SerializedName("ThursdayTiming")
    private String thursdayTiming;
    @Expose
    @SerializedName("FridayTiming")
    private String fridayTiming;
    @Expose
    @SerializedName("SaturdayTiming")
    private String saturdayTiming;
    @Expose
    @SerializedName("SpecialTiming")
    private String specialTiming;
    /**
     * The JSON key is IsOpen while the field is open, so renaming either side breaks the binding;
     * a missing key leaves the default false.
     */
    @Expose
    @SerializedName("IsOpen")
    private boolean open;
    /**
     * Coordinates are plain doubles, so a centre whose JSON lacks them sits at 0.0, 0.0 rather
     * than failing.
     */
    @Expose
    @SerializedName("Latitude")
    private double latitude;
    @Expose
    @SerializedName("Longitude")
    private double longitude;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("Category")
    private String category;
    /**
     * The amount is kept as received text and is never parsed as a number here.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;
    /**
     * Whole miles from the user, set by PlaceFinder; null until known.
     */
    private String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getSundayTiming() {
        return sundayTiming;
    }

    public String getMondayTiming() {
        return mondayTiming;
    }

    public String getTuesdayTiming() {
        return tuesdayTiming;
    }

    public String getWednesdayTiming() {
        return wednesdayTiming;
    }

    public String getThursdayTiming() {
        return thursdayTiming;
    }

    public String getFridayTiming() {
        return fridayTiming;
    }

    public String getSaturdayTiming() {
        return saturdayTiming;
    }

    public String getSpecialTiming() {
        return specialTiming;
    }

    public boolean isOpen() {
        return open;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount() {
        return amount;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * No format check is made; the caller supplies the finished text.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Delegates to getLatLng, so the clustering library and other callers always see the same
     * coordinates.
     */
    @Override
    public LatLng getPosition() {
        return getLatLng();
    }

    /**
     * The clustering library takes the name as the marker title and the address as its snippet.
     */
    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return address;
    }
}
