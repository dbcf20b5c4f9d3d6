package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state: its name is what spinners and the events filter show.
 */
public class StateRecord {

    @Expose
    @SerializedName("State")
    private String name;

    @Expose
    @SerializedName("StateId")
    private int stateId;

    public String getState() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStateId() {
        return stateId;
    }

    @Override
    public String toString() {
        return name;
    }
}
