/*
 * Switches the Daily screen to today or tomorrow. It updates the day, retitles the action bar for
 * that date, empties and reloads the content, and then posts a scroll back to the top.
 */
package com;

import android.view.View;

import java.util.Date;

class DayChangeClickListener implements View.OnClickListener{
    final Daily daily;
    final int option;

    DayChangeClickListener(Daily daily, int option) {
        this.daily=daily;
        this.option=option;
    }

    @Override
    public void onClick(View view) {
        Date date;
        switch (option) {
            case 1:
                daily.updateToday();
                date = new Date();
                break;
            case 2:
                daily.updateTomorrow();
                // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int. Tomorrow is that
                // far from the current moment, not midnight.
                date = new Date(System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                break;
            // Unknown options behave exactly like option 1.
            default:
                daily.updateToday();
                date = new Date();
        }
        daily.getSupportActionBar().setTitle(Daily.titleForDate(daily, date));
        // The wrapper is emptied first so that loadData and buildContent start from no child
        // views.
        daily.contentWrapper.removeAllViews();
        daily.loadData();
        daily.buildContent();
        //and scroll the content into view, to first item
        daily.scrollView.post(new ScrollToTopTask(this));
    }
}
