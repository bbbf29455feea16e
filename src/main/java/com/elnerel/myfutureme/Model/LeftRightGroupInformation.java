/*
 * Holds a group reply that Gson fills from the same fifteen keys as AcceptDeclineResponse, field
 * for field, so one JSON body parses into either class. Unlike that class, it is not marked
 * Serializable. Flags read false, ints 0 and nested objects null when their keys are absent.
 * Members are declared out of order, with groupMembers near the end and setGroupRequest last,
 * which changes nothing in Java or in Gson's key binding.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeftRightGroupInformation {
    @SerializedName("is_filled")
    boolean is_filled;
    /**
     * The keys of this field and the next are spelled differently. Each annotation string must
     * match the server's key exactly, or the flag silently reads false.
     */
    @SerializedName("is_lefthomedfilled")
    boolean is_lefthomedfilled;
    @SerializedName("is_righthomefilled")
    boolean is_righthomefilled;
    @SerializedName("is_Myhomefilled")
    boolean is_Myhomefilled;
    @SerializedName("is_Help")
    boolean is_Help;
    @SerializedName("is_helpNotification")
    boolean is_helpNotification;
    /**
     * Read as an int, with 0 for a missing key; both is_NotificationType() and
     * getIs_NotificationType() return this one field.
     */
    @SerializedName("is_NotificationType")
    int is_NotificationType;
    @SerializedName("resolution")
    String resolution;
    @SerializedName("group_id")
    int group_id;
    @SerializedName("status")
    boolean status;
    @SerializedName("description")
    String description;
    @SerializedName("group_request")
    GroupRequest groupRequest;
    @SerializedName("notification_details")
    NotificationDetails notificationDetails;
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

    public Achievements getAchievements() {
        return achievements;
    }

    public void setAchievements(Achievements achievements) {
        this.achievements = achievements;
    }

    public boolean is_filled() {
        return is_filled;
    }

    public void setIs_filled(boolean is_filled) {
        this.is_filled = is_filled;
    }

    public boolean is_lefthomedfilled() {
        return is_lefthomedfilled;
    }

    public void setIs_lefthomedfilled(boolean is_lefthomedfilled) {
        this.is_lefthomedfilled = is_lefthomedfilled;
    }

    public boolean is_righthomefilled() {
        return is_righthomefilled;
    }

    public void setIs_righthomefilled(boolean is_righthomefilled) {
        this.is_righthomefilled = is_righthomefilled;
    }

    public boolean is_Myhomefilled() {
        return is_Myhomefilled;
    }

    public void setIs_Myhomefilled(boolean is_Myhomefilled) {
        this.is_Myhomefilled = is_Myhomefilled;
    }

    public boolean is_Help() {
        return is_Help;
    }

    public void setIs_Help(boolean is_Help) {
        this.is_Help = is_Help;
    }

    public boolean is_helpNotification() {
        return is_helpNotification;
    }

    public void setIs_helpNotification(boolean is_helpNotification) {
        this.is_helpNotification = is_helpNotification;
    }

    /**
     * Returns the same field as getIs_NotificationType(), so both calls give 2 when the JSON holds
     * "is_NotificationType": 2.
     */
    public int is_NotificationType() {
        return is_NotificationType;
    }

    public void setIs_NotificationType(int is_NotificationType) {
        this.is_NotificationType = is_NotificationType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public GroupRequest getGroupRequest() {
        return groupRequest;
    }

    /**
     * Second reader of is_NotificationType, with the name AcceptDeclineResponse uses for the same
     * key.
     */
    public int getIs_NotificationType() {
        return is_NotificationType;
    }

    /**
     * Declared mid-class but bound like the rest: Gson maps the "groupMembers" array to an
     * ArrayList, empty for [] and null when the key is absent.
     */
    @SerializedName("groupMembers")
    ArrayList<GroupMembers> groupMemberses;

    public ArrayList<GroupMembers> getGroupMemberses() {
        return groupMemberses;
    }

    public void setGroupMemberses(ArrayList<GroupMembers> groupMemberses) {
        this.groupMemberses = groupMemberses;
    }

    public NotificationDetails getNotificationDetails() {
        return notificationDetails;
    }

    public void setNotificationDetails(NotificationDetails notificationDetails) {
        this.notificationDetails = notificationDetails;
    }


    /**
     * Stores the given reference as is, so a null argument clears the nested group request.
     */
    public void setGroupRequest(GroupRequest groupRequest) {
        this.groupRequest = groupRequest;
    }
}
