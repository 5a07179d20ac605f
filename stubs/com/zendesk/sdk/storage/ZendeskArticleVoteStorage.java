package com.zendesk.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.sdk.model.helpcenter.ArticleVote;

/**
 * Stand-in for the support-desk SDK's help-centre vote storage, in shared preferences.
 */
class ZendeskArticleVoteStorage implements ArticleVoteStorage {

    private static final String PREFS_NAME = "zendesk-article-votes";

    private final SharedPreferences preferences;
    private final Gson gson;

    ZendeskArticleVoteStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void storeArticleVote(Long articleId, ArticleVote vote) {
        preferences.edit().putString(String.valueOf(articleId), gson.toJson(vote)).apply();
    }

    @Override
    public void removeStoredArticleVote(Long articleId) {
        preferences.edit().remove(String.valueOf(articleId)).apply();
    }

    @Override
    public ArticleVote getStoredArticleVote(Long articleId) {
        String json = preferences.getString(String.valueOf(articleId), null);
        return json == null ? null : gson.fromJson(json, ArticleVote.class);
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
