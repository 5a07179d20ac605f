/*
 * Acts as a StorageStore whose storages are stubs that log and keep nothing, for use while the SDK
 * is uninitialised. Unlike StubProviderStore, it builds concrete stub classes with new rather than
 * reflection proxies, so none of its fields can be null. All seven stubs are created once in the
 * constructor, and each accessor returns that same instance.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.storage.ArticleVoteStorage;
import com.zendesk.sdk.storage.HelpCenterSessionCache;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.sdk.storage.SdkStorage;
import com.zendesk.sdk.storage.StorageStore;

/**
 * An empty instance of StorageStore, for handling invalid calls when Zendesk is uninitialised.
 * This should log that Zendesk has not been initialised correctly, however calls should not result in runtime exceptions.
 */
class StubStorageStore implements StorageStore {

    /**
     * The fields are final and set only in the constructor, so each StorageStore accessor returns
     * a stable object for the life of this store.
     */
    private final SdkStorage sdkStorage;
    private final IdentityStorage identityStorage;
    private final RequestStorage requestStorage;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final HelpCenterSessionCache helpCenterSessionCache;
    private final PushRegistrationResponseStorage pushRegistrationResponseStorage;
    private final ArticleVoteStorage articleVoteStorage;

    StubStorageStore() {
        this.sdkStorage = new StubSdkStorage();
        this.identityStorage = new StubIdentityStorage();
        this.requestStorage = new StubRequestStorage();
        this.sdkSettingsStorage = new StubSdkSettingsStorage();
        this.helpCenterSessionCache = new StubHelpCenterSessionCache();
        this.pushRegistrationResponseStorage = new StubPushRegistrationResponseStorage();
        this.articleVoteStorage = new StubArticleVoteStorage();
    }

    @Override
    public SdkStorage sdkStorage() {
        return sdkStorage;
    }

    @Override
    public IdentityStorage identityStorage() {
        return identityStorage;
    }

    @Override
    public RequestStorage requestStorage() {
        return requestStorage;
    }

    @Override
    public SdkSettingsStorage sdkSettingsStorage() {
        return sdkSettingsStorage;
    }

    @Override
    public HelpCenterSessionCache helpCenterSessionCache() {
        return helpCenterSessionCache;
    }

    /**
     * The accessor names are shorter than the field names: pushStorage returns the push
     * registration response stub, and voteStorage below returns the article vote stub.
     */
    @Override
    public PushRegistrationResponseStorage pushStorage() {
        return pushRegistrationResponseStorage;
    }

    @Override
    public ArticleVoteStorage voteStorage() {
        return articleVoteStorage;
    }

}
