package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendesk.sdk.model.request.RequestUpdates;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's request storage: ids of the requests filed from this
 * device, comment counts, read marks and the last request updates, in shared preferences.
 */
class ZendeskRequestStorage implements RequestStorage {

    private static final String PREFS_NAME = "zendesk-request-storage";
    private static final String KEY_REQUEST_IDS = "request_ids";
    private static final String KEY_COMMENT_COUNT = "comment_count_";
    private static final String KEY_READ = "read_";
    private static final String KEY_UPDATES = "request_updates";
    private static final String KEY_UPDATES_TIMESTAMP = "request_updates_timestamp";

    private final SharedPreferences preferences;
    private final Gson gson;

    ZendeskRequestStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public synchronized void storeRequestId(String requestId) {
        List<String> ids = getStoredRequestIds();
        if (requestId != null && !ids.contains(requestId)) {
            ids.add(requestId);
            preferences.edit().putString(KEY_REQUEST_IDS, gson.toJson(ids)).apply();
        }
    }

    @Override
    public List<String> getStoredRequestIds() {
        String json = preferences.getString(KEY_REQUEST_IDS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    @Override
    public void setRequestUpdates(RequestUpdates requestUpdates) {
        preferences.edit()
                .putString(KEY_UPDATES, gson.toJson(requestUpdates))
                .putLong(KEY_UPDATES_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    @Override
    public RequestUpdates getRequestUpdates() {
        String json = preferences.getString(KEY_UPDATES, null);
        return json == null ? null : gson.fromJson(json, RequestUpdates.class);
    }

    @Override
    public void markRequestAsRead(String requestId) {
        preferences.edit().putBoolean(KEY_READ + requestId, true).apply();
    }

    @Override
    public boolean hasStoredRequestUpdates() {
        return preferences.contains(KEY_UPDATES);
    }

    @Override
    public long getRequestUpdatesTimestamp() {
        return preferences.getLong(KEY_UPDATES_TIMESTAMP, -1L);
    }

    @Override
    public void setCommentCount(String requestId, int responseCommentCount) {
        preferences.edit().putInt(KEY_COMMENT_COUNT + requestId, responseCommentCount).apply();
    }

    @Override
    public Integer getCommentCount(String requestId) {
        String key = KEY_COMMENT_COUNT + requestId;
        return preferences.contains(key) ? preferences.getInt(key, 0) : null;
    }

    @Override
    public void clearUserData() {
        preferences.edit().clear().apply();
    }

    @Override
    public String getCacheKey() {
        return PREFS_NAME;
    }
}
