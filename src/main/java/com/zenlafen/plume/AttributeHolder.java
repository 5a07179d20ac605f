package com.zenlafen.plume;

import com.zenlafen.plume.kappa.R;

/**
 * The styleable arrays that the custom views read, as aapt generates them from res/values/attrs.xml.
 * The views read the entries by raw index, so attrs.xml keeps each array's attribute order.
 */
public final class AttributeHolder {

    private AttributeHolder() {
    }

    public static final class PlumeStyleable {
        public static final int[] CustomTimeBar = R.styleable.CustomTimeBar;
        public static final int[] CustomTimeBarDay = R.styleable.CustomTimeBarDay;
        public static final int[] FloatingEditText = R.styleable.FloatingEditText;
        public static final int[] PasswordEditText = R.styleable.PasswordEditText;

        private PlumeStyleable() {
        }
    }
}
