/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served by Maven Central): only the
 * members this app calls, written from its callers. show() opens a dialog with one wheel
 * (NumberPicker) per level; a higher level's choice fills the lower wheels; 确定 hands the
 * chosen indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Unlike the library, which keeps its wheels in one picker view so they hold their place from one
 * show to the next, each show() here builds a new dialog whose wheels start again at index 0.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = addWheel(wheels);
        wheel2 = options2 == null ? null : addWheel(wheels);
        wheel3 = options3 == null ? null : addWheel(wheels);
        fill(wheel1, options1);
        NumberPicker.OnValueChangeListener cascade = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1 && wheel2 != null) {
                    fill(wheel2, options2.get(newVal));
                }
                if (wheel3 != null) {
                    fill(wheel3, options3.get(wheel1.getValue()).get(wheel2.getValue()));
                }
            }
        };
        wheel1.setOnValueChangedListener(cascade);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(cascade);
            cascade.onValueChange(wheel1, 0, 0);
        }
        new AlertDialog.Builder(context)
                .setTitle(builder.titleText)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onOptionsSelect(wheel1.getValue(),
                                wheel2 == null ? 0 : wheel2.getValue(),
                                wheel3 == null ? 0 : wheel3.getValue(), wheel1);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static <E> void fill(NumberPicker wheel, List<E> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            E item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
        wheel.setValue(0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Accepted for the caller's sake; the platform wheel draws its own divider. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Accepted for the caller's sake; the platform wheel keeps the theme's text colour. */
        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        /** Accepted for the caller's sake; the platform wheel keeps the theme's text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
