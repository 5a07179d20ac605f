/*
 * Dagger Factory that assembles the StorageStore: on each get it asks each of its seven providers
 * for one object and passes all seven to StorageModule.provideStorageStore, which wraps them in a
 * new ZendeskStorageStore. Whether those parts are shared with other consumers depends on how each
 * provider was built, not on this class. The constructor and create take the same eight arguments,
 * while proxyProvideStorageStore bypasses the providers and the null check for callers that
 * already hold the parts.
 */
package com.zendesk.sdk.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideStorageStoreFactory implements Factory<StorageStore> {
  private final StorageModule module;

  /**
   * One provider per StorageStore part, declared in the order provideStorageStore expects its
   * arguments.
   */
  private final Provider<SdkStorage> sdkStorageProvider;

  private final Provider<IdentityStorage> identityStorageProvider;

  private final Provider<RequestStorage> requestStorageProvider;

  private final Provider<SdkSettingsStorage> sdkSettingsStorageProvider;

  private final Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider;

  /**
   * Feeds the pushDeviceIdStorage parameter of provideStorageStore.
   */
  private final Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider;

  private final Provider<ArticleVoteStorage> articleVoteStorageProvider;

  public StorageModule_ProvideStorageStoreFactory(
      StorageModule module,
      Provider<SdkStorage> sdkStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider,
      Provider<ArticleVoteStorage> articleVoteStorageProvider) {
    // Only stores the references; no provider is called until get.
    this.module = module;
    this.sdkStorageProvider = sdkStorageProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.requestStorageProvider = requestStorageProvider;
    this.sdkSettingsStorageProvider = sdkSettingsStorageProvider;
    this.helpCenterSessionCacheProvider = helpCenterSessionCacheProvider;
    this.pushRegistrationResponseStorageProvider = pushRegistrationResponseStorageProvider;
    this.articleVoteStorageProvider = articleVoteStorageProvider;
  }

  @Override
  public StorageStore get() {
    // Providers are called left to right on each get, so one that throws stops the later ones from
    // being asked; the module result then goes through checkNotNull, which throws a
    // NullPointerException with the message below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideStorageStore(
            sdkStorageProvider.get(),
            identityStorageProvider.get(),
            requestStorageProvider.get(),
            sdkSettingsStorageProvider.get(),
            helpCenterSessionCacheProvider.get(),
            pushRegistrationResponseStorageProvider.get(),
            articleVoteStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with arguments in the same order.
   */
  public static Factory<StorageStore> create(
      StorageModule module,
      Provider<SdkStorage> sdkStorageProvider,
      Provider<IdentityStorage> identityStorageProvider,
      Provider<RequestStorage> requestStorageProvider,
      Provider<SdkSettingsStorage> sdkSettingsStorageProvider,
      Provider<HelpCenterSessionCache> helpCenterSessionCacheProvider,
      Provider<PushRegistrationResponseStorage> pushRegistrationResponseStorageProvider,
      Provider<ArticleVoteStorage> articleVoteStorageProvider) {
    return new StorageModule_ProvideStorageStoreFactory(
        module,
        sdkStorageProvider,
        identityStorageProvider,
        requestStorageProvider,
        sdkSettingsStorageProvider,
        helpCenterSessionCacheProvider,
        pushRegistrationResponseStorageProvider,
        articleVoteStorageProvider);
  }

  /** Proxies {@link StorageModule#provideStorageStore(SdkStorage, IdentityStorage, RequestStorage, SdkSettingsStorage, HelpCenterSessionCache, PushRegistrationResponseStorage, ArticleVoteStorage)}. */
  public static StorageStore proxyProvideStorageStore(
      StorageModule instance,
      SdkStorage sdkStorage,
      IdentityStorage identityStorage,
      RequestStorage requestStorage,
      SdkSettingsStorage sdkSettingsStorage,
      HelpCenterSessionCache helpCenterSessionCache,
      PushRegistrationResponseStorage pushDeviceIdStorage,
      ArticleVoteStorage articleVoteStorage) {
    // Hands the given parts straight to the module, with no providers involved and no null check
    // on the result.
    return instance.provideStorageStore(
        sdkStorage,
        identityStorage,
        requestStorage,
        sdkSettingsStorage,
        helpCenterSessionCache,
        pushDeviceIdStorage,
        articleVoteStorage);
  }
}
