package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Part of the stand-in cloud (see StandInCloud): sign-up, login, email checks, password reset and
 * verification mails, and the customer record.
 */
class AccountRoutes extends Routes {

    static final int TOKEN_TTL = 1209600;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    AccountRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("POST", "api/Customers/login", this::login);
        cloud.route("GET", "api/Customers/exists", this::exists);
        cloud.route("POST", "api/Customers/resendEmailVerification", this::resendVerification);
        cloud.route("POST", "api/Customers/reset", this::reset);
        cloud.route("POST", "api/Customers", this::signUp);
        cloud.route("GET", "api/Customers/:u", this::customer);
    }

    private Reply login(CloudRequest request) {
        JsonObject body = request.json();
        String email = string(body, "email");
        String password = string(body, "password");
        if (email == null || password == null) {
            throw new CloudError(400, "email and password are required", "EMAIL_REQUIRED");
        }
        Account account = state.account(email);
        if (account == null || !account.password.equals(password)) {
            throw new CloudError(401, "login failed", "LOGIN_FAILED");
        }
        if (!account.emailVerified) {
            throw new CloudError(401, "login failed as the email has not been verified", "LOGIN_FAILED_EMAIL_NOT_VERIFIED");
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", account.newLoginToken());
        token.addProperty("ttl", TOKEN_TTL);
        token.addProperty("created", Views.iso(new Date()));
        token.addProperty("userId", account.id);
        if ("user".equals(request.query("include"))) {
            token.add("user", account.user());
        }
        return Reply.ok(token);
    }

    private Reply exists(CloudRequest request) {
        String email = request.query("email");
        if (email == null || !email.matches(EMAIL)) {
            throw CloudError.invalid("The email is not valid");
        }
        Account account = state.account(email);
        if (account == null) {
            throw new CloudError(404, "Email not found", "EMAIL_NOT_FOUND");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("emailVerified", account.emailVerified);
        return Reply.ok(answer);
    }

    private Reply signUp(CloudRequest request) {
        JsonObject body = request.json();
        String email = required(body, "email");
        String password = required(body, "password");
        if (!email.matches(EMAIL)) {
            throw CloudError.invalid("The email is not valid");
        }
        if (state.account(email) != null) {
            throw CloudError.invalid("Email already exists");
        }
        Account account = state.addAccount(email, password, string(body, "name"));
        account.verificationMails.add(new Date());
        return Reply.ok(account.user());
    }

    private Reply resendVerification(CloudRequest request) {
        Account account = byEmail(request);
        account.verificationMails.add(new Date());
        return Reply.ok(account.user());
    }

    private Reply reset(CloudRequest request) {
        Account account = byEmail(request);
        account.passwordResets.add(new Date());
        return Reply.ok(account.user());
    }

    private Account byEmail(CloudRequest request) {
        String email = required(request.json(), "email");
        Account account = state.account(email);
        if (account == null) {
            throw new CloudError(404, "Email not found", "EMAIL_NOT_FOUND");
        }
        return account;
    }

    private Reply customer(CloudRequest request) {
        Account account = account(request);
        JsonObject customer = account.user();
        if (account.partnerLoginId != null) {
            JsonArray loginIds = new JsonArray();
            loginIds.add(account.partnerLoginId);
            JsonObject identification = new JsonObject();
            identification.add("loginID", loginIds);
            JsonArray identifications = new JsonArray();
            identifications.add(identification);
            JsonObject userVo = new JsonObject();
            userVo.add("userIdentificationVO", identifications);
            JsonObject partnerUser = new JsonObject();
            partnerUser.add("UserVO", userVo);
            customer.add("partnerUser", partnerUser);
        }
        return Reply.ok(customer);
    }
}
