package app.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class Contact implements Serializable {
    @x1.a_2
    @x1.c_2("Department")
    private String department;
    @x1.a_2
    @x1.c_2("Emailaddress")
    private String email;

    @x1.a_2
    @x1.c_2("firstName")
    private String firstName;

    @x1.a_2
    @x1.c_2("lastName")
    private String lastName;
    @x1.a_2
    @x1.c_2("Mobilephone")
    private String mobile;
    @x1.a_2
    @x1.c_2("Name")
    private String name;
    @x1.a_2
    @x1.c_2("Office")
    private String office;
    /**
     * photo has no serialized-name annotation and no setter, so getPhoto returns null unless the
     * field is set some other way.
     */
    private Bitmap photo;
    @x1.a_2
    @x1.c_2("Telephonenumber")
    private String phone;
    @x1.a_2
    @x1.c_2("Title")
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
     * Prefers name. When name is null or empty, joins the first and last names with a space, so a
     * missing last name gives "first null".
     */
    public String getDisplayName() {
        if (name != null && !TextUtils.isEmpty(name))
            return name;
        else
            return firstName + " " + lastName;
    }
}
