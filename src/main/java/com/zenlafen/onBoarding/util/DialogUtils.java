/*
 * Helpers for bottom sheets, styled snackbars and dialling support. showConfirmDialog turns button
 * taps into Boolean emissions to an Observer. The snackbar builders share a background colour and
 * white action text. The dial helpers start a dial intent only when a SIM is ready.
 */
package com.zenlafen.onBoarding.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.plume.kappa.R;

public class DialogUtils {

    /**
     * Builds a fresh Observable per call, and its create block runs synchronously on subscribe, so
     * the dialog is built and shown on the calling thread. The emitter never completes, so
     * notifier gets onNext(true) or onNext(false) but no onComplete. Closing the sheet by back
     * press or by tapping outside emits nothing.
     */
    public static void showConfirmDialog(Context context, int layoutId, final Observer<Boolean> notifier) {
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            final BottomSheetDialog dialog = new BottomSheetDialog(context);

            View sheetView = View.inflate(context, layoutId, null);

            View positiveButton = sheetView.findViewById(R.id.Button_positive);
            // Either button may be missing from the layout; then that choice simply cannot be
            // emitted.
            if (positiveButton != null) {
                positiveButton.setOnClickListener(v -> {
                    // Emits before cancelling, so the choice reaches notifier before the sheet
                    // goes away.
                    emitter.onNext(true);
                    dialog.cancel();
                });
            }

            View negativeButton = sheetView.findViewById(R.id.Button_negative);
            if (negativeButton != null) {
                negativeButton.setOnClickListener(v -> {
                    emitter.onNext(false);
                    dialog.cancel();
                });
            }

            dialog.setContentView(sheetView);
            dialog.show();
        }).subscribe(notifier);
    }

    /**
     * Sizes the sheet to the space below the toolbar and status bar. For example, a 1920 px screen
     * with a 168 px toolbar and a 72 px status bar gives a 1680 px sheet.
     */
    public static void showBottomSheet(Activity activity, int layoutId) {
        View toolbar = activity.findViewById(R.id.toolbar);
        // Falls back to 200 px when the activity has no toolbar view. A toolbar that has not been
        // laid out yet reports 0.
        int toolbarHeight = toolbar == null ? 200 : toolbar.getHeight();

        int screenHeight = UiUtils2.getScreenHeight(activity) - (toolbarHeight + UiUtils2.getStatusBarHeight());

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final View sheetView = View.inflate(activity, layoutId, null);

        sheetView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * The two overloads differ only in whether the message is a String or a string resource id.
     */
    public static Snackbar makeSnackbar(Context context, View container, String message, int duration) {
        Snackbar snackbar = Snackbar.make(container, message, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.actionless_snackbar_back_color));
        TextView message_tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        message_tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.text_white));

        return snackbar;
    }

    public static Snackbar makeSnackbar(Context context, View container, int resId, int duration) {
        Snackbar snackbar = Snackbar.make(container, resId, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.actionless_snackbar_back_color));
        TextView message_tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        message_tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.text_white));

        return snackbar;
    }

    /**
     * Hides the built-in message text and inserts a custom layout holding a message and an action
     * button. context must be an Activity because of the cast below. The snackbar is
     * LENGTH_INDEFINITE and is returned unshown.
     */
    public static Snackbar makeActionSnackbar(final Context context, View container, final int messageId, final int resId, final View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.actionless_snackbar_back_color));

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        View message_tv = snackbarLayout.findViewById(android.support.design.R.id.snackbar_text);
        message_tv.setVisibility(View.INVISIBLE);

        View snackbarView = ((Activity) context).getLayoutInflater().inflate(R.layout.family_size_snack_bar_view, snackbarLayout, false);

        TextView snackbarTextView = (TextView) snackbarView.findViewById(R.id.TextView_message);
        snackbarTextView.setText(messageId);
        Button actionButton = (Button) snackbarView.findViewById(R.id.Button_action);
        actionButton.setOnClickListener(listener);
        actionButton.setText(resId);

        // Index 0 places the custom view before the snackbar's own children.
        snackbarLayout.addView(snackbarView, 0);

        return snackbar;
    }

    public static void showApiErrorSnackbar(final Context context, View container) {
        // The action button's label is the support phone number string, and tapping it calls
        // dialSupport.
        makeActionSnackbar(context, container, R.string.api_error_snackbar_description, R.string.support_phone_number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialSupport(context);
            }
        }).show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; no call is placed. Nothing
     * happens when canDial is false.
     */
    public static void dialSupport(Context context) {
        if (canDial(context)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(context.getString(R.string.support_number)));
            context.startActivity(intent);
        }
    }

    public static void dialSamsungSupport(Context context) {
        if (canDial(context)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(context.getString(R.string.support_number_samsung)));
            context.startActivity(intent);
        }
    }

    /**
     * A device without telephony gives a null manager, so this returns false. It also returns
     * false for any SIM state other than READY.
     */
    private static boolean canDial(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

}
