package com.zendesk.sdk.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's contact configuration: the subject and tags a new request
 * is filed with.
 */
public interface ZendeskFeedbackConfiguration extends Serializable {

    String getRequestSubject();

    List<String> getTags();
}
