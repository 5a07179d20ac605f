package com.zendesk.sdk.model.request;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's comment on a request: {"id": 9, "body": "...",
 * "created_at": "2024-01-02T03:04:05Z", "author_id": 5, "attachments": [...]}.
 */
public class CommentResponse {

    private Long id;
    private String body;
    private Date createdAt;
    private Long authorId;
    private List<Attachment> attachments;

    public Long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
