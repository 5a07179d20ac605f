/*
 * Shows a screen whose reset button opens a DeleteAllPodsDialogFragment warning; the activity
 * itself only displays that dialog. onCreate looks up the button after super.onCreate, relying on
 * the layout named by getContentLayoutId being in place by then.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenlafen.onBoarding.activity.common.ToolbarActivity;
import com.zenlafen.onBoarding.fragments.DeleteAllPodsDialogFragment;
import com.zenlafen.plume.kappa.R;

public class ResetAllPodsActivity extends ToolbarActivity {

    private static final String TAG = "ResetAllPodsActivity";

    /**
     * Launches this screen from any Context with a plain explicit intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetAllPodsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay after super.onCreate, otherwise the button from the content layout cannot be
        // found and the cast result is null.
        Button resetButton = (Button) findViewById(R.id.Button_resetFactory);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetWarning();
            }
        });
        setToolbarTitle(getString(R.string.delete_all_pods));
        removeToolbarElevation();
    }

    private void showResetWarning() {
        final DeleteAllPodsDialogFragment warning = DeleteAllPodsDialogFragment.newInstance();
        // Each click shows a new dialog instance under this same tag.
        warning.show(getSupportFragmentManager(), "RESET_WARNING_DIALOG");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_all_pods;
    }
}
