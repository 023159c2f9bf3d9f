// Stand-in for the IndicatorSeekBar library, which no registry here serves (see README.md).
package com.warkiz.widget;

/**
 * Reports a drag on an IndicatorSeekBar: onStartTrackingTouch when it starts, onSeeking on each
 * change of progress, onStopTrackingTouch when the bar is released.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
