package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.helpcenter.ArticleVote;

/**
 * Vote per article id. As a UserStorage, a registered instance is emptied along with other user
 * data when SdkStorage.clearUserData runs.
 */
public interface ArticleVoteStorage extends SdkStorage.UserStorage {

    /**
     * Store an {@link ArticleVote} with the associated ArticleId
     *
     * @param articleId The id of the article associated with the vote
     * @param vote      The vote to be stored
     */
    void storeArticleVote(Long articleId, ArticleVote vote);

    /**
     * Remove a stored vote attached to the supplied article id
     *
     * @param articleId Id of the article whose vote should be removed
     */
    void removeStoredArticleVote(Long articleId);

    /**
     * Retrieve the {@link ArticleVote} attached to the supplied article id
     *
     * @param articleId The id of the article whose vote we want to retrieve
     * @return The vote associated with the supplied ID, or null if it doesn't exist
     */
    ArticleVote getStoredArticleVote(Long articleId);
}
