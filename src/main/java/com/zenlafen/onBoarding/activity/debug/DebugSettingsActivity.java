/*
 * Lets a developer view and edit a stored UUID. onCreate injects the UuidPreferences store, then
 * pre-fills the text field only when the stored value has exactly four characters. Leaving the
 * screen with the back key or the toolbar home button writes the field back: a four-character
 * entry is kept, and anything else clears the stored value. The store is read once at creation and
 * written once on exit, so edits are saved only when the user goes back.
 */
package com.zenlafen.onBoarding.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.zenlafen.onBoarding.UuidPreferences;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

// Debug screen for setting the UUID.
public class DebugSettingsActivity extends ToolbarActivity {
    private static final String TAG2 = "DebugSettingsActivity";

    /**
     * Filled by the app component's inject call in onCreate, so it must not be read before that
     * call.
     */
    UuidPreferences settingsStore;

    private EditText uuidField;

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Debug Settings");

        PlumeApplication app = (PlumeApplication) getApplication();
        app.getAppComponent().inject(this);

        // Grab the UUID EditText form from the View.
        uuidField = (EditText) findViewById(R.id.EditText_Uuid);
        String value = settingsStore.getUuid();
        // Any stored value of another length, or none, leaves the field empty; for example "abcde"
        // is not shown.
        if (value != null && value.length() == 4) {
            uuidField.setText(value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it saves the UUID the same way
            // as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When the user exits this screen, save the UUID.
        String value = uuidField.getText().toString();
        if (value.length() == 4) {
            // Four characters: store it.
            settingsStore.setUuid(value);
        } else {
            // Anything else clears the stored UUID.
            settingsStore.setUuid(null);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_debug_settings;
    }
}
