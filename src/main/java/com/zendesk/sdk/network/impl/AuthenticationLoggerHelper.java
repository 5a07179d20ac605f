/*
 * Builds a multi-line text once, in the constructor, describing the expected authentication type
 * and the identity stored locally; getLogMessage returns it unchanged.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;

/**
 * Helper class building a log message that describes the expected authentication type and the local identity
 */
class AuthenticationLoggerHelper {

    private final String logMessage;

    AuthenticationLoggerHelper(AuthenticationType authenticationType, Identity localIdentity) {
        // 4 * 40 gives an initial capacity of 160 characters. This only sizes the buffer, which
        // grows if the message is longer.
        StringBuilder sb = new StringBuilder(4 * 40);

        sb.append("The expected type of authentication is ");
        // A type other than null, ANONYMOUS or JWT appends nothing, so the first line ends at "is
        // " before the newline.
        if (authenticationType == null) {
            sb.append("null. Check that settings have been downloaded.");
        } else if (authenticationType == AuthenticationType.ANONYMOUS) {
            sb.append("anonymous.");
        } else if (authenticationType == AuthenticationType.JWT) {
            sb.append("jwt.");
        }

        // Insert new line
        sb.append('\n');

        sb.append("The local identity is");
        if (localIdentity == null) {
            sb.append(" not");
        }
        sb.append(" present.\n");

        // Example: type JWT with an AnonymousIdentity gives three lines: "...authentication is
        // jwt.", "The local identity is present." and "The local identity is anonymous." With no
        // identity there are only two lines, the second being "The local identity is not present."
        // followed by a newline.
        if (localIdentity != null) {

            sb.append("The local identity is ");
            if (localIdentity instanceof AnonymousIdentity) {
                sb.append("anonymous.");
            } else if (localIdentity instanceof JwtIdentity) {
                sb.append("jwt.");
            } else {
                sb.append("unknown.");
            }
        }

        logMessage = sb.toString();
    }

    public String getLogMessage() {
        return logMessage;
    }
}
