/*
 * A BaseItem holding two public strings, set in order by its only constructor.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class KeyValue extends BaseItem {

    public String first;
    public String second;

    public KeyValue(String left, String right) {
        this.first = left;
        this.second = right;
    }
}
