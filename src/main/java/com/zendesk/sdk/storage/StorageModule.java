/*
 * Builds each storage and cache object used by the storage layer: every provide method constructs
 * a new concrete instance on each call, passing on the Android Context and Gson it receives, and
 * provideStorageStore bundles seven already-built parts into one ZendeskStorageStore. The factory
 * classes alongside call these methods, and nothing here keeps or reuses an instance, so any
 * sharing has to come from whoever calls them.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

public class StorageModule {

    StorageStore provideStorageStore(
            SdkStorage sdkStorage,
            IdentityStorage identityStorage,
            RequestStorage requestStorage,
            SdkSettingsStorage sdkSettingsStorage,
            HelpCenterSessionCache helpCenterSessionCache,
            PushRegistrationResponseStorage pushDeviceIdStorage,
            ArticleVoteStorage articleVoteStorage) {
        // The seven parts are handed over in the same order as the parameters, so a new part needs
        // both a parameter here and a matching constructor argument.
        return new ZendeskStorageStore(
                sdkStorage,
                identityStorage,
                requestStorage,
                sdkSettingsStorage,
                helpCenterSessionCache,
                pushDeviceIdStorage,
                articleVoteStorage
        );
    }

    /**
     * This and the two session caches below take no Context or Gson, unlike the other storage
     * classes built here.
     */
    SdkStorage provideSdkStorage() {
        return new ZendeskSdkStorage();
    }

    RequestSessionCache provideRequestSessionCache() {
        return new ZendeskRequestSessionCache();
    }

    /**
     * Context and Gson are forwarded unchanged; the same pair of arguments goes to identity,
     * settings, push and article vote storage.
     */
    RequestStorage provideRequestStorage(Context appContext, Gson gson) {
        return new ZendeskRequestStorage(appContext, gson);
    }

    SdkSettingsStorage provideSdkSettingsStorage(Context context, Gson gson) {
        return new ZendeskSdkSettingsStorage(context, gson);
    }

    PushRegistrationResponseStorage providePushDeviceIdStorage(Context context, Gson gson) {
        return new ZendeskPushRegistrationResponseStorage(context, gson);
    }

    IdentityStorage provideIdentityStorage(Context appContext, Gson gson) {
        return new ZendeskIdentityStorage(appContext, gson);
    }

    HelpCenterSessionCache provideHelpCenterSessionCache() {
        return new ZendeskHelpCenterSessionCache();
    }

    ArticleVoteStorage provideArticleVoteStorage(Context appContext, Gson gson) {
        return new ZendeskArticleVoteStorage(appContext, gson);
    }
}
