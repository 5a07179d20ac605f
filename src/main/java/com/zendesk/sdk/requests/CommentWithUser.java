/*
 * Pairs a comment with the user who wrote it, so a row can show both. The list factory looks
 * through the users for one whose id equals the comment's author id, while the single-user factory
 * takes the author as given. Both factories return null for a null comment, and getAuthor never
 * returns null because it falls back to a new empty User.
 */
package com.zendesk.sdk.requests;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.util.ModelListUtils;
import com.zendesk.sdk.model.request.CommentResponse;
import com.zendesk.sdk.model.request.User;

import java.util.List;

class CommentWithUser {
    private static final String LOG_TAG = "CommentWithUser";
    private final User mAuthor;
    private final CommentResponse mComment;

    private CommentWithUser(CommentResponse commentResponse, User user) {
        this.mComment = commentResponse;
        this.mAuthor = user;
    }

    public CommentResponse getComment() {
        return this.mComment;
    }

    public User getAuthor() {
        if (this.mAuthor != null) {
            return this.mAuthor;
        }
        ZendeskLogger.w(LOG_TAG, "Author is null, returning default author");
        return new User();
    }

    /**
     * Every user in the list is checked. If several users share the author id, the last one in the
     * list wins. Null entries and users without an id are skipped, and when nothing matches the
     * author stays null.
     */
    public static CommentWithUser build(CommentResponse commentResponse, List<User> list) {
        if (commentResponse == null) {
            return null;
        }
        User user = null;
        if (ModelListUtils.isNotEmpty(list)) {
            for (User user2 : list) {
                Long id;
                if (user2 == null) {
                    id = null;
                } else {
                    id = user2.getId();
                }
                if (id != null && id.equals(commentResponse.getAuthorId())) {
                    user = user2;
                }
            }
        }
        return new CommentWithUser(commentResponse, user);
    }

    public static CommentWithUser build(CommentResponse commentResponse, User user) {
        if (commentResponse == null) {
            return null;
        }
        return new CommentWithUser(commentResponse, user);
    }
}
