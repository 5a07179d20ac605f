package com.zendesk.sdk.model.request.fields;

/**
 * Stand-in for the support-desk SDK's ticket form, cached by id; the app uses none.
 */
public class TicketForm {

    private long id;

    public long getId() {
        return id;
    }
}
