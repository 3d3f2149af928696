/*
 * Callback the timers invoke with the current count on each tick, or with 0 when a one-shot timer
 * fires.
 */
package com.brarano.app.logic.videogame.timer;

public interface TimerListener {


    public void onTick(int  time);

}
