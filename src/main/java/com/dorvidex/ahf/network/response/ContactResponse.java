/*
 * Maps only the Data array of a reply into a list of BranchOffice, which is left null when Data is
 * absent.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;

import app.model.BranchOffice;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {
    @SerializedName("Data")
    private ArrayList<BranchOffice> contactsList;

    public ArrayList<BranchOffice> getContactsList() {
        return contactsList;
    }
}
