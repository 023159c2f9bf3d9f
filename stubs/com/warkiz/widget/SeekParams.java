// Stand-in for the IndicatorSeekBar library, which no registry here serves (see README.md).
package com.warkiz.widget;

/** What an IndicatorSeekBar reports with each change: its new progress. */
public class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
