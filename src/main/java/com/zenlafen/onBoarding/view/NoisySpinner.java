/*
 * Spinner that routes every selection callback through one internal listener registered on the
 * superclass. That listener records the last selected parent, view and id before forwarding to the
 * user's listener. setSelection uses the record to call the user listener directly when the
 * position is unchanged, since the base spinner does not call back for an unchanged selection.
 */
package com.zenlafen.onBoarding.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * A Spinner that will notify the listener even if the selected item
 * is set again.
 */
public class NoisySpinner extends AppCompatSpinner {

	private long selectedId;
	private View selectedView;
	private AdapterView<?> selectedParent;
	AdapterView.OnItemSelectedListener userListener;

	public NoisySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		installSelectionTracker();
	}

	@Override
	public void setSelection(int position) {
		// If no selection has been tracked yet, this passes null parent and view and id 0.
		if(position == getSelectedItemPosition() && userListener != null) {
			userListener.onItemSelected(selectedParent, selectedView,
					position,
					selectedId);
		}
		else {
			super.setSelection(position);
		}
	}

	private void installSelectionTracker() {
		super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedParent = parent;
				selectedView = view;
				selectedId = id;
				if(userListener != null) {
					userListener.onItemSelected(parent, view, position, id);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				if(userListener != null) {
					userListener.onNothingSelected(parent);
				}
			}
		});
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		// Only stores the listener, so the tracker installed by the constructor stays registered
		// on the superclass.
		userListener = listener;
	}
}
