package com.zenlafen.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in cloud (see StandInCloud): one customer account, made by sign-up. Test code
 * sets emailVerified, or paid (the membership), and reads what the app posted (device tokens,
 * password resets, verification mails).
 */
public class Account {

    final CloudState cloud;
    public final String id;
    public final String accountId;
    public final Date createdAt = new Date();
    public String email;
    public String password;
    public String name;
    public boolean emailVerified;
    public boolean paid;
    /**
     * When the membership began; the creation date when unset.
     */
    public Date paidAt;
    /**
     * The partner account's sign-in id, once the account signed in through the partner's pages.
     */
    public String partnerLoginId;
    public final List<Home> homes = new ArrayList<>();
    public final List<String> tokens = new ArrayList<>();
    /**
     * Device tokens as the app posted them ({"id": ..., "pushGateway": ...}).
     */
    public final List<JsonObject> deviceTokens = new ArrayList<>();
    public final List<Date> passwordResets = new ArrayList<>();
    public final List<Date> verificationMails = new ArrayList<>();

    Account(CloudState cloud, String id, String accountId, String email, String password, String name) {
        this.cloud = cloud;
        this.id = id;
        this.accountId = accountId;
        this.email = email;
        this.password = password;
        this.name = name;
    }

    public Home home(String locationId) {
        synchronized (cloud) {
            for (Home home : homes) {
                if (home.id.equals(locationId)) {
                    return home;
                }
            }
            return null;
        }
    }

    public Home addHome(String name) {
        synchronized (cloud) {
            Home home = new Home(cloud, this, cloud.newId(), name);
            homes.add(home);
            return home;
        }
    }

    /**
     * The last device token the app posted, or null.
     */
    public String deviceToken() {
        synchronized (cloud) {
            return deviceTokens.isEmpty() ? null : Routes.string(deviceTokens.get(deviceTokens.size() - 1), "id");
        }
    }

    String newLoginToken() {
        String token = cloud.newToken(64);
        tokens.add(token);
        return token;
    }

    JsonObject user() {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("accountId", accountId);
        user.addProperty("email", email);
        user.addProperty("name", name);
        user.addProperty("emailVerified", emailVerified);
        return user;
    }
}
