/*
 * Holds five integer counters that Gson fills from the keys achivement_1 to achivement_5 of an
 * "Achievements" JSON object, each with a plain getter and setter.
 */
package com.elnerel.myfutureme.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Achievements implements Serializable {
    /**
     * Key spelling must match the server exactly. A missing key leaves its counter at 0, so
     * {"achivement_2":3} gives getAchivement_2() == 3 and 0 for the other four.
     */
    @SerializedName("achivement_1")
    int achivement_1;
    @SerializedName("achivement_2")
    int achivement_2;
    @SerializedName("achivement_3")
    int achivement_3;
    @SerializedName("achivement_4")
    int achivement_4;
    @SerializedName("achivement_5")
    int achivement_5;

    public int getAchivement_1() {
        return achivement_1;
    }

    public void setAchivement_1(int achivement_1) {
        this.achivement_1 = achivement_1;
    }

    public int getAchivement_2() {
        return achivement_2;
    }

    public void setAchivement_2(int achivement_2) {
        this.achivement_2 = achivement_2;
    }

    public int getAchivement_3() {
        return achivement_3;
    }

    public void setAchivement_3(int achivement_3) {
        this.achivement_3 = achivement_3;
    }

    public int getAchivement_4() {
        return achivement_4;
    }

    public void setAchivement_4(int achivement_4) {
        this.achivement_4 = achivement_4;
    }

    public int getAchivement_5() {
        return achivement_5;
    }

    public void setAchivement_5(int achivement_5) {
        this.achivement_5 = achivement_5;
    }
}
