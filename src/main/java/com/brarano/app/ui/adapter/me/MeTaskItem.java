/*
 * Data for a task row of type 6, read by MeTaskHolder. Type 0 picks completeText and
 * onCompleteClick; type 1 picks pendingText, the font2 background and onPendingClick.
 */
package com.brarano.app.ui.adapter.me;

public class MeTaskItem extends MeItem {
    private String title;
    private String completeText;
    private String pendingText;
    private String taskId;
    private Integer diamonds;
    private Integer type;

    public Integer getDiamonds() {
        return diamonds;
    }

    public String getCompleteText() {
        return completeText;
    }

    public Integer getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPendingText() {
        return pendingText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected int getItemType() {
        return 6;
    }
}
