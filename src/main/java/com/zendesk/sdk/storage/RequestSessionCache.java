package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.request.fields.TicketForm;

import java.util.List;

/**
 * A cache for various things that shouldn't be persisted to permanent storage,
 * they should only exist for the lifecycle of the Http request or the Activity
 */
public interface RequestSessionCache {

    /**
     * Update the ticket form cache with a list of ticket forms
     *
     * @param ticketFormList list of ticket forms to cache
     */
    void updateTicketFormCache(List<TicketForm> ticketFormList);

    /**
     * Checks to see whether the cache contains all of the INDEXES of the specified ticket forms
     *
     * @param ticketFormIndex list of ticket forms to check on cache membership
     *
     * @return whether the cache contains all of the INDEXES of the specified ticket forms
     */
    boolean containsAllTicketForms(List<Long> ticketFormIndex);

    /**
     * Gets the ticket forms in the cache represented by the specified indexes in long form,
     * this will exclude any values that don't exist in the cache
     *
     * @param ticketForms a list of ticket form indexes
     *
     * @return a list of [possible] ticket forms from the cache matching the incoming ticket index
     */
    List<TicketForm> getTicketFormsById(List<Long> ticketForms);

}
