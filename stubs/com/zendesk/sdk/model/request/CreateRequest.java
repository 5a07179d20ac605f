package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * Stand-in for the support-desk SDK's new request: {"subject": "...", "description": "...",
 * "tags": [...]}; the answer carries the request's "id".
 */
public class CreateRequest {

    private String id;
    private String subject;
    private String description;
    private List<String> tags;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
