/*
 * Supplies a CustomerRepository on each get by pulling the session preferences, both API
 * interfaces, the database and the userSessionProvider client from their providers and passing
 * them to NetworkModule.provideCustomerRepository. The providers are stored at construction and
 * only read in get, so nothing is resolved until a repository is asked for, and every get builds a
 * new repository.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.PubNubClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
    private final NetworkModule module;

    private final Provider<AppPreferences> sessionProvider;

    private final Provider<CustomerApi> customerApiProvider;

    private final Provider<BaseApi> baseApiProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<PubNubClient> userSessionProvider;

    public ProvideCustomerRepositoryFactory(NetworkModule module,
                                            Provider<AppPreferences> sessionProvider, Provider<CustomerApi> customerApiProvider, Provider<BaseApi> baseApiProvider,
                                            Provider<AppDatabase> databaseProvider, Provider<PubNubClient> userSessionProvider) {
        // Each assert checks only when assertions are enabled; otherwise a null provider is kept
        // and the failure shows up later, in get.
        assert module != null;
        this.module = module;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert customerApiProvider != null;
        this.customerApiProvider = customerApiProvider;
        assert baseApiProvider != null;
        this.baseApiProvider = baseApiProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public CustomerRepository get() {
        // Java evaluates the arguments left to right, so the providers are called in the order
        // session, customerApi, baseApi, database, userSession, each once per get.
        return Preconditions.checkNotNull(
                module.provideCustomerRepository(sessionProvider.get(), customerApiProvider.get(), baseApiProvider.get(), databaseProvider.get(), userSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CustomerRepository> create(NetworkModule module,
                                                     Provider<AppPreferences> sessionProvider, Provider<CustomerApi> customerApiProvider, Provider<BaseApi> baseApiProvider,
                                                     Provider<AppDatabase> databaseProvider, Provider<PubNubClient> userSessionProvider) {
        return new ProvideCustomerRepositoryFactory(module, sessionProvider, customerApiProvider, baseApiProvider, databaseProvider, userSessionProvider);
    }
}
