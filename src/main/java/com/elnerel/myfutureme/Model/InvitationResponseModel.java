package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating the own group, or asking for it, with that group.
 */
public class InvitationResponseModel {
    @SerializedName("status")
    boolean status;
    @SerializedName("description")
    String description;
    /**
     * The reply names the group "centerGroup"; the tests read group_id under the same key.
     */
    @SerializedName("centerGroup")
    GroupDetails groupDetails;

    public boolean isStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public GroupDetails getGroupDetails() {
        return groupDetails;
    }
}
