/*
 * Stand-in for com.yqritc:recyclerview-flexibledivider (FlexibleDividerDecoration), which no
 * registry serves: a plain divider between RecyclerView items, drawn with a colour or a drawable,
 * with the builder members the app calls.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    protected final Paint paint;
    protected final Drawable drawable;
    protected final int size;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        Context context = builder.context;
        if (builder.colorResId != 0) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, builder.colorResId));
            drawable = null;
        } else if (builder.drawableResId != 0) {
            paint = null;
            drawable = ContextCompat.getDrawable(context, builder.drawableResId);
        } else {
            // With neither a colour nor a drawable set, this stub paints a fixed colour; the
            // library instead draws the theme's list divider drawable.
            paint = new Paint();
            paint.setColor(0x1F000000);
            drawable = null;
        }
        size = builder.sizeResId != 0
                ? context.getResources().getDimensionPixelSize(builder.sizeResId) : DEFAULT_SIZE;
        showLastDivider = builder.showLastDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION
                    || (!showLastDivider && position == itemCount - 1)) {
                continue;
            }
            Rect bounds = getDividerBounds(parent, child);
            if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(c);
            } else {
                c.drawRect(bounds, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only the one last adapter position loses its divider here, whereas the library skips the
        // whole last row when a grid layout places several items in it.
        if (!showLastDivider && position == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect);
    }

    protected abstract Rect getDividerBounds(RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect);

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        private final Context context;
        private int colorResId;
        private int drawableResId;
        private int sizeResId;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        /** Colour and drawable exclude each other: the one set last is drawn. */
        public T colorResId(int colorId) {
            this.colorResId = colorId;
            this.drawableResId = 0;
            return (T) this;
        }

        public T drawable(int drawableId) {
            this.drawableResId = drawableId;
            this.colorResId = 0;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            this.sizeResId = sizeId;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
