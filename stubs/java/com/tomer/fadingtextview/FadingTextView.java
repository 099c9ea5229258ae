/*
 * Small working replacement for the FadingTextView library (not served): a TextView that shows
 * its texts in turn, fading each one in, one every timeout, until stopped.
 */
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class FadingTextView extends TextView {
    private CharSequence[] texts = {};
    private long timeoutMillis = 15000;
    private int position;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            setText(texts[position]);
            position = (position + 1) % texts.length;
            setAlpha(0f);
            animate().alpha(1f).setDuration(timeoutMillis / 3);
            postDelayed(this, timeoutMillis);
        }
    };

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        position = 0;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
    }

    /** Starts again from the first text. */
    public void forceRefresh() {
        stop();
        position = 0;
        if (texts.length > 0) {
            showNext.run();
        }
    }

    public void stop() {
        removeCallbacks(showNext);
    }
}
