package app.model;

import java.util.ArrayList;

public class BranchOffice {
    @x1.a_2
    @x1.c_2("address")
    private String address;

    /**
     * Offices nest through branches. Nothing here creates the list, so it can be null.
     */
    @x1.a_2
    @x1.c_2("branch")
    private ArrayList<BranchOffice> branches;

    @x1.a_2
    @x1.c_2("office")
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
