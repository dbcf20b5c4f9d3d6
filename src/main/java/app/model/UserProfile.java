package app.model;

import java.io.Serializable;

/**
 * Holds resetToken and tokenExpiry. Because the class is Serializable, both are written out with
 * the profile.
 */
public class UserProfile implements Serializable {

    @x1.a_2
    @x1.c_2("AgeGroup")
    private String ageGroup;

    @x1.a_2
    @x1.c_2("Email")
    private String email;

    @x1.a_2
    @x1.c_2("FirstName")
    private String firstName;

    @x1.a_2
    @x1.c_2("ForgotPasswordToken")
    private String resetToken;

    @x1.a_2
    @x1.c_2("Gender")
    private String gender;

    @x1.a_2
    @x1.c_2("AppUserProfileId")
    private String profileId;

    /**
     * A primitive, so it reads false whenever no value was set.
     */
    @x1.a_2
    @x1.c_2("IsSubscribed")
    private boolean subscribed;

    @x1.a_2
    @x1.c_2("LastName")
    private String lastName;

    @x1.a_2
    @x1.c_2("State")
    private String state;

    @x1.a_2
    @x1.c_2("SubscribedCode")
    private String subscribedCode;

    /**
     * Kept as the raw server string. Nothing here parses or compares it.
     */
    @x1.a_2
    @x1.c_2("TokenExpiredOn")
    private String tokenExpiry;

    @x1.a_2
    @x1.c_2("ZipCode")
    private String zipCode;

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
     * No null checks. A missing last name gives "first null".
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
