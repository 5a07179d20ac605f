package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in cloud (see StandInCloud): the support desk's mobile endpoints as the
 * support-desk SDK stand-in calls them (JSON in snake case): its settings (anonymous sign-in), an
 * access token for an anonymous identity, and the requests of that identity with their comments.
 */
class SupportRoutes extends Routes {

    SupportRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", "api/mobile/sdk/settings/:app", this::settings);
        cloud.route("POST", "access/sdk/anonymous", this::anonymousToken);
        cloud.route("POST", "api/mobile/requests.json", this::create);
        cloud.route("GET", "api/mobile/requests.json", this::list);
        cloud.route("GET", "api/mobile/requests/:id/comments.json", this::comments);
    }

    private static CloudError deskError(int status, String message) {
        return new CloudError(status, message, status == 401 ? "UNAUTHORIZED" : "INVALID");
    }

    private Reply settings(CloudRequest request) {
        if (!request.param("app").endsWith(".json")) {
            throw CloudError.notFound("Settings");
        }
        JsonObject settings = new JsonObject();
        settings.addProperty("authentication", "anonymous");
        return Reply.ok(settings);
    }

    private Reply anonymousToken(CloudRequest request) {
        JsonElement user = request.json().get("user");
        if (user == null || !user.isJsonObject()) {
            throw deskError(422, "user is missing");
        }
        SupportDesk desk = state.supportDesk;
        SupportDesk.Person person = desk.person(string(user.getAsJsonObject(), "name"), string(user.getAsJsonObject(), "email"), false);
        String token = state.newToken(40);
        desk.accessTokens.put(token, person);
        JsonObject authentication = new JsonObject();
        authentication.addProperty("access_token", token);
        authentication.addProperty("user_id", String.valueOf(person.id));
        JsonObject answer = new JsonObject();
        answer.add("authentication", authentication);
        return Reply.json(201, answer);
    }

    private SupportDesk.Person requester(CloudRequest request) {
        String authorization = request.header("Authorization");
        SupportDesk.Person person = authorization == null || !authorization.startsWith("Bearer ") ? null
                : state.supportDesk.accessTokens.get(authorization.substring("Bearer ".length()).trim());
        if (person == null) {
            throw deskError(401, "Couldn't authenticate you");
        }
        return person;
    }

    private Reply create(CloudRequest request) {
        SupportDesk.Person person = requester(request);
        JsonElement body = request.json().get("request");
        if (body == null || !body.isJsonObject()) {
            throw deskError(422, "request is missing");
        }
        JsonObject sent = body.getAsJsonObject();
        String description = string(sent, "description");
        if (description == null || description.trim().isEmpty()) {
            throw deskError(422, "description can't be blank");
        }
        String subject = string(sent, "subject");
        SupportDesk.Ticket ticket = state.supportDesk.file(person, subject, description);
        if (sent.has("tags") && sent.get("tags").isJsonArray()) {
            for (JsonElement tag : sent.getAsJsonArray("tags")) {
                ticket.tags.add(tag.getAsString());
            }
        }
        JsonObject created = new JsonObject();
        created.addProperty("id", String.valueOf(ticket.id));
        created.addProperty("subject", ticket.subject);
        created.addProperty("description", ticket.description);
        JsonArray tags = new JsonArray();
        for (String tag : ticket.tags) {
            tags.add(tag);
        }
        created.add("tags", tags);
        JsonObject answer = new JsonObject();
        answer.add("request", created);
        return Reply.json(201, answer);
    }

    private Reply list(CloudRequest request) {
        SupportDesk.Person person = requester(request);
        JsonArray requests = new JsonArray();
        for (SupportDesk.Ticket ticket : state.supportDesk.tickets) {
            if (ticket.requester == person) {
                JsonObject json = new JsonObject();
                json.addProperty("id", String.valueOf(ticket.id));
                json.addProperty("subject", ticket.subject);
                json.addProperty("description", ticket.description);
                json.addProperty("status", ticket.status);
                json.addProperty("created_at", iso(ticket.createdAt));
                requests.add(json);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("requests", requests);
        return Reply.ok(answer);
    }

    private Reply comments(CloudRequest request) {
        SupportDesk.Person person = requester(request);
        SupportDesk.Ticket ticket = null;
        for (SupportDesk.Ticket candidate : state.supportDesk.tickets) {
            if (String.valueOf(candidate.id).equals(request.param("id")) && candidate.requester == person) {
                ticket = candidate;
            }
        }
        if (ticket == null) {
            throw deskError(404, "Request not found");
        }
        JsonArray comments = new JsonArray();
        List<SupportDesk.Person> authors = new ArrayList<>();
        for (SupportDesk.Comment comment : ticket.comments) {
            JsonObject json = new JsonObject();
            json.addProperty("id", comment.id);
            json.addProperty("body", comment.body);
            json.addProperty("created_at", iso(comment.createdAt));
            json.addProperty("author_id", comment.author.id);
            json.add("attachments", new JsonArray());
            comments.add(json);
            if (!authors.contains(comment.author)) {
                authors.add(comment.author);
            }
        }
        JsonArray users = new JsonArray();
        for (SupportDesk.Person author : authors) {
            JsonObject json = new JsonObject();
            json.addProperty("id", author.id);
            json.addProperty("name", author.name);
            json.addProperty("agent", author.agent);
            users.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("comments", comments);
        answer.add("users", users);
        return Reply.ok(answer);
    }

    /**
     * The desk writes dates without milliseconds.
     */
    private static String iso(java.util.Date date) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
