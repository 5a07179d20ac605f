/*
 * Supplies Gson by calling NetworkModule.provideGson on each get, which makes a new default
 * instance every time; checkNotNull turns a null result into NullPointerException.
 */
package com.zenlafen.onBoarding;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new ProvideGsonFactory(module);
    }
}
