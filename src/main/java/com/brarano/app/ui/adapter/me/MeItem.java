/*
 * Base for every row: MeAdapter turns getItemType into a layout and holder, and MeItemDecoration
 * puts a band under each row whose isChecked is true.
 */
package com.brarano.app.ui.adapter.me;

public abstract class MeItem {
    private int viewType;
    private boolean checked = false;

    public int getViewType() {
        return viewType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    protected abstract int getItemType();
}
