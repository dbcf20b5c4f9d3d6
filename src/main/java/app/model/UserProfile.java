/*
 * Holds a user profile parsed from JSON by Gson and exposes each mapped field through a getter,
 * plus a combined full name. It is Serializable, so a whole profile can be written out, including
 * the reset token and its expiry.
 */
package app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("AgeGroup")
    private String ageGroup;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("FirstName")
    private String firstName;

    /**
     * resetToken and tokenExpiry are plain strings; nothing here parses the expiry or compares it
     * with the current time.
     */
    @Expose
    @SerializedName("ForgotPasswordToken")
    private String resetToken;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("AppUserProfileId")
    private String profileId;

    /**
     * A missing IsSubscribed key leaves subscribed at false, the Java default.
     */
    @Expose
    @SerializedName("IsSubscribed")
    private boolean subscribed;

    @Expose
    @SerializedName("LastName")
    private String lastName;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("SubscribedCode")
    private String subscribedCode;

    @Expose
    @SerializedName("TokenExpiredOn")
    private String tokenExpiry;

    @Expose
    @SerializedName("ZipCode")
    private String zipCode;

    /**
     * Shown by Employee Central in its mail field.
     */
    @Expose
    @SerializedName("Phone")
    private String phone;

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getResetToken() {
        return resetToken;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getSubscribedCode() {
        return subscribedCode;
    }

    public String getTokenExpiry() {
        return tokenExpiry;
    }

    /**
     * Joins first and last name with one space, e.g. First and Last give "First Last"; a null part
     * appears as the text null.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
