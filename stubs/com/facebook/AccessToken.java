package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service, not available here): it carries
 * the profile that signed in, which a "me" GraphRequest made with it returns.
 */
public final class AccessToken {

    private final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    JSONObject getProfile() {
        return profile;
    }
}
