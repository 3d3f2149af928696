/*
 * Fires a single tick after a delay taken from the current count, reusing CountingTimer's handler
 * and listener. start() posts this once after getCount() seconds, so a count of 5 gives 5000 ms.
 * run() then reports 0 without reposting, and running is never set here.
 */
package com.brarano.app.logic.videogame.timer;

import android.os.Handler;

public class OneShotTimer extends CountingTimer {

    public OneShotTimer(Handler handler, boolean countUp, int target, TimerListener listener) {
        super(handler, countUp, target, listener);
    }



    @Override
    public void setCount(int count) {
        super.setCount(count);
    }


    @Override
    public void start() {
        if(handler != null) {
            handler.postDelayed(this, getCount() * 1000);
        }
    }

    @Override
    public void run() {
        if(handler != null) {
            handler.removeCallbacks(this);
            if(listener != null) {
                listener.onTick(0);
            }
        }
    }



}
