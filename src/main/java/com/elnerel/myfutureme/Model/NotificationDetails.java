/*
 * Groups three NotifcationType objects that Gson reads from the keys LEFT, RIGHT and CENTER of a
 * "notification_details" JSON object.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Notification update for three group
 */

public class NotificationDetails {
    /**
     * A side missing from the JSON stays null.
     * {"LEFT":{"isNotification":true,"typeOfNotification":2}} gives a left type of true and 2
     * while right and center are null, so check each side before use.
     */
    @SerializedName("LEFT")
    NotifcationType leftNotifcationType;
    @SerializedName("RIGHT")
    NotifcationType rightNotifcationType;
    @SerializedName("CENTER")
    NotifcationType centretNotifcationType;

    public NotifcationType getLeftNotifcationType() {
        return leftNotifcationType;
    }

    public void setLeftNotifcationType(NotifcationType leftNotifcationType) {
        this.leftNotifcationType = leftNotifcationType;
    }

    public NotifcationType getRightNotifcationType() {
        return rightNotifcationType;
    }

    public void setRightNotifcationType(NotifcationType rightNotifcationType) {
        this.rightNotifcationType = rightNotifcationType;
    }

    public NotifcationType getCentretNotifcationType() {
        return centretNotifcationType;
    }

    public void setCentretNotifcationType(NotifcationType centretNotifcationType) {
        this.centretNotifcationType = centretNotifcationType;
    }
}
