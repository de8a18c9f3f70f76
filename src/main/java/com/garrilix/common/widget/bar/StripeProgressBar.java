/*
 * The setters clamp their values and call invalidate. onDraw stretches the background over the
 * whole view and the foreground from the left edge to the filled width, which getProgressBarWidth
 * also returns, directly or through a listener.
 */
package com.garrilix.common.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar: the background drawable fills the view, the foreground drawable fills
 * the share of it that progress / max gives.
 */
public class StripeProgressBar extends View {

    private int max = 100;
    private int progress;
    private Drawable progressBackground = new ColorDrawable(Color.parseColor("#FFE4E4"));
    private Drawable progressForeground = new ColorDrawable(Color.parseColor("#FF4A4A"));

    public StripeProgressBar(Context context) {
        this(context, null);
    }

    public StripeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // Max never drops below 1, so the divisions by max cannot divide by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** The width of the filled part, in pixels. */
    public int getProgressBarWidth() {
        // Multiplying before dividing keeps integer precision: width 300 and progress 40 of 100
        // give 120. Before layout the width, and so the result, is 0.
        return getWidth() * progress / max;
    }

    public void getProgressBarWidth(StripeProgressBarListener listener) {
        // Calls the listener at once with the current width; nothing waits for layout.
        listener.getProgressBarWidth(getProgressBarWidth());
    }

    public interface StripeProgressBarListener {
        void getProgressBarWidth(int width);
    }

    public void setProgressBackground(Drawable drawable) {
        progressBackground = drawable;
        invalidate();
    }

    public void setProgressForeground(Drawable drawable) {
        progressForeground = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Either drawable may be set to null to skip its layer; zero progress also skips the
        // foreground.
        if (progressBackground != null) {
            progressBackground.setBounds(0, 0, width, height);
            progressBackground.draw(canvas);
        }
        if (progressForeground != null && progress > 0) {
            progressForeground.setBounds(0, 0, width * progress / max, height);
            progressForeground.draw(canvas);
        }
    }
}
