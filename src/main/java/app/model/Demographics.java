/*
 * Holds one age group read from JSON. toString returns the group text, so the object prints as its
 * label wherever toString is used, and it returns null when no group is set.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Demographics {
    @Expose
    @SerializedName("AgeGroup")
    private String ageGroup;

    @Expose
    @SerializedName("AgeGroupId")
    private int ageGroupId;

    public String getAgeGroup() {
        return ageGroup;
    }

    public int getAgeGroupId() {
        return ageGroupId;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    @Override
    public String toString() {
        return ageGroup;
    }
}
