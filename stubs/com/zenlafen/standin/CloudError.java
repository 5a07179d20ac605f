/*
 * Besides the fields the class comment names, reply() also writes "name":"Error" and repeats the
 * status under "status".
 */
package com.zenlafen.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in cloud (see StandInCloud): a refused request, answered in the error shape
 * the app parses (network/ApiError): {"error":{"statusCode":N,"message":"...","code":"..."}}.
 */
class CloudError extends RuntimeException {

    final int status;
    final String code;

    CloudError(int status, String message, String code) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static CloudError notFound(String what) {
        return new CloudError(404, what + " not found", "MODEL_NOT_FOUND");
    }

    static CloudError unauthorized() {
        return new CloudError(401, "Authorization Required", "AUTHORIZATION_REQUIRED");
    }

    static CloudError invalid(String message) {
        return new CloudError(422, message, "VALIDATION_ERROR");
    }

    Reply reply() {
        JsonObject error = new JsonObject();
        error.addProperty("name", "Error");
        error.addProperty("status", status);
        error.addProperty("statusCode", status);
        error.addProperty("message", getMessage());
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return Reply.json(status, body);
    }
}
