package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.sdk.model.push.PushRegistrationResponse;

/**
 * Stand-in for the support-desk SDK's push registration storage, in shared preferences.
 */
class ZendeskPushRegistrationResponseStorage implements PushRegistrationResponseStorage {

    private static final String PREFS_NAME = "zendesk-push-registration";
    private static final String KEY_RESPONSE = "push_registration_response";

    private final SharedPreferences preferences;
    private final Gson gson;

    ZendeskPushRegistrationResponseStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public PushRegistrationResponse getPushRegistrationResponse() {
        String json = preferences.getString(KEY_RESPONSE, null);
        return json == null ? null : gson.fromJson(json, PushRegistrationResponse.class);
    }

    @Override
    public void storePushRegistrationResponse(PushRegistrationResponse pushRegistrationResponse) {
        preferences.edit().putString(KEY_RESPONSE, gson.toJson(pushRegistrationResponse)).apply();
    }

    @Override
    public boolean hasStoredPushRegistrationResponse() {
        return preferences.contains(KEY_RESPONSE);
    }

    @Override
    public void removePushRegistrationResponse() {
        preferences.edit().remove(KEY_RESPONSE).apply();
    }

    @Override
    public void clearUserData() {
        removePushRegistrationResponse();
    }

    @Override
    public String getCacheKey() {
        return PREFS_NAME;
    }
}
