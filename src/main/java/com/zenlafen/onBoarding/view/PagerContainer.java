/*
 * A FrameLayout that wraps a ViewPager as its first child and hands every touch it receives to
 * that pager. onFinishInflate captures the pager, onSizeChanged keeps the container's centre
 * point, and onTouchEvent shifts each event so that a gesture starting anywhere in the container
 * reaches the pager as if it started at the centre.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {

    private Point center = new Point();
    private Point touchOrigin = new Point();
    protected ViewPager viewPager;

    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // With no children, getChildAt returns null, the cast succeeds, and viewPager stays
            // null.
            viewPager = (ViewPager) getChildAt(0);
        } catch (ClassCastException ex) {
            throw new IllegalStateException( "The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer halves: a 1081 by 600 container gives a centre of (540, 300).
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN records the origin, so every later move and up of the same gesture
            // gets the same offset. Down at (100, 50) with centre (540, 300) gives an offset of
            // (440, 250), so a move to (120, 50) reaches the pager at (560, 300).
            touchOrigin.x = (int) ev.getX();
            touchOrigin.y = (int) ev.getY();
        }

        // Shift the touch by the distance between the container's centre and the initial touch
        // point before handing it to the pager
        ev.offsetLocation(center.x - touchOrigin.x, center.y - touchOrigin.y);

        return viewPager.dispatchTouchEvent(ev);
    }

}
