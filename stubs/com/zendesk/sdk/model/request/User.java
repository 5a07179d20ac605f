package com.zendesk.sdk.model.request;

/**
 * Stand-in for the support-desk SDK's comment author: {"id": 5, "name": "...", "agent": true,
 * "photo": {attachment}}.
 */
public class User {

    private Long id;
    private String name;
    private boolean agent;
    private Attachment photo;

    public User() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAgent() {
        return agent;
    }

    public Attachment getPhoto() {
        return photo;
    }
}
