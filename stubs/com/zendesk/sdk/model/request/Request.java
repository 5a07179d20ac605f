package com.zendesk.sdk.model.request;

import java.util.Date;

/**
 * Stand-in for the support-desk SDK's filed request: {"id": "12", "subject": "...",
 * "description": "...", "status": "new", "created_at": "2024-01-02T03:04:05Z"}.
 */
public class Request {

    private String id;
    private String subject;
    private String description;
    private String status;
    private Date createdAt;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
