package com.zendesk.sdk.model.access;

/**
 * Stand-in for the support-desk SDK's JWT identity: a user identifier the support desk checks
 * against the app's own server. The app signs users in anonymously; this type is only told apart.
 */
public class JwtIdentity implements Identity {

    private String token;

    public JwtIdentity(String jwtUserIdentifier) {
        this.token = jwtUserIdentifier;
    }

    public String getJwtUserIdentifier() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JwtIdentity that = (JwtIdentity) o;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }
}
