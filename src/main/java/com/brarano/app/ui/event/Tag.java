/*
 * A plain class, not a BaseItem, whose constructor sets its one public string.
 */
package com.brarano.app.ui.event;

public class Tag {

    public String value;

    public Tag(String value) {
        this.value = value;
    }
}
