/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so a subclass overrides only
 * the ones it needs; the class is abstract, so it cannot be created directly.
 */
package com.zenlafen.onBoarding.view;

import android.support.v4.view.ViewPager;

public  abstract  class  SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public  void onPageSelected(int position) {

    }

    @Override
    public  void onPageScrollStateChanged(int state) {

    }
}
