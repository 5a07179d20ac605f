package com.zenlafen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Part of the stand-in cloud (see StandInCloud): everything it knows, in memory. Test code reads
 * and sets the public fields (an account's emailVerified or paid, the pods the cloud knows, the
 * devices of a home); handlers run while holding this object's lock.
 */
public class CloudState {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * One PubNub message as the subscribe protocol delivers it.
     */
    static class Message {
        final String channel;
        final long timetoken;
        final JsonElement payload;

        Message(String channel, long timetoken, JsonElement payload) {
            this.channel = channel;
            this.timetoken = timetoken;
            this.payload = payload;
        }
    }

    public final List<Account> accounts = new ArrayList<>();
    /**
     * The pods the cloud knows, by serial number; a pod can be claimed once it is here.
     */
    public final Map<String, Pod> pods = new LinkedHashMap<>();
    /**
     * The firmware the cloud offers; pods on another version are offered an upgrade.
     */
    public String latestFirmware = "2.0.0";
    public final String subscribeKey;
    public final SupportDesk supportDesk = new SupportDesk(this);

    /**
     * Partner sign-in: codes given by the sign-in page, and the partner tokens made from them.
     */
    final Map<String, JsonObject> signInCodes = new HashMap<>();
    final Map<String, Account> partnerAccessTokens = new HashMap<>();
    final Map<String, Account> partnerRefreshTokens = new HashMap<>();

    final List<Message> messages = new ArrayList<>();
    /**
     * Runs what the cloud does a moment after a request (a speed test's result).
     */
    final Timer timer = new Timer("stand-in-cloud-timer", true);
    private long lastTimetoken;
    boolean closed;

    private final SecureRandom random = new SecureRandom();

    CloudState() {
        subscribeKey = "sub-c-" + newToken(24);
    }

    public synchronized Account account(String email) {
        for (Account account : accounts) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountById(String id) {
        for (Account account : accounts) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account accountByToken(String token) {
        for (Account account : accounts) {
            if (account.tokens.contains(token)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account addAccount(String email, String password, String name) {
        Account account = new Account(this, newId(), newId(), email, password, name);
        accounts.add(account);
        account.addHome("Home");
        return account;
    }

    /**
     * Makes a pod known to the cloud, so that it can be claimed by its serial number.
     */
    public synchronized Pod addPod(String serial, String model) {
        Pod pod = new Pod(serial, model, latestFirmware);
        pods.put(serial, pod);
        return pod;
    }

    /**
     * New partner tokens for the account, as a finished partner sign-in gives them: the
     * "accessToken" turns into a login (exchangeToken), the "refreshToken" renews them once.
     */
    public synchronized JsonObject partnerTokens(Account account) {
        String access = newToken(40);
        String refresh = newToken(40);
        partnerAccessTokens.put(access, account);
        partnerRefreshTokens.put(refresh, account);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", access);
        tokens.addProperty("refreshToken", refresh);
        return tokens;
    }

    /**
     * Puts a message on a PubNub channel and wakes the subscribers waiting on it.
     */
    public synchronized void publish(String channel, JsonElement payload) {
        messages.add(new Message(channel, nextTimetoken(), payload));
        notifyAll();
    }

    /**
     * PubNub time tokens: tenths of microseconds since 1970, always increasing.
     */
    synchronized long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000L);
        return lastTimetoken;
    }

    /**
     * The time token of the last message, where a new subscriber starts.
     */
    synchronized long currentTimetoken() {
        return lastTimetoken > 0 ? lastTimetoken : nextTimetoken();
    }

    synchronized void close() {
        closed = true;
        timer.cancel();
        notifyAll();
    }

    /**
     * 24 hex digits, in the manner of the cloud's object ids.
     */
    String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, random.nextLong());
    }

    String newToken(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return token.toString();
    }
}
