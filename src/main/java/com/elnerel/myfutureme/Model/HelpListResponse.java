/*
 * Wraps a reply that lists help entries, together with a status flag and a GroupDetails object
 * taken from the "centerGroup" key, the same key HomeGroupInformation reads.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpListResponse {
    /**
     * An empty JSON array gives an empty list, while a missing key leaves this null.
     */
    @SerializedName("help_list")
    ArrayList<HelpList> help_list;
    @SerializedName("status")
    boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @SerializedName("centerGroup")
    GroupDetails groupDetails;

    public ArrayList<HelpList> getHelp_list() {
        return help_list;
    }

    public void setHelp_list(ArrayList<HelpList> help_list) {
        this.help_list = help_list;
    }

    public GroupDetails getGroupDetails() {
        return groupDetails;
    }

    public void setGroupDetails(GroupDetails groupDetails) {
        this.groupDetails = groupDetails;
    }
}
