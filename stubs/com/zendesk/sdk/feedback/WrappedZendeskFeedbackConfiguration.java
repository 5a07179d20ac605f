package com.zendesk.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's plain copy of a contact configuration, safe to put in an
 * Intent whatever class the original was.
 */
public class WrappedZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {

    private final String requestSubject;
    private final ArrayList<String> tags;

    public WrappedZendeskFeedbackConfiguration(ZendeskFeedbackConfiguration configuration) {
        this.requestSubject = configuration.getRequestSubject();
        this.tags = configuration.getTags() == null ? null : new ArrayList<>(configuration.getTags());
    }

    @Override
    public String getRequestSubject() {
        return requestSubject;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }
}
