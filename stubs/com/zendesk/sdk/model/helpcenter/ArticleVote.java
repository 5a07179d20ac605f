package com.zendesk.sdk.model.helpcenter;

/**
 * Stand-in for the support-desk SDK's help-centre article vote; the app has no help centre.
 */
public class ArticleVote {
}
