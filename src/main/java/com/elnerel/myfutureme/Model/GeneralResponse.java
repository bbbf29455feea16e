package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The common reply envelope: status and a description.
 */
public class GeneralResponse {
    /**
     * Keys must match the reply's JSON names exactly; a missing key leaves false or null.
     */
    @SerializedName("status")
    boolean status;
    @SerializedName("description")
    String description;

    public boolean isStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
