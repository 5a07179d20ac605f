/*
 * Supplies WifiUtils by calling NetworkModule.provideUtils on each get, which makes a new instance
 * every time; checkNotNull throws NullPointerException on a null result.
 */
package com.zenlafen.onBoarding;

import com.zenlafen.onBoarding.util.WifiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUtilsFactory implements Factory<WifiUtils> {
    private final NetworkModule module;

    public ProvideUtilsFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WifiUtils get() {
        return Preconditions.checkNotNull(module.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WifiUtils> create(NetworkModule module) {
        return new ProvideUtilsFactory(module);
    }
}
