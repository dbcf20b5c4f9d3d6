/*
 * Represents one contact parsed from JSON by Gson, with getters over the mapped fields and a
 * derived display name. It is Serializable, and the transient photo is left out of Java
 * serialization.
 */
package app.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact implements Serializable {
    @Expose
    @SerializedName("Department")
    private String department;
    @Expose
    @SerializedName("Emailaddress")
    private String email;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("Mobilephone")
    private String mobile;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Office")
    private String office;
    /**
     * photo is transient (Gson and serialization skip it) and has no setter, so getPhoto returns
     * null unless the field is set some other way.
     */
    private transient Bitmap photo;
    @Expose
    @SerializedName("Telephonenumber")
    private String phone;
    @Expose
    @SerializedName("Title")
    private String title;

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOffice() {
        return this.office;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns name when it is non-empty; otherwise joins firstName and lastName with one space,
     * e.g. First and Last give "First Last", and a null part appears as the text null through
     * string concatenation.
     */
    public String getDisplayName() {
        if (name != null && !TextUtils.isEmpty(name))
            return name;
        else
            return firstName + " " + lastName;
    }
}
