/*
 * Provides the shared base for device detail screens. It sets the toolbar's up icon to a close
 * cross, then manages a nickname field that can be toggled between read-only and editing. Entering
 * edit mode marks the screen as locating and, when the focus controller has a ripple, asks the
 * server to put the node's LED into LOCATE mode. Leaving edit mode, or stopping the activity while
 * still locating, requests NORMAL mode again. Subclasses supply saveNickname.
 * setInputFocusController must be called before setupEditor, because setupEditor can call
 * disableEditing straight away. setNode must be called before any LED request or any nickname
 * check made on a PodDetailsActivity.
 */
package com.zenlafen.onBoarding.activity.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.activity.pod.PodDetailsActivity;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.FireAndForgetNetworkCallback;
import com.zenlafen.onBoarding.network.model.LedMode;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.DialogUtils;
import com.zenlafen.onBoarding.util.InputFocusController;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

public abstract class BaseActivity extends ToolbarActivity {
    public Toolbar toolbar;
    private InputFocusController inputFocusController;
    private Node node;
    /**
     * True between enableEditing and disableEditing, so onStop knows an LED LOCATE request may
     * still be active and must be undone.
     */
    private boolean locating = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.cross_close);
            disableHomeButton();
        }
        removeToolbarElevation();
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public void setInputFocusController(InputFocusController inputFocusController) {
        this.inputFocusController = inputFocusController;
    }

    protected void disableEditing(EditText editText, TextView editButton) {
        locating = false;
        inputFocusController.disableEditing(editText, editButton);
        // The LED request is tied to whether the controller has a ripple; the locating flag is
        // updated either way.
        if (inputFocusController.hasRipple())
            setLedMode(LedMode.Mode.NORMAL);
    }

    protected void enableEditing(EditText editText, TextView editButton) {
        locating = true;
        inputFocusController.enableEditing(editText, editButton);
        if (inputFocusController.hasRipple())
            setLedMode(LedMode.Mode.LOCATE);
    }

    protected void setupEditor(String initialText, EditText editText, TextView editButton,
                               AppPreferences prefs, Context context) {
        // Set up edit text
        editText.setOnEditorActionListener((v, actionId, e) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On DONE, a real edit is saved and anything else is reverted to initialText. Both
                // paths then leave edit mode, and returning true consumes the action. Any other
                // IME action returns false so default handling still runs.
                if (isNicknameEdited(editText)) {
                    saveNickname();
                } else {
                    // restore the original text
                    editText.setText(initialText);
                }
                disableEditing(editText, editButton);
                return true;
            }
            return false;
        });

        editText.setText(initialText);
        // The field starts read-only only when auto-IP is not forbidden; otherwise it keeps the
        // state its layout gives it.
        if (!CapabilityCache.isAutoIpForbidden()) {
            disableEditing(editText, editButton);
        }

        // set up the click listener on the editor
        editText.setOnClickListener(editor -> {
            // When auto-IP is shared, a tap sends the broadcast instead of entering edit mode, so
            // the LED is not touched.
            if (prefs.isAutoIpShared()) {
                prefs.sendAutoIpBroadcast(context.getApplicationContext());
            } else {
                enableEditing(editText, editButton);
            }
        });
    }

    protected abstract void saveNickname();

    protected void showBottomSheet(int id) {
        DialogUtils.showBottomSheet(this, id);
    }

    protected boolean isNicknameEdited(EditText editText) {
        String nickname = editText.getText().toString();
        // Only a PodDetailsActivity can count as edited, and node is read only in that case.
        // Example: text "Kitchen" against nickname "Hall" gives true, while an empty text gives
        // false, so DONE restores initialText.
        return this instanceof PodDetailsActivity && !nickname.isEmpty() && !nickname.equals(node.nickname);
    }

    private void setLedMode(LedMode.Mode mode) {
        String podId = node.id;
        // The callback discards the outcome, so a failed LED change is not reported back to this
        // screen.
        CustomerApiClient.putLedMode(AppPrefs.getUserId(), AppPrefs.getLocationId(), podId, mode, new FireAndForgetNetworkCallback(), this);
    }

    @Override
    protected void onStop() {
        // Stopping mid-edit would otherwise leave the LED in LOCATE mode.
        if (locating)
            setLedMode(LedMode.Mode.NORMAL);
        super.onStop();
    }
}
