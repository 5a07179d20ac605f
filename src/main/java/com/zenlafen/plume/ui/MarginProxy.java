/*
 * Wraps a view so its four margins can be read and written as int properties, which is what
 * property animators need as getter and setter pairs; OnBoardingPageListener animates topMargin
 * through it. Each accessor casts the view's current layout params to MarginLayoutParams, so the
 * view must sit in a parent whose params carry margins, or a ClassCastException follows.
 */
package com.zenlafen.plume.ui;

import android.view.View;
import android.view.ViewGroup;

public class MarginProxy {

    private View mView;

    public MarginProxy(View view) {
        mView = view;
    }

    public int getLeftMargin() {
        return ((ViewGroup.MarginLayoutParams)mView.getLayoutParams()).leftMargin;
    }

    /**
     * Rewrites all four margins with only the left one changed, then requests layout so the new
     * value is applied; the other three setters follow the same pattern for their own side.
     */
    public void setLeftMargin(int margin) {
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams)mView.getLayoutParams());
        params.setMargins(margin, params.topMargin, params.rightMargin, params.bottomMargin);
        mView.requestLayout();
    }

    public int getTopMargin() {
        return ((ViewGroup.MarginLayoutParams)mView.getLayoutParams()).topMargin;
    }

    public void setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams)mView.getLayoutParams());
        params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin);
        mView.requestLayout();
    }

    public int getRightMargin() {
        return ((ViewGroup.MarginLayoutParams)mView.getLayoutParams()).rightMargin;
    }

    public void setRightMargin(int margin) {
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams)mView.getLayoutParams());
        params.setMargins(params.leftMargin, params.topMargin, margin, params.bottomMargin);
        mView.requestLayout();
    }

    public int getBottomMargin() {
        return ((ViewGroup.MarginLayoutParams)mView.getLayoutParams()).bottomMargin;
    }

    public void setBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams)mView.getLayoutParams());
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
        mView.requestLayout();
    }
}
