package com.sybebex.app.signin.sasdk.common;

import android.util.Base64;

import com.google.gson.Gson;
import com.sybebex.app.signin.sasdk.server.SvcParamVO;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the account sign-in SDK's request encoding. The PKCE challenge is the real one
 * (S256). The svcParam is a plain stand-in scheme shared with the stand-in account server, not
 * encryption: the set fields of SvcParamVO as JSON, in URL-safe Base64 without padding or line
 * breaks (the iteration count the real scheme needs is not used).
 */
public class Encryption {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int URL_SAFE_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private Encryption() {
    }

    /**
     * BASE64URL(SHA-256(ASCII(codeVerifier))) without padding, as PKCE's S256 method defines.
     */
    public static String generateCodeChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(Charset.forName("US-ASCII")));
            return Base64.encodeToString(digest, URL_SAFE_FLAGS);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(SvcParamVO svcParamVO, String pbeKeySpecIterations) {
        return Base64.encodeToString(new Gson().toJson(svcParamVO).getBytes(UTF_8), URL_SAFE_FLAGS);
    }
}
