/*
 * Switches a text field between editable and locked, changing the keyboard, an optional LED ripple
 * indicator, a root view and a banner together. bindViews and setRootView must run before
 * enableEditing or disableEditing, which use the views they store. The ripple steps are skipped
 * when the bound layout has no ripple view. moveDeviceToFront is a separate list helper.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.kappa.R;
import com.skyfishjy.library.RippleBackground;

import java.util.List;

public class InputFocusController {

    /**
     * Null when the bound layout lacks R.id.led_flashing_ripple; hasRipple reports this.
     */
    private RippleBackground rippleView;
    private ImageView indicatorView;

    private final Context context;
    private View rootView;

    public InputFocusController(Context context) {
        this.context = context;
    }

    public void bindViews(View view) {
        rippleView = (RippleBackground) view.findViewById(R.id.led_flashing_ripple);
        indicatorView = (ImageView) view.findViewById(R.id.led_flashing_circle);
    }

    public void setRootView(View view) {
        this.rootView = view;
    }

    public void disableEditing(final @NonNull EditText editText, final @NonNull TextView banner) {
        // TYPE_NULL, together with removing focusability and the cursor, leaves the field readable
        // but not editable.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        editText.setCursorVisible(false);
        rootView.setVisibility(View.INVISIBLE);

        hideKeyboard(editText);

        if (rippleView != null) {
            indicatorView.setVisibility(View.INVISIBLE);
            rippleView.setVisibility(View.INVISIBLE);
            rippleView.stopRippleAnimation();
        }

        // The banner fades in only after the slow-duration delay.
        banner.animate()
                .alpha(1)
                .setDuration(context.getResources().getInteger(R.integer.anim_duration_half_normal))
                .setStartDelay(context.getResources().getInteger(R.integer.anim_slow_duration));
    }

    public void enableEditing(final @NonNull EditText editText, final @NonNull TextView banner) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setCursorVisible(true);
        // Puts the cursor after the existing text.
        editText.setSelection(editText.getText().length());
        rootView.setVisibility(View.VISIBLE);

        // The keyboard is shown 200 ms later, and only if the field then takes focus.
        showKeyboardDelayed(editText);

        if (rippleView != null) {
            indicatorView.setVisibility(View.VISIBLE);
            rippleView.setVisibility(View.VISIBLE);
            rippleView.startRippleAnimation();
        }

        // The start delay is reset to 0 because the view's animator keeps the slow delay set by
        // disableEditing.
        banner.animate()
                .alpha(0)
                .setDuration(context.getResources().getInteger(R.integer.anim_duration_half_normal))
                .setStartDelay(0);
    }

    private void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboardDelayed(final View target) {
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((target != null) && target.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200L);
    }

    public boolean hasRipple() {
        return rippleView != null;
    }

    /**
     * Moves the first device whose ip equals currentDeviceAddress to index 0 and keeps the others
     * in order; e.g. [A, B, C] with C matching becomes [C, A, B]. With no match, including a null
     * address, the list is unchanged.
     */
    public static void moveDeviceToFront(List<UserDevice> models, String currentDeviceAddress) {
        int index = 0;
        for (; index < models.size(); index++) {
            String ip = models.get(index).ip;
            if (ip != null && ip.equals(currentDeviceAddress)) {
                break;
            }
        }

        // index equals the size only when the loop found no match.
        if (index < models.size()) {
            models.add(0, models.remove(index));
        }
    }
}
