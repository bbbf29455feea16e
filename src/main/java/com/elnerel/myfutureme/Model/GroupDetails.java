package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A group as the server sends it and as the stored user keeps it in GroupInfo.
 */
public class GroupDetails {
    @SerializedName("group_id")
    int group_id;
    @SerializedName("resolution")
    String resolution;
    @SerializedName("group_status")
    boolean group_status;
    /**
     * Null when the reply has no groupMembers key, so code that iterates the members must allow
     * for that.
     */
    @SerializedName("groupMembers")
    ArrayList<GroupMembers> groupMembers;

    public int getGroupId() {
        return group_id;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isGroupStatus() {
        return group_status;
    }

    public ArrayList<GroupMembers> getGroupMembers() {
        return groupMembers;
    }
}
