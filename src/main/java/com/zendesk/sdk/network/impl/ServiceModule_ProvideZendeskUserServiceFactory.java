/*
 * Supplies a ZendeskUserService for Dagger by passing the UserService from userServiceProvider to
 * ServiceModule.provideZendeskUserService. The provider and the module method are called again on
 * every get.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideZendeskUserServiceFactory implements Factory<ZendeskUserService> {
    private final ServiceModule module;
    private final Provider<UserService> userServiceProvider;

    public ServiceModule_ProvideZendeskUserServiceFactory(ServiceModule module, Provider<UserService> userServiceProvider) {
        this.module = module;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public ZendeskUserService get() {
        ZendeskUserService result = module.provideZendeskUserService(userServiceProvider.get());
        // Throws with this message if the module returns null.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZendeskUserService> create(ServiceModule module, Provider<UserService> userServiceProvider) {
        return new ServiceModule_ProvideZendeskUserServiceFactory(module, userServiceProvider);
    }

    /**
     * Wraps a UserService the caller passes in, with no provider and no null check.
     */
    public static ZendeskUserService proxyProvideZendeskUserService(ServiceModule instance, UserService userService) {
        return instance.provideZendeskUserService(userService);
    }
}
