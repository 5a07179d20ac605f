/*
 * Holds the Context given at construction and returns it through getContext.
 */
package com.zenlafen.onBoarding;

import android.content.Context;

public class ContextModule {

    private Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

}
