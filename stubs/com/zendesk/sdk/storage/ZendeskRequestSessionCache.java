package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.request.fields.TicketForm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support-desk SDK's in-memory ticket form cache, by form id.
 */
class ZendeskRequestSessionCache implements RequestSessionCache {

    private final Map<Long, TicketForm> ticketForms = new LinkedHashMap<>();

    @Override
    public synchronized void updateTicketFormCache(List<TicketForm> ticketFormList) {
        if (ticketFormList != null) {
            for (TicketForm ticketForm : ticketFormList) {
                ticketForms.put(ticketForm.getId(), ticketForm);
            }
        }
    }

    @Override
    public synchronized boolean containsAllTicketForms(List<Long> ticketFormIndex) {
        return ticketFormIndex != null && ticketForms.keySet().containsAll(ticketFormIndex);
    }

    @Override
    public synchronized List<TicketForm> getTicketFormsById(List<Long> ticketForms) {
        List<TicketForm> result = new ArrayList<>();
        if (ticketForms != null) {
            for (Long id : ticketForms) {
                TicketForm ticketForm = this.ticketForms.get(id);
                if (ticketForm != null) {
                    result.add(ticketForm);
                }
            }
        }
        return result;
    }
}
