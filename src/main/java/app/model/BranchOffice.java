/*
 * Holds one office read from JSON by Gson, including a nested list of BranchOffice children under
 * the branch key, so offices can nest to any depth. getBranches returns the stored list itself.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchOffice {
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("branch")
    private ArrayList<BranchOffice> branches;

    @Expose
    @SerializedName("office")
    private String office;

    public String getAddress() {
        return address;
    }

    public ArrayList<BranchOffice> getBranches() {
        return branches;
    }

    public String getOffice() {
        return office;
    }
}
