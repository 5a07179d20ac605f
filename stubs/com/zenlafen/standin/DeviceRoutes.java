/*
 * Serves a location's client devices and people from the Home found by the inherited lookup,
 * changing ClientDevice fields and the people's JSON objects in place and answering through Views.
 * Freeze templates are kept under the path's template id, with the time each was set in
 * freezeSetAt; a "suspend" template leaves the others as they are, and it is itself dropped when
 * any other template is enabled. An alert state other than "snooze" clears poorHealth. After a
 * person is created or edited, each MAC it holds is taken out of every other person's
 * "assignedDevices", matching without regard to case, and that person's primaryDevice is dropped
 * when it named the same MAC.
 */
package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

/**
 * Part of the stand-in cloud (see StandInCloud): the client devices of a location (list, details,
 * nickname, freeze templates, alerts) and its people with the devices assigned to them.
 */
class DeviceRoutes extends Routes {

    DeviceRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", L + "/devices", request -> {
            JsonObject answer = new JsonObject();
            answer.add("devices", Views.devices(home(request)));
            return Reply.ok(answer);
        });
        cloud.route("GET", L + "/devices/:mac", this::details);
        cloud.route("PUT", "api/Customers/:u/devices/:mac", this::nickname);
        cloud.route("PUT", L + "/devices/:mac/freeze/:template", this::freeze);
        cloud.route("DELETE", L + "/devices/:mac/freeze/:template", this::unfreeze);
        cloud.route("DELETE", L + "/devices/:mac/freezes", this::unfreezeAll);
        cloud.route("PUT", L + "/devices/:mac/alerts/:type", this::alert);
        cloud.route("GET", L + "/persons", request -> Reply.ok(Views.persons(home(request))));
        cloud.route("POST", L + "/persons", this::createPerson);
        cloud.route("PATCH", L + "/persons/:person", this::editPerson);
        cloud.route("DELETE", L + "/persons/:person/devices/:mac", this::unassign);
    }

    private Reply details(CloudRequest request) {
        Home home = home(request);
        ClientDevice device = device(home, request.param("mac"));
        JsonObject json = Views.device(home, device);
        if ("bandwidthData".equals(request.query("include"))) {
            json.add("bandwidth", Views.deviceBandwidth(device));
        }
        return Reply.ok(json);
    }

    /**
     * Addressed by customer and MAC: the device is looked up in every location of the customer.
     */
    private Reply nickname(CloudRequest request) {
        Account account = account(request);
        String nickname = string(request.json(), "nickname");
        for (Home home : account.homes) {
            ClientDevice device = home.device(request.param("mac"));
            if (device != null) {
                device.nickname = nickname == null || nickname.trim().isEmpty() ? null : nickname;
                home.topologyChanged();
                return Reply.ok();
            }
        }
        throw CloudError.notFound("Device " + request.param("mac"));
    }

    /**
     * The template goes in as the app sent it, under the path's template id. A preset named in the
     * path is the one the device is frozen with, so it is enabled whatever the body says (the app
     * sends presets as listed); a custom template is on when the app enables it (it has days). A
     * template enabled for freezing disables the device's other freezing templates.
     */
    private Reply freeze(CloudRequest request) {
        Home home = home(request);
        ClientDevice device = device(home, request.param("mac"));
        String templateId = request.param("template");
        JsonObject template = request.json();
        template.addProperty("id", templateId);
        if (!template.has("enable") || template.get("enable").isJsonNull() || !templateId.equals("custom")) {
            template.addProperty("enable", true);
        }
        if (!template.has("schedules") || template.get("schedules").isJsonNull()) {
            template.add("schedules", new JsonArray());
        }
        if (template.get("enable").getAsBoolean() && !templateId.equals("suspend")) {
            for (Map.Entry<String, JsonObject> other : device.freezeTemplates.entrySet()) {
                if (!other.getKey().equals("suspend")) {
                    other.getValue().addProperty("enable", false);
                }
            }
            device.freezeTemplates.remove("suspend");
        }
        device.freezeTemplates.put(templateId, template);
        device.freezeSetAt.put(templateId, new Date());
        return Reply.ok(Views.freeze(device));
    }

    private Reply unfreeze(CloudRequest request) {
        Home home = home(request);
        ClientDevice device = device(home, request.param("mac"));
        device.freezeTemplates.remove(request.param("template"));
        device.freezeSetAt.remove(request.param("template"));
        return Reply.ok();
    }

    private Reply unfreezeAll(CloudRequest request) {
        Home home = home(request);
        ClientDevice device = device(home, request.param("mac"));
        device.freezeTemplates.clear();
        device.freezeSetAt.clear();
        return Reply.ok();
    }

    private Reply alert(CloudRequest request) {
        Home home = home(request);
        ClientDevice device = device(home, request.param("mac"));
        String alertState = string(request.json(), "state");
        device.alertState = alertState;
        device.alertChangedAt = new Date();
        if (alertState != null && !alertState.equals("snooze")) {
            device.poorHealth = false;
        }
        return Reply.ok(Views.device(home, device));
    }

    private Reply createPerson(CloudRequest request) {
        Home home = home(request);
        JsonObject person = request.json();
        required(person, "nickname");
        person.addProperty("id", state.newId());
        if (!person.has("assignedDevices") || !person.get("assignedDevices").isJsonArray()) {
            person.add("assignedDevices", new JsonArray());
        }
        unassignElsewhere(home, person);
        home.persons.add(person);
        return Reply.ok(person);
    }

    /**
     * Only the fields sent change.
     */
    private Reply editPerson(CloudRequest request) {
        Home home = home(request);
        JsonObject person = home.person(request.param("person"));
        if (person == null) {
            throw CloudError.notFound("Person " + request.param("person"));
        }
        for (Map.Entry<String, JsonElement> field : request.json().entrySet()) {
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) {
                person.add(field.getKey(), field.getValue());
            }
        }
        unassignElsewhere(home, person);
        return Reply.ok(person);
    }

    /**
     * A device belongs to one person at a time.
     */
    private static void unassignElsewhere(Home home, JsonObject person) {
        if (!person.has("assignedDevices") || !person.get("assignedDevices").isJsonArray()) {
            return;
        }
        for (JsonElement mac : person.getAsJsonArray("assignedDevices")) {
            for (JsonObject other : home.persons) {
                if (other != person) {
                    remove(other, mac.getAsString());
                }
            }
        }
    }

    private static boolean remove(JsonObject person, String mac) {
        if (!person.has("assignedDevices") || !person.get("assignedDevices").isJsonArray()) {
            return false;
        }
        JsonArray devices = person.getAsJsonArray("assignedDevices");
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getAsString().equalsIgnoreCase(mac)) {
                devices.remove(i);
                if (person.has("primaryDevice") && !person.get("primaryDevice").isJsonNull()
                        && person.get("primaryDevice").getAsString().equalsIgnoreCase(mac)) {
                    person.remove("primaryDevice");
                }
                return true;
            }
        }
        return false;
    }

    private Reply unassign(CloudRequest request) {
        Home home = home(request);
        JsonObject person = home.person(request.param("person"));
        if (person == null) {
            throw CloudError.notFound("Person " + request.param("person"));
        }
        if (!remove(person, request.param("mac"))) {
            throw CloudError.notFound("Device " + request.param("mac") + " of person");
        }
        return Reply.noContent();
    }
}
