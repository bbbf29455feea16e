/*
 * Holds one side's notification state from a LEFT, RIGHT or CENTER object: a flag and an int type,
 * which default to false and 0 when their keys are missing.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

public class NotifcationType {
    @SerializedName("isNotification")
    boolean isNotification;
    @SerializedName("typeOfNotification")
    int typeOfNotification;

    public boolean isNotification() {
        return isNotification;
    }

    public void setIsNotification(boolean notification) {
        isNotification = notification;
    }

    public int getTypeOfNotification() {
        return typeOfNotification;
    }

    public void setTypeOfNotification(int typeOfNotification) {
        this.typeOfNotification = typeOfNotification;
    }
}
