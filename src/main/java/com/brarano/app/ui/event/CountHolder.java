/*
 * A BaseItem subtype carrying a single public, mutable integer count.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class CountHolder extends BaseItem {

    public int count;

}
