package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an achievement action, with the user's achievements after the change.
 */
public class AchievementsResponse {
    @SerializedName("status")
    boolean status;
    @SerializedName("description")
    String description;
    /**
     * The reply's key is capitalised; it must stay "Achievements" for Gson to fill this field.
     */
    @SerializedName("Achievements")
    Achievements achievements;

    public boolean isStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public Achievements getAchievements() {
        return achievements;
    }
}
