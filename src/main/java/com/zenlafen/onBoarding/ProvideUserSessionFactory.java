/*
 * Supplies the client type returned by NetworkModule.provideSession, built from the session
 * preferences and BaseApi taken from their providers. Each get reads both providers again and
 * builds a new client.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserSessionFactory implements Factory<PubNubClient> {
    private final NetworkModule module;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<BaseApi> baseApiProvider;

    public ProvideUserSessionFactory(NetworkModule module, Provider<AppPreferences> sessionProvider,
                                     Provider<BaseApi> baseApiProvider) {
        assert module != null;
        this.module = module;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert baseApiProvider != null;
        this.baseApiProvider = baseApiProvider;
    }

    @Override
    public PubNubClient get() {
        // The session provider is read before baseApiProvider, following Java's left-to-right
        // argument order; a null from the module fails here with NullPointerException.
        return Preconditions.checkNotNull(module.provideSession(sessionProvider.get(), baseApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PubNubClient> create(NetworkModule module,
                                               Provider<AppPreferences> sessionProvider, Provider<BaseApi> baseApiProvider) {
        return new ProvideUserSessionFactory(module, sessionProvider, baseApiProvider);
    }
}
