/*
 * Gson maps one group member from the JSON keys named in the annotations. All fields but is_poked
 * are read-only after parsing; setIs_poked lets the app change the poke count locally without a
 * new reply.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One member of a group; status is "Pending", "Accepted" or "Declined".
 */
public class GroupMembers {
    @SerializedName("friend_id")
    String friend_id;
    @SerializedName("avtar_large")
    String avtar_large;
    @SerializedName("status")
    String status;
    @SerializedName("is_poked")
    int is_poked;
    @SerializedName("isOwner")
    boolean isOwner;

    public String getFriend_id() {
        return friend_id;
    }

    public String getAvtar_large() {
        return avtar_large;
    }

    public String getStatus() {
        return status;
    }

    public int getIs_poked() {
        return is_poked;
    }

    public void setIs_poked(int is_poked) {
        this.is_poked = is_poked;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
