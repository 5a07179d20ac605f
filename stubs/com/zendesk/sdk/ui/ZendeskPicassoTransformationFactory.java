package com.zendesk.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Stand-in for the support-desk SDK's image transformations: rounded corners (avatars) and
 * scaling down to a width (inline attachments).
 */
public enum ZendeskPicassoTransformationFactory {

    INSTANCE;

    public Transformation getRoundedTransformation(final int radius, final int margin) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                        source.getHeight() - margin), radius, radius, paint);
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                return "rounded-" + radius + "-" + margin;
            }
        };
    }

    public Transformation getResizeTransformationWidth(final int maxWidth) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                if (maxWidth <= 0 || source.getWidth() <= maxWidth) {
                    return source;
                }
                int height = Math.max(1, Math.round(source.getHeight() * (maxWidth / (float) source.getWidth())));
                Bitmap scaled = Bitmap.createScaledBitmap(source, maxWidth, height, true);
                if (scaled != source) {
                    source.recycle();
                }
                return scaled;
            }

            @Override
            public String key() {
                return "resize-width-" + maxWidth;
            }
        };
    }
}
