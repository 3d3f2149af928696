/*
 * A BaseItem with two int fields and four mutable static levels counting up from one.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class LevelCounts extends BaseItem {

    public static int FIRST = 1, SECOND = FIRST + 1, THIRD = SECOND + 1, FOURTH = THIRD + 1;
    public int index2;
    public int total;
}
