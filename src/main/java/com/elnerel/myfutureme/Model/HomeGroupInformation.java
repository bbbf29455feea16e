/*
 * Holds a group-state reply that Gson fills from camelCase keys. It carries two help flags, filled
 * flags for the left, right and center positions, two poke lists, per-side notification details,
 * status and description, the "centerGroup" object and the achievement counters. Its flag keys
 * have no underscores, unlike those of LeftRightGroupInformation. Gson ignores unknown keys, so a
 * key such as "is_Help" sent here is dropped, and isHelp() reads false.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeGroupInformation {
    @SerializedName("isHelp")
    boolean isHelp;
    @SerializedName("isHelpNotification")
    boolean isHelpNotification;
    @SerializedName("isFilledLeft")
    boolean isFilledLeft;
    @SerializedName("isFilledRight")
    boolean isFilledRight;
    @SerializedName("isFilledCenter")
    boolean isFilledCenter;
    /**
     * Plain strings from the "pokeByMail" array; this is null when the key is absent and empty for
     * [].
     */
    @SerializedName("pokeByMail")
    ArrayList<String> pokeByMail;
    /**
     * Gson maps each element to PokeByDevice by reflection; a missing key leaves the list null.
     */
    @SerializedName("pokeByDevice")
    ArrayList<PokeByDevice> pokeByDevice;
    @SerializedName("notification_details")
    NotificationDetails notificationDetails;
    @SerializedName("status")
    boolean status;
    @SerializedName("description")
    String description;
    /**
     * Same "centerGroup" key and GroupDetails type as HelpListResponse, so both parse that object
     * alike.
     */
    @SerializedName("centerGroup")
    GroupDetails groupDetails;
    @SerializedName("Achievements")
    Achievements achievements;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GroupDetails getGroupDetails() {
        return groupDetails;
    }

    public void setGroupDetails(GroupDetails groupDetails) {
        this.groupDetails = groupDetails;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public void setAchievements(Achievements achievements) {
        this.achievements = achievements;
    }

    public boolean isHelp() {
        return isHelp;
    }

    public void setIsHelp(boolean isHelp) {
        this.isHelp = isHelp;
    }

    public boolean isHelpNotification() {
        return isHelpNotification;
    }

    public void setIsHelpNotification(boolean isHelpNotification) {
        this.isHelpNotification = isHelpNotification;
    }


    public boolean isFilledLeft() {
        return isFilledLeft;
    }

    public void setIsFilledLeft(boolean isFilledLeft) {
        this.isFilledLeft = isFilledLeft;
    }

    public boolean isFilledRight() {
        return isFilledRight;
    }

    public void setIsFilledRight(boolean isFilledRight) {
        this.isFilledRight = isFilledRight;
    }

    public boolean isFilledCenter() {
        return isFilledCenter;
    }

    public ArrayList<String> getPokeByMail() {
        return pokeByMail;
    }

    public void setPokeByMail(ArrayList<String> pokeByMail) {
        this.pokeByMail = pokeByMail;
    }

    public ArrayList<PokeByDevice> getPokeByDevice() {
        return pokeByDevice;
    }

    public void setPokeByDevice(ArrayList<PokeByDevice> pokeByDevice) {
        this.pokeByDevice = pokeByDevice;
    }

    public NotificationDetails getNotificationDetails() {
        return notificationDetails;
    }

    public void setNotificationDetails(NotificationDetails notificationDetails) {
        this.notificationDetails = notificationDetails;
    }

    /**
     * The setter sits apart from its getter; member order has no effect on how Gson binds keys.
     */
    public void setIsFilledCenter(boolean isFilledCenter) {
        this.isFilledCenter = isFilledCenter;
    }
}
