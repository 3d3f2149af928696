/*
 * A BaseItem subtype carrying one public, mutable integer named number.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class NumberModel extends BaseItem {

    public int number;

}
