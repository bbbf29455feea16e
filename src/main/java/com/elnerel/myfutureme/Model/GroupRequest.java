/*
 * Carries the "group_request" object of a group reply: an int group id and two name strings, which
 * Gson binds by field through their @SerializedName keys.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

public class GroupRequest {
    @SerializedName("Groupid")
    int Groupid;
    @SerializedName("GroupAdminname")
    String GroupAdminname;

    public String getGroupResolutionname() {
        return GroupResolutionname;
    }

    public void setGroupResolutionname(String groupResolutionname) {
        GroupResolutionname = groupResolutionname;
    }

    /**
     * Declared below its accessors; Java allows this, and Gson still binds the field to
     * "GroupResolutionname".
     */
    @SerializedName("GroupResolutionname")
    String GroupResolutionname;

    public int getGroupid() {
        return Groupid;
    }

    public void setGroupid(int groupid) {
        Groupid = groupid;
    }

    public String getGroupAdminname() {
        return GroupAdminname;
    }

    public void setGroupAdminname(String groupAdminname) {
        GroupAdminname = groupAdminname;
    }
}
