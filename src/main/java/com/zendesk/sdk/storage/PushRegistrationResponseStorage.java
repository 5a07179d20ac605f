/*
 * Contract for keeping one push registration response, with read, write, presence check and
 * removal, cleared along with other user storage.
 */
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.push.PushRegistrationResponse;

public interface PushRegistrationResponseStorage extends SdkStorage.UserStorage {

    PushRegistrationResponse getPushRegistrationResponse();

    void storePushRegistrationResponse(PushRegistrationResponse pushRegistrationResponse);

    boolean hasStoredPushRegistrationResponse();

    void removePushRegistrationResponse();
}
