/*
 * Data for the default row, type 0, which MeAdapter shows with item_me and MeItemHolder; title,
 * content, value and newFlag can be set after construction.
 */
package com.brarano.app.ui.adapter.me;

public class MeSimpleItem extends MeItem {
    private String title;
    private String content;
    private boolean newFlag;

    private int value;
    private boolean arrow;

    private boolean divider;
    private boolean badge;
    private boolean enabled;

    /**
     * All fields start at their defaults (null strings, 0 and false) until a setter runs.
     */
    public MeSimpleItem() {
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBadge() {
        return badge;
    }

    public boolean isDivider() {
        return divider;
    }

    public boolean isArrow() {
        return arrow;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNewFlagSet() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
