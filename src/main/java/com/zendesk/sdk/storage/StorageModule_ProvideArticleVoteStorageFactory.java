/*
 * Dagger Factory that yields ArticleVoteStorage by calling
 * StorageModule.provideArticleVoteStorage, drawing a Context and a Gson from its two providers on
 * every get. Since that module method constructs a new ZendeskArticleVoteStorage each time, each
 * get returns a distinct object unless something outside caches it.
 */
package com.zendesk.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideArticleVoteStorageFactory
    implements Factory<ArticleVoteStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideArticleVoteStorageFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ArticleVoteStorage get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideArticleVoteStorage(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleVoteStorage> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideArticleVoteStorageFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link StorageModule#provideArticleVoteStorage(Context, Gson)}. */
  public static ArticleVoteStorage proxyProvideArticleVoteStorage(
      StorageModule instance, Context appContext, Gson gson) {
    return instance.provideArticleVoteStorage(appContext, gson);
  }
}
