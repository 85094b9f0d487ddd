/*
 * Stand-in for the BubbleSeekBar library (not served by Maven Central): only the members this app
 * calls, written from its callers. A track from min to max cut into sectionCount sections; a
 * touch moves the thumb, which snaps to the nearest section mark; labels under the marks come
 * from the CustomSectionTextArray.
 */
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, the constructor ignores the XML attributes, no bubble is drawn above the
 * thumb, and colours and sizes are fixed in onDraw. The thumb here always snaps to a section mark,
 * while the library's thumb moves freely unless auto-adjust to section marks is turned on.
 */
public class BubbleSeekBar extends View {
    private float min = 0;
    private float max = 100;
    private int sectionCount = 10;
    private float progress = 0;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private CustomSectionTextArray customSectionTextArray;
    private OnProgressChangedListener listener;
    private final BubbleConfigBuilder configBuilder = new BubbleConfigBuilder(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = 16 * getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        sectionTexts = customSectionTextArray.onCustomize(sectionCount, new SparseArray<String>());
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    void config(float min, float max, int sectionCount) {
        this.min = min;
        this.max = max;
        this.sectionCount = Math.max(1, sectionCount);
        this.progress = min;
        if (customSectionTextArray != null) {
            sectionTexts = customSectionTextArray.onCustomize(this.sectionCount, new SparseArray<String>());
        }
        invalidate();
    }

    private float trackLength() {
        return getWidth() - 2 * padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (3 * padding));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackLength() <= 0) {
            return false;
        }
        float fraction = Math.min(1f, Math.max(0f, (event.getX() - padding) / trackLength()));
        float section = Math.round(fraction * sectionCount);
        progress = min + section * (max - min) / sectionCount;
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.getProgressOnActionUp(this, Math.round(progress), progress);
                listener.getProgressOnFinally(this, Math.round(progress), progress);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = padding;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(padding / 4);
        canvas.drawLine(padding, y, getWidth() - padding, y, paint);
        float thumbX = padding + (max == min ? 0 : (progress - min) / (max - min) * trackLength());
        paint.setColor(Color.rgb(0x3A, 0x57, 0x9F));
        canvas.drawLine(padding, y, thumbX, y, paint);
        canvas.drawCircle(thumbX, y, padding / 2, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i <= sectionCount; i++) {
            String text = sectionTexts.get(i);
            if (text != null) {
                canvas.drawText(text, padding + i * trackLength() / sectionCount, y + 1.6f * padding, paint);
            }
        }
    }

    public static class BubbleConfigBuilder {
        private final BubbleSeekBar bar;
        private float min = 0;
        private float max = 100;
        private int sectionCount = 10;

        BubbleConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
        }

        public BubbleConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public BubbleConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public BubbleConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public void build() {
            bar.config(min, max, sectionCount);
        }
    }

    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
