/*
 * Stand-in for it.sephiroth.android.library.targettooltip (target-tooltip-library 1.3), which no
 * registry serves: a short text bubble shown next to an anchor view in a PopupWindow, closed after
 * the close-policy delay or on a touch.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * This stub has only TOP and BOTTOM, while the library's Gravity also offers LEFT, RIGHT and
     * CENTER.
     */
    public enum Gravity {
        TOP, BOTTOM
    }

    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy(true);

        private final boolean closeOnTouch;

        private ClosePolicy(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
        }
    }

    public static final class Builder {
        private int styleId;
        private View anchor;
        private Gravity gravity = Gravity.TOP;
        private ClosePolicy closePolicy = ClosePolicy.TOUCH_ANYWHERE_CONSUME;
        private long showDuration;
        private CharSequence text;
        /**
         * The arrow and overlay flags are stored but show() never reads them, so this stub always
         * draws a plain text bubble; the library draws an arrow pointing at the anchor when
         * withArrow is on and dims the screen around the tooltip when withOverlay is on.
         */
        private boolean arrow = true;
        private boolean overlay = true;

        public Builder() {
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean value) {
            this.arrow = value;
            return this;
        }

        public Builder withOverlay(boolean value) {
            this.overlay = value;
            return this;
        }
    }

    public static final class TooltipView {
        private final Context context;
        private final Builder builder;
        private PopupWindow popup;

        TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        public void show() {
            if (builder.anchor == null || builder.anchor.getWindowToken() == null) {
                return;
            }
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.styleId == 0) {
                textView.setBackgroundColor(Color.DKGRAY);
                textView.setTextColor(Color.WHITE);
            }
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            popup = new PopupWindow(textView, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.closeOnTouch);
            if (builder.closePolicy.closeOnTouch) {
                textView.setOnClickListener(v -> hide());
            }
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int yOffset = builder.gravity == Gravity.TOP
                    ? -(builder.anchor.getHeight() + textView.getMeasuredHeight()) : 0;
            popup.showAsDropDown(builder.anchor, 0, yOffset, android.view.Gravity.CENTER_HORIZONTAL);
            if (builder.showDuration > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::hide, builder.showDuration);
            }
        }

        public void hide() {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }
    }
}
