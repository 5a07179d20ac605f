/*
 * Stands in for article vote storage. Every method only logs the same not-initialised message
 * under one tag, so no vote is ever stored, read or removed.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.storage.ArticleVoteStorage;

/**
 * Stub instance of {@link com.zendesk.sdk.storage.ArticleVoteStorage} which only logs that
 * Zendesk is not initialised.
 */

public class StubArticleVoteStorage implements ArticleVoteStorage
{

    /**
     * A single tag is shared by every log line in this class.
     */
    private static final String LOG_TAG = "StubArticleVoteStorage";

    @Override
    public void storeArticleVote(Long articleId, ArticleVote articleVote)
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public ArticleVote getStoredArticleVote(Long articleId)
    {
        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Gives null for any article id, so a caller sees the same result as when no vote has been
        // stored.
        return null;
    }

    @Override
    public void removeStoredArticleVote(Long articleId)
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public void clearUserData()
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
    }

    @Override
    public String getCacheKey()
    {

        ZendeskLogger.log(LOG_TAG, "Zendesk not initialised");
        // Returns an empty key rather than null, so callers can use it as a string without a null
        // check.
        return "";
    }
}
