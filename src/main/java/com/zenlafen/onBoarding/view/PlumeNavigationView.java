/*
 * Navigation drawer with a custom header built by setupViews. setupViews has its preference fields
 * injected from the application component, then fills the header's name and serial texts from the
 * account preferences. refresh removes the children and runs setupViews again so the header
 * reflects changed preferences. disableItem and enableItem grey out or restore a child by id.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.activity.debug.DebugSettingsActivity;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

public class PlumeNavigationView extends NavigationView {

	AppPreferences accountInfo;
	UuidPreferences debugFlags;

	public PlumeNavigationView(Context context) {
		super(context);
		setupViews();
	}

	public PlumeNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public PlumeNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupViews();
	}

	public void refresh() {
		removeAllViews();
		setupViews();
	}

	private void setupViews() {
		PlumeApplication.getInstance().getAppComponent().inject(this);

		// In the layout editor nothing is inflated, so the preview shows an empty drawer.
		if (isInEditMode()) {
			return;
		}

		LayoutInflater.from(getContext())
				.inflate(R.layout.navigation_custom_layout, this, true);

		((TextView)findViewById(R.id.name_TextView)).setText(accountInfo.getHomeName());
		((TextView)findViewById(R.id.email_TextView)).setText(accountInfo.getDeviceSerial());
		// When this account flag is on, the pod entry's icon and label switch to the hub variants.
		if (accountInfo.isSamsungEnabled()) {
			((ImageView)findViewById(R.id.ImageView_nav_pod)).setImageResource(R.drawable.icon_menu_hub);
			((TextView)findViewById(R.id.TextView_nav_pod)).setText(R.string.hubs);
		}

		// Only non-production builds get a long press on the logo that opens debug settings;
		// returning false leaves the long click unconsumed.
		if(debugFlags.isNonProduction()){
			findViewById(R.id.ImageView_logo).setOnLongClickListener(v -> {
				DebugSettingsActivity.start(getContext());
				return false;
			});
		}
	}

	public void disableItem(int itemId){
		// The view is looked up by id on each call, so itemId must exist in the inflated header or
		// this throws.
		findViewById(itemId).setEnabled(false);
		findViewById(itemId).setAlpha(0.2f);
	}

	public void enableItem(int itemId){
		findViewById(itemId).setEnabled(true);
		findViewById(itemId).setAlpha(1.0f);
	}
}
