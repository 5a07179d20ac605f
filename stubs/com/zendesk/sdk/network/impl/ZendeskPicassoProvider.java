package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for the support-desk SDK's image loader: the app-wide Picasso.
 */
public class ZendeskPicassoProvider {

    private ZendeskPicassoProvider() {
    }

    public static Picasso getInstance(Context context) {
        return Picasso.with(context.getApplicationContext());
    }
}
