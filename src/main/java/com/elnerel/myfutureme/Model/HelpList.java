/*
 * Describes one entry of a "help_list" array: message text, a user id, an is_question value and an
 * avtar_large string, all filled by Gson from keys of the same names.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

public class HelpList {
    @SerializedName("message_txt")
    String message_txt;
    @SerializedName("user_id")
    int user_id;
    /**
     * An int rather than a boolean, so the JSON must hold a number here; a missing key reads as 0.
     */
    @SerializedName("is_question")
    int is_question;
    @SerializedName("avtar_large")
    String avtar_large;


    public String getMessage_txt() {
        return message_txt;
    }

    public void setMessage_txt(String message_txt) {
        this.message_txt = message_txt;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_question() {
        return is_question;
    }

    public void setIs_question(int is_question) {
        this.is_question = is_question;
    }

    public String getAvtar_large() {
        return avtar_large;
    }

    public void setAvtar_large(String avtar_large) {
        this.avtar_large = avtar_large;
    }
}
