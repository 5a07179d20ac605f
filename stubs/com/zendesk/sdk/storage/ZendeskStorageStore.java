package com.zendesk.sdk.storage;

/**
 * Stand-in for the support-desk SDK's storage store after init. The per-user storages are
 * registered with the SDK storage, so clearing user data reaches each of them.
 */
class ZendeskStorageStore implements StorageStore {

    private final SdkStorage sdkStorage;
    private final IdentityStorage identityStorage;
    private final RequestStorage requestStorage;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final HelpCenterSessionCache helpCenterSessionCache;
    private final PushRegistrationResponseStorage pushStorage;
    private final ArticleVoteStorage voteStorage;

    ZendeskStorageStore(SdkStorage sdkStorage, IdentityStorage identityStorage, RequestStorage requestStorage,
                        SdkSettingsStorage sdkSettingsStorage, HelpCenterSessionCache helpCenterSessionCache,
                        PushRegistrationResponseStorage pushStorage, ArticleVoteStorage voteStorage) {
        this.sdkStorage = sdkStorage;
        this.identityStorage = identityStorage;
        this.requestStorage = requestStorage;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.helpCenterSessionCache = helpCenterSessionCache;
        this.pushStorage = pushStorage;
        this.voteStorage = voteStorage;
        sdkStorage.registerUserStorage(identityStorage);
        sdkStorage.registerUserStorage(requestStorage);
        sdkStorage.registerUserStorage(pushStorage);
        sdkStorage.registerUserStorage(voteStorage);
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

    @Override
    public PushRegistrationResponseStorage pushStorage() {
        return pushStorage;
    }

    @Override
    public ArticleVoteStorage voteStorage() {
        return voteStorage;
    }
}
