/*
 * Seeds the debug preference file with a UUID, then launches the debug settings screen three times
 * with Robolectric. Each launch reads the stored value into the UUID field, and each back press
 * writes the field back. The preference file is the only state carried from one launch to the
 * next, so the steps must run in this order.
 */
package com.zenlafen.onBoarding.activity.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.zenlafen.plume.kappa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Debug settings (the navigation logo opens them only outside production, which this build is
 * not): a stored four-character UUID is shown; on back four characters are saved, any other
 * length clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsJobTest {

    @Test
    public void fourCharacterUuidIsSavedOnBackOtherLengthsClearIt() {
        SharedPreferences debug = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenlafen.debug", Context.MODE_PRIVATE);
        // Written synchronously with commit(), so the value is in place before the activity is
        // built and reads it.
        debug.edit().putString("UUID", "ab12").commit();

        DebugSettingsActivity screen = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        EditText uuid = (EditText) screen.findViewById(R.id.EditText_Uuid);
        assertEquals("ab12", uuid.getText().toString());
        uuid.setText("cd34");
        screen.onBackPressed();
        assertEquals("cd34", debug.getString("UUID", null));

        // A fresh launch shows that cd34 came from the preference file, not from the previous
        // screen's field.
        screen = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        uuid = (EditText) screen.findViewById(R.id.EditText_Uuid);
        assertEquals("cd34", uuid.getText().toString());
        uuid.setText("cd345");
        screen.onBackPressed();
        // Five characters fail the length rule, so back removes the key rather than keeping cd34,
        // and getString falls back to null.
        assertNull(debug.getString("UUID", null));

        debug.edit().putString("UUID", "abc").commit();
        screen = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        // Three stored characters fail the same rule on load, so the field starts empty instead of
        // showing abc.
        assertEquals("", ((EditText) screen.findViewById(R.id.EditText_Uuid)).getText().toString());
    }
}
