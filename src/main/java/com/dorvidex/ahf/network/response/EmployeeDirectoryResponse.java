/*
 * Wraps a directory reply's Data array of Contact and searches it, returning the matches sorted by
 * display name.
 */
package com.dorvidex.ahf.network.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.model.Contact;

import com.google.gson.annotations.SerializedName;

public class EmployeeDirectoryResponse {
    @SerializedName("Data")
    private ArrayList<Contact> employeeList;

    public ArrayList<Contact> getEmployeeList() {
        return employeeList;
    }

    /**
     * Keeps a contact when its first name, last name or title starts with the lowercased query, or
     * its department contains it. For "an", first name "Anna" or department "Finance" matches, but
     * last name "Logan" does not. Both the query and the Data list must be non-null.
     */
    public ArrayList<Contact> getEmployeeList(String searchText) {
        String text = searchText.toLowerCase();
        ArrayList<Contact> list = new ArrayList<Contact>();
        for (Contact contact : employeeList) {
            if ((contact.getFirstName() != null && contact.getFirstName().toLowerCase().startsWith(text)) ||
            (contact.getLastName() != null && contact.getLastName().toLowerCase().startsWith(text)) ||
                    (contact.getDepartment() != null && contact.getDepartment().toLowerCase().contains(text)) ||
                    (contact.getTitle() != null && contact.getTitle().toLowerCase().startsWith(text))) {
                list.add(contact);
            }
        }

        Collections.sort(list, new NameComparator());
        return list;
    }

    public class NameComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact left, Contact right) {
            // compareTo orders by UTF-16 code units, so names starting with uppercase letters sort
            // before those starting with lowercase ones.
            return left.getDisplayName().compareTo(right.getDisplayName());
        }
    }
}
