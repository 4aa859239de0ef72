package com.app.orsozoxi.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.orsozoxi.R;

/**
 * Play/pause button: shows the pause sign while playing and the play sign while paused.
 */
public class PlayPauseView extends ImageView {
    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        Pause();
    }

    /** Playing: the button now offers pause. */
    public void Play() {
        setImageResource(R.drawable.btn_pause);
        setSelected(true);
    }

    /** Paused: the button now offers play. */
    public void Pause() {
        setImageResource(R.drawable.btn_play);
        setSelected(false);
    }
}
