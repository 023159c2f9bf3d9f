package com.alberix.pubg.imobile.gfxtool.com.warkiz.widget;

/** What an IndicatorSeekBar reports with each change: its new progress. */
public class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
