package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not available here): a login
 * signs in the profile set with setProfile (by a test or the start command), or is cancelled when
 * none is set. As the real one answers only after its login screen returns, the answer is posted
 * on the main looper and reaches the callback registered by then, also one registered after the
 * login call.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static JSONObject profile;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The Facebook profile the next logins sign in, as the Graph "me" request gives it: id, name,
     * first_name, last_name, email, gender, link, picture {"data":{"url":...}}. Null: logins are
     * cancelled.
     */
    public static void setProfile(JSONObject facebookProfile) {
        profile = facebookProfile;
    }

    /**
     * Does nothing in this stub; the SDK's logOut clears the current access token and profile.
     */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final JSONObject signedIn = profile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (signedIn == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(signedIn)));
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
