/*
 * Counts seconds with an Android Handler: start posts this Runnable after 1000 ms, and each run
 * moves the count by one, reports it to the listener, and reposts itself until the count reaches
 * the target (counting up) or zero (counting down). stop removes any pending tick.
 */
package com.brarano.app.logic.videogame.timer;

import android.os.Handler;

public class CountingTimer implements TickTimer, Runnable {



    protected Handler handler;

    protected TimerListener listener;

    private boolean countUp;//倒计时或正计时
    private int count;//时间

    private int target;

    private boolean running;


    /**
     * With a null handler, start, stop and run do nothing, so the timer never ticks.
     */
    public CountingTimer(Handler handler, boolean countUp, int target, TimerListener listener) {
        this.handler = handler;
        this.listener = listener;


        this.countUp = countUp;
        this.target = target;
        this.running = false;

        if(countUp) {
            this.count = 0;
        }else {
            this.count = target;
        }
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void start() {
        if(handler != null) {
            handler.postDelayed(this,1000);
            this.running = true;
        }
    }

    @Override
    public void reset() {
        // A pending tick stays queued; call stop first to halt the timer.
        if(countUp) {
            this.count = 0;
        }else {
            this.count = target;
        }

    }

    @Override
    public void stop() {
        if(handler != null) {
            handler.removeCallbacks(this);
            this.running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {

        if(handler != null) {
            if (countUp) {
                count++;
            }else {
                count--;
            }

            // Removing the pending callbacks before reposting keeps at most one tick queued.
            handler.removeCallbacks(this);
            if(listener != null) {
                listener.onTick(count);
            }

            if(countUp) {
                // With target 3, ticks report 1, 2 and 3, then running turns false.
                if (count < target) {
                    handler.postDelayed(this,1000);
                } else {
                    this.running = false;
                }
            }else {
                if (count > 0) {
                    handler.postDelayed(this,1000);
                } else {
                    this.running = false;
                }
            }
        }
    }


    @Override
    public int getCount() {
        return count;
    }
}
