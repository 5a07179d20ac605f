package com.zendesk.sdk.ui;

import android.view.View;

/**
 * Stand-in for the support-desk SDK's list row: a view that shows one item.
 */
public interface ListRowView<T> {

    void bind(T item);

    View getView();
}
