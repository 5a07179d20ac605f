package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;

import java.util.UUID;

/**
 * Stand-in for the support-desk SDK's identity storage, kept in shared preferences: the identity
 * (so it outlives a restart), its access token and its support-desk user id. A different
 * identity drops the token and user id; clearing user data (after a 401) drops them too, and the
 * identity stays so that a new token can be fetched.
 */
class ZendeskIdentityStorage implements IdentityStorage {

    private static final String PREFS_NAME = "zendesk-identity";
    private static final String KEY_IDENTITY_TYPE = "identity_type";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_ACCESS_TOKEN = "stored_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_UUID = "uuid";
    private static final String TYPE_ANONYMOUS = "anonymous";
    private static final String TYPE_JWT = "jwt";

    private final SharedPreferences preferences;
    private final Gson gson;

    ZendeskIdentityStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public synchronized String getUUID() {
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    @Override
    public void storeIdentity(Identity user) {
        Identity stored = getIdentity();
        SharedPreferences.Editor editor = preferences.edit();
        if (stored == null || !stored.equals(user)) {
            editor.remove(KEY_ACCESS_TOKEN).remove(KEY_USER_ID);
        }
        if (user instanceof AnonymousIdentity) {
            editor.putString(KEY_IDENTITY_TYPE, TYPE_ANONYMOUS).putString(KEY_IDENTITY, gson.toJson(user));
        } else if (user instanceof JwtIdentity) {
            editor.putString(KEY_IDENTITY_TYPE, TYPE_JWT).putString(KEY_IDENTITY, gson.toJson(user));
        } else {
            editor.remove(KEY_IDENTITY_TYPE).remove(KEY_IDENTITY);
        }
        editor.apply();
    }

    @Override
    public void storeAccessToken(AccessToken accessToken) {
        if (accessToken == null) {
            preferences.edit().remove(KEY_ACCESS_TOKEN).apply();
        } else {
            preferences.edit().putString(KEY_ACCESS_TOKEN, gson.toJson(accessToken)).apply();
        }
    }

    @Override
    public String getStoredAccessTokenAsBearerToken() {
        AccessToken accessToken = getStoredAccessToken();
        return accessToken == null ? null : "Bearer " + accessToken.getAccessToken();
    }

    @Override
    public AccessToken getStoredAccessToken() {
        String json = preferences.getString(KEY_ACCESS_TOKEN, null);
        return json == null ? null : gson.fromJson(json, AccessToken.class);
    }

    @Override
    public void storeUserId(Long userId) {
        if (userId == null) {
            preferences.edit().remove(KEY_USER_ID).apply();
        } else {
            preferences.edit().putLong(KEY_USER_ID, userId).apply();
        }
    }

    @Override
    public Long getUserId() {
        return preferences.contains(KEY_USER_ID) ? preferences.getLong(KEY_USER_ID, -1L) : null;
    }

    @Override
    public Identity getIdentity() {
        String type = preferences.getString(KEY_IDENTITY_TYPE, null);
        String json = preferences.getString(KEY_IDENTITY, null);
        if (json == null) {
            return null;
        } else if (TYPE_ANONYMOUS.equals(type)) {
            return gson.fromJson(json, AnonymousIdentity.class);
        } else if (TYPE_JWT.equals(type)) {
            return gson.fromJson(json, JwtIdentity.class);
        }
        return null;
    }

    @Override
    @Deprecated
    public Identity anonymiseIdentity() {
        Identity anonymous = new AnonymousIdentity.Builder().build();
        storeIdentity(anonymous);
        return anonymous;
    }

    @Override
    public void clearUserData() {
        preferences.edit().remove(KEY_ACCESS_TOKEN).remove(KEY_USER_ID).apply();
    }

    @Override
    public String getCacheKey() {
        return PREFS_NAME;
    }
}
