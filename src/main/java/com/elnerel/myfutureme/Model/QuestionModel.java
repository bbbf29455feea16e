/*
 * Holds a reply that pairs status and description with one message's text, avtar_large string and
 * user id. It uses the same message keys as HelpList but has no is_question field.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

public class QuestionModel {
    @SerializedName("description")
    String description;
    /**
     * Reads false when the server sends false and also when the key is missing, since Gson leaves
     * an unmatched primitive at its default.
     */
    @SerializedName("status")
    boolean status;
    @SerializedName("message_txt")
    String message_txt;
    @SerializedName("avtar_large")
    String avtar_large;
    @SerializedName("user_id")
    int user_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage_txt() {
        return message_txt;
    }

    public void setMessage_txt(String message_txt) {
        this.message_txt = message_txt;
    }

    public String getAvtar_large() {
        return avtar_large;
    }

    public void setAvtar_large(String avtar_large) {
        this.avtar_large = avtar_large;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
