/*
 * Turns the shared Retrofit instance into service objects. Retrofit.create builds an
 * implementation of each annotated interface, and most interfaces are then wrapped in a matching
 * Zendesk class that receives the implementation through its constructor. A wrapper therefore
 * needs its interface built first from the Retrofit. BlipsService is the only one returned without
 * a wrapper, and every method returns a new object per call and keeps no state.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.sdk.network.UserService;

import retrofit2.Retrofit;

/**
 * Constructs services which sit on top of the rest adapter.
 */
class ServiceModule {

    AccessService provideAccessService(Retrofit retrofit) {
        // Retrofit.create returns a proxy, and a class argument that is not an interface throws
        // IllegalArgumentException. Calls made through the proxy use the client, base URL and Gson
        // converter configured in RestModule.
        return retrofit.create(AccessService.class);
    }

    /**
     * The wrapper receives the proxy from provideAccessService; each Zendesk provider below
     * follows the same pattern with its own interface.
     */
    ZendeskAccessService provideZendeskAccessService(AccessService accessService) {
        return new ZendeskAccessService(accessService);
    }

    SdkSettingsService provideSdkSettingsService(Retrofit retrofit) {
        return retrofit.create(SdkSettingsService.class);
    }

    ZendeskSdkSettingsService provideZendeskSdkSettingsService(SdkSettingsService sdkSettingsService) {
        return new ZendeskSdkSettingsService(sdkSettingsService);
    }

    UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    ZendeskUserService provideZendeskUserService(UserService userService) {
        return new ZendeskUserService(userService);
    }

    PushRegistrationService providePushRegistrationService(Retrofit retrofit) {
        return retrofit.create(PushRegistrationService.class);
    }

    ZendeskPushRegistrationService provideZendeskPushRegistrationService(PushRegistrationService pushRegistrationService) {
        return new ZendeskPushRegistrationService(pushRegistrationService);
    }

    HelpCenterService provideHelpCenterService(Retrofit retrofit) {
        return retrofit.create(HelpCenterService.class);
    }

    ZendeskHelpCenterService provideZendeskHelpCenterService(HelpCenterService helpCenterService) {
        return new ZendeskHelpCenterService(helpCenterService);
    }

    RequestService provideRequestService(Retrofit retrofit) {
        return retrofit.create(RequestService.class);
    }

    ZendeskRequestService provideZendeskRequestService(RequestService requestService) {
        return new ZendeskRequestService(requestService);
    }

    UploadService provideUploadService(Retrofit retrofit) {
        return retrofit.create(UploadService.class);
    }

    ZendeskUploadService provideZendeskUploadService(UploadService uploadService) {
        return new ZendeskUploadService(uploadService);
    }

    BlipsService provideBlipsService(Retrofit retrofit) {
        return retrofit.create(BlipsService.class);
    }
}
