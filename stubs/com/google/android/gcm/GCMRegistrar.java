package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for GCM's GCMRegistrar (a push service, not available here): every device is taken to
 * support GCM, and register stores at once a registration id made from this device's ANDROID_ID
 * and the sender id, which getRegistrationId then returns ("" before any register).
 */
public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    /**
     * Checks nothing, unlike GCMRegistrar, which throws on a manifest that lacks its permissions.
     */
    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = device + ":" + String.join(",", senderIds);
        String regId = "APA91" + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        preferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    public static String getRegistrationId(Context context) {
        return preferences(context).getString(PROPERTY_REG_ID, "");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
