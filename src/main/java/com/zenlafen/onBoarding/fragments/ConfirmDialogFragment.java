/*
 * Shows a confirmation AlertDialog whose message, optional title and up to three button labels
 * come from the fragment's argument Bundle, which one of the newInstance factories fills.
 * onCreateDialog reads those arguments, builds the dialog and wires each button. A click first
 * posts an event to EventBus and then calls the optional ButtonListener. Callers set the listener
 * and the positive text color on the instance before the dialog is built. setMessage works only
 * after onCreateDialog has stored the dialog.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Optional click callback set through setListener; each method runs right after the matching
     * bus event has been posted.
     */
    public interface ButtonListener {
        void onPositive();
        void onNegative();
        void onNeutral();
    }

    /**
     * Empty implementation, so callers can override only the buttons they need.
     */
    public static class NoOpButtonListener implements ButtonListener {
        @Override public void onPositive() {}
        @Override public void onNegative() {}
        @Override public void onNeutral() {}
    }

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    private static final String EXTRA_POS_RES_ID = "EXTRA_POS_RES_ID";
    private static final String EXTRA_NEG_RES_ID = "EXTRA_NEG_RES_ID";
    private static final String EXTRA_NEU_RES_ID = "EXTRA_NEU_RES_ID";

    /**
     * Null until onCreateDialog stores the built dialog; setMessage and the show listener both
     * read it.
     */
    protected AlertDialog dialog;
    private ButtonListener listener;
    /**
     * Holds a color resource id that is passed to ContextCompat.getColor, not a color value; the
     * default of zero leaves the button's themed color.
     */
    private int positiveTextColor;

    public ConfirmDialogFragment() {
    }

    /**
     * Stores no title and no negative or neutral key, so the dialog gets only the positive button.
     */
    public static ConfirmDialogFragment newInstance(String message, int positiveResId) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_POS_RES_ID, positiveResId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ConfirmDialogFragment newInstance(String message, int positiveResId, int negativeResId) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_POS_RES_ID, positiveResId);
        args.putInt(EXTRA_NEG_RES_ID, negativeResId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null title is stored as is, and onCreateDialog then skips setTitle.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, int positiveResId, int negativeResId) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_POS_RES_ID, positiveResId);
        args.putInt(EXTRA_NEG_RES_ID, negativeResId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that stores a neutral label, so it is the only way to get a third button.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, int positiveResId, int negativeResId, int neutralResId) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_POS_RES_ID, positiveResId);
        args.putInt(EXTRA_NEG_RES_ID, negativeResId);
        args.putInt(EXTRA_NEU_RES_ID, neutralResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String message = arguments.getString(EXTRA_MESSAGE);
        // -1 stands for no neutral button, because getInt returns this default when the key is
        // missing.
        int neutralResId = arguments.getInt(EXTRA_NEU_RES_ID, -1);
        int positiveResId = arguments.getInt(EXTRA_POS_RES_ID);
        // Yields 0 when the key is absent; the containsKey check below decides whether the button
        // exists, not this value.
        int negativeResId = arguments.getInt(EXTRA_NEG_RES_ID);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getTag() is the tag the fragment was shown with, so subscribers can tell
                        // dialogs apart; it is null if the dialog was shown without a tag.
                        EventBus.post(new PositiveEvent(getTag()));

                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                });

        if (arguments.containsKey(EXTRA_NEG_RES_ID)) {
            builder.setNegativeButton(negativeResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.post(new NegativeEvent(getTag()));

                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });
        }

        dialog = builder.create();

        // The color is applied on show because AlertDialog creates its buttons only then, and
        // getButton returns null before that.
        if (positiveTextColor > 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setTextColor(ContextCompat.getColor(getContext(), positiveTextColor));
                }
            });
        }

        String title = arguments.getString(EXTRA_TITLE);
        if (title != null) {
            dialog.setTitle(title);
        }

        // Added after create() through setButton, so the label resource is turned into a string
        // here with getString.
        if (neutralResId != -1) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(neutralResId), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Unlike the other two buttons, the neutral one posts a DismissAction that
                    // carries no tag.
                    EventBus.post(new DismissAction());

                    if (listener != null) {
                        listener.onNeutral();
                    }
                }
            });
        }

        return dialog;
    }

    public void setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
    }

    /**
     * Precondition: onCreateDialog has already run, otherwise dialog is still null.
     */
    public void setMessage(CharSequence text) {
        dialog.setMessage(text);
    }

    /**
     * Kept only in this instance and not in the arguments, so a fragment the system recreates
     * starts with no listener and its clicks reach only the bus.
     */
    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    // Bus events

    public static class DismissAction {}

    /**
     * Posted on a positive click and carries the fragment tag of the dialog that was clicked.
     */
    public class PositiveEvent {
        private final String tag;

        public PositiveEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Posted on a negative click and carries the fragment tag of the dialog that was clicked.
     */
    public static class NegativeEvent {
        private final String tag;

        public NegativeEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
