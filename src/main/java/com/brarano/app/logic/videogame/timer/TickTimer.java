/*
 * Common contract through which callers drive a second-based timer and read its count without
 * knowing whether it repeats or fires once.
 */
package com.brarano.app.logic.videogame.timer;

public interface TickTimer {


    public void setCount(int count);

    public int getCount();


    public void start();

    public void reset();

    public void stop();

    public boolean isRunning();



}
