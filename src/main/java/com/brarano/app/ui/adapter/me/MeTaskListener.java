package com.brarano.app.ui.adapter.me;

/**
 * Clicks on a task row of the "me" tab: a finished task (type 0) or a pending one (type 1).
 */
public interface MeTaskListener {

    void onCompleteClick(String taskId);

    void onPendingClick(String taskId);
}
