package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's comments answer: {"comments": [...], "users": [...]}, the
 * users being the comments' authors.
 */
public class CommentsResponse {

    private List<CommentResponse> comments;
    private List<User> users;

    public List<CommentResponse> getComments() {
        return comments;
    }

    public List<User> getUsers() {
        return users;
    }
}
