package com;

import android.widget.ScrollView;

/**
 * Runnable that scrolls Daily's scroll view to the top, reached through the posting
 * DayChangeClickListener.
 */
class ScrollToTopTask implements Runnable{
    final DayChangeClickListener listener;

    ScrollToTopTask(DayChangeClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.daily.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
