/*
 * A SeekBar that reports a value only when the user lets go of the thumb, through the single
 * listener set with setOnValueChangedListener; setValue moves the thumb from code without
 * notifying that listener.
 */
package com.app.orsozoxi.Others;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Audio position slider between min and max; reports the value the user lets go at.
 */
public class SliderAudio extends SeekBar {

    public interface OnValueChangedListener {
        void onValueChanged(int newValue);
    }

    private OnValueChangedListener onValueChangedListener;

    public SliderAudio(Context context) {
        this(context, null);
    }

    public SliderAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging calls onProgressChanged, which does nothing, so the listener sees one
                // value per gesture rather than every step.
                if (onValueChangedListener != null)
                    onValueChangedListener.onValueChanged(getProgress());
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    public void setValue(int value) {
        setProgress(value);
    }

    @Override
    public synchronized void setMin(int min) {
        // SeekBar.setMin exists only from API 26; on older systems the call is dropped and the
        // minimum stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            super.setMin(min);
    }
}
