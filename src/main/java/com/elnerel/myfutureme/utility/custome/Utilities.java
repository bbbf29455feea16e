package com.elnerel.myfutureme.utility.custome;

/**
 * Helpers of the movie screens.
 */
public class Utilities {

    /**
     * The part of totalDuration that currentDuration has reached, in percent; 0 when the total is
     * not known yet.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // Multiplies before dividing so integer division keeps precision: 1500 of 3000 ms gives
        // 50.
        return (int) (currentDuration * 100 / totalDuration);
    }
}
