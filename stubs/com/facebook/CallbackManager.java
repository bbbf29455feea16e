package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in service, not available here): no
 * Facebook screen is started, so there is never an activity result for it; the stand-in login and
 * share dialog post their answers on the main looper instead.
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Returns false: no result of a stand-in Facebook screen is ever pending. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
