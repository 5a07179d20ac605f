package com.zendesk.sdk.model.request;

/**
 * Stand-in for the support-desk SDK's attachment: {"id": 7, "content_type": "image/png",
 * "content_url": "https://..."}; also a user's photo.
 */
public class Attachment {

    private Long id;
    private String contentType;
    private String contentUrl;

    public Long getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
