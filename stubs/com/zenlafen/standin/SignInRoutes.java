package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * Part of the stand-in cloud (see StandInCloud): the partner account sign-in. Discovery
 * (whoareyou, getEntryPoint) names this host's pages; the sign-in and sign-up pages take the
 * SDK's svcParam (the stand-in encoding: URL-safe Base64 of its JSON) and, on a good form post,
 * redirect to the app's redirect_uri with the code, the state and the server URLs, each XOR-ed
 * with the state and URL-safe Base64 encoded (the stand-in SDK's Util.decrypt reverses it).
 * The base API's provisioning calls then turn the code into partner tokens (checking the PKCE
 * verifier) and a partner token into a login of the account.
 */
class SignInRoutes extends Routes {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int CODE_EXPIRES_IN = 300;

    SignInRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", "v2/license/open/whoareyou", this::whoAreYou);
        cloud.route("GET", "accounts/ANDROIDSDK/getEntryPoint", this::entryPoint);
        cloud.route("GET", "accounts/signIn", request -> form(request, false, 200, null));
        cloud.route("POST", "accounts/signIn", request -> signIn(request, false));
        cloud.route("GET", "accounts/signUp", request -> form(request, true, 200, null));
        cloud.route("POST", "accounts/signUp", request -> signIn(request, true));
        cloud.route("GET", "accounts/signOut", this::signOut);
        cloud.route("POST", "provisioning/hallasan/saToken", this::token);
        cloud.route("POST", "provisioning/hallasan/refreshToken", this::refresh);
        cloud.route("PUT", "provisioning/hallasan/exchangeToken", this::exchange);
    }

    private Reply whoAreYou(CloudRequest request) {
        JsonObject servers = new JsonObject();
        servers.addProperty("api_server_url", request.host());
        servers.addProperty("auth_server_url", request.host());
        servers.addProperty("idm_server_url", request.host());
        return Reply.ok(servers);
    }

    /**
     * Asked with the app's client id and Basic credentials.
     */
    private Reply entryPoint(CloudRequest request) {
        String authorization = request.header("Authorization");
        if (request.header("x-osp-appId") == null || authorization == null || !authorization.startsWith("Basic ")) {
            throw CloudError.unauthorized();
        }
        String host = request.host();
        JsonObject entry = new JsonObject();
        entry.addProperty("signInURI", host + "/accounts/signIn");
        entry.addProperty("signUpURI", host + "/accounts/signUp");
        entry.addProperty("signOutURI", host + "/accounts/signOut");
        entry.addProperty("confirmPasswordURI", host + "/accounts/signIn");
        entry.addProperty("changePasswordURI", host + "/accounts/signIn");
        entry.addProperty("chkDoNum", request.query("countryCode") != null ? request.query("countryCode") : "");
        entry.addProperty("pbeKySpcIters", 1000);
        return Reply.ok(entry);
    }

    private static JsonObject svcParam(String encoded) {
        if (encoded == null) {
            throw new CloudError(400, "svcParam is missing", "BAD_REQUEST");
        }
        try {
            JsonElement json = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(encoded), UTF_8));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new CloudError(400, "svcParam is not readable", "BAD_REQUEST");
    }

    private Reply form(CloudRequest request, boolean signUp, int status, String message) {
        String svcParam = request.query("svcParam") != null ? request.query("svcParam") : request.form().get("svcParam");
        svcParam(svcParam);
        String action = signUp ? "signUp" : "signIn";
        String body = (message != null ? "<p class=\"error\">" + PageRoutes.escape(message) + "</p>" : "")
                + "<form method=\"post\" action=\"/accounts/" + action + "\">"
                + "<input type=\"hidden\" name=\"svcParam\" value=\"" + PageRoutes.escape(svcParam) + "\">"
                + (signUp ? "<input name=\"name\" placeholder=\"Name\">" : "")
                + "<input name=\"email\" type=\"email\" placeholder=\"Email\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">" + (signUp ? "Create account" : "Sign in") + "</button></form>";
        return Reply.html(status, PageRoutes.page(signUp ? "Create account" : "Sign in", body));
    }

    /**
     * A good sign-in (or a new account) redirects to the app with a code for the account.
     */
    private Reply signIn(CloudRequest request, boolean signUp) {
        Map<String, String> form = request.form();
        JsonObject params = svcParam(form.get("svcParam"));
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return form(request, signUp, 422, "Enter your email and password.");
        }
        Account account = state.account(email);
        if (signUp) {
            if (account != null) {
                return form(request, true, 422, "An account with this email exists.");
            }
            account = state.addAccount(email, password, form.get("name"));
            account.emailVerified = true;
        } else if (account == null || !account.password.equals(password)) {
            return form(request, false, 401, "The email or password is not right.");
        }
        String code = state.newToken(32);
        JsonObject grant = new JsonObject();
        grant.addProperty("accountId", account.id);
        grant.addProperty("codeChallenge", string(params, "code_challenge"));
        grant.addProperty("clientId", string(params, "clientId"));
        grant.addProperty("expiresAt", System.currentTimeMillis() + CODE_EXPIRES_IN * 1000L);
        state.signInCodes.put(code, grant);
        String stateParam = string(params, "state") != null ? string(params, "state") : "";
        String host = request.host();
        return Reply.redirect(redirectUri(params) + "code=" + encrypt(code, stateParam)
                + "&state=" + encrypt(stateParam, stateParam)
                + "&code_expires_in=" + CODE_EXPIRES_IN
                + "&api_server_url=" + encrypt(host, stateParam)
                + "&auth_server_url=" + encrypt(host, stateParam)
                + "&result=true");
    }

    private Reply signOut(CloudRequest request) {
        JsonObject params = svcParam(request.query("svcParam"));
        String stateParam = string(params, "state") != null ? string(params, "state") : "";
        return Reply.redirect(redirectUri(params) + "state=" + encrypt(stateParam, stateParam) + "&result=true");
    }

    private static String redirectUri(JsonObject params) {
        String uri = string(params, "redirect_uri");
        if (uri == null) {
            throw new CloudError(400, "redirect_uri is missing", "BAD_REQUEST");
        }
        return uri + (uri.contains("?") ? "&" : "?");
    }

    /**
     * The reverse of the stand-in SDK's Util.decrypt: the UTF-8 text XOR-ed with the UTF-8 key,
     * URL-safe Base64 without padding, URL-encoded for the query.
     */
    static String encrypt(String text, String key) {
        byte[] data = text.getBytes(UTF_8);
        byte[] keyBytes = key.getBytes(UTF_8);
        if (keyBytes.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
            }
        }
        try {
            return URLEncoder.encode(Base64.getUrlEncoder().withoutPadding().encodeToString(data), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String challengeOf(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(Charset.forName("US-ASCII")));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A code is good once, before it expires, with the verifier whose challenge the page got.
     */
    private Reply token(CloudRequest request) {
        JsonObject body = request.json();
        JsonObject grant = state.signInCodes.remove(required(body, "saAuthCode"));
        if (grant == null || grant.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            throw new CloudError(401, "The authorization code is not valid", "INVALID_GRANT");
        }
        String challenge = string(grant, "codeChallenge");
        String verifier = string(body, "codeVerifier");
        if (challenge != null && (verifier == null || !challenge.equals(challengeOf(verifier)))) {
            throw new CloudError(401, "The code verifier does not match", "INVALID_GRANT");
        }
        return Reply.ok(state.partnerTokens(state.accountById(grant.get("accountId").getAsString())));
    }

    private Reply refresh(CloudRequest request) {
        Account account = state.partnerRefreshTokens.remove(required(request.json(), "saRefreshToken"));
        if (account == null) {
            throw new CloudError(401, "The refresh token is not valid", "INVALID_GRANT");
        }
        return Reply.ok(state.partnerTokens(account));
    }

    private Reply exchange(CloudRequest request) {
        Account account = state.partnerAccessTokens.get(required(request.json(), "saToken"));
        if (account == null) {
            throw new CloudError(401, "The partner token is not valid", "INVALID_TOKEN");
        }
        account.partnerLoginId = account.email;
        JsonObject session = new JsonObject();
        session.addProperty("sessionToken", account.newLoginToken());
        session.addProperty("customerId", account.id);
        session.addProperty("accountId", account.accountId);
        JsonArray locations = new JsonArray();
        for (Home home : account.homes) {
            locations.add(Views.location(home));
        }
        session.add("locations", locations);
        JsonArray ttl = new JsonArray();
        ttl.add(AccountRoutes.TOKEN_TTL);
        session.add("ttl", ttl);
        return Reply.ok(session);
    }
}
