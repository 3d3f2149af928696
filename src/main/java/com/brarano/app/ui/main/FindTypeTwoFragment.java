/*
 * Supplies data type 2 and a three-column grid span to the shared find-list base.
 */
package com.brarano.app.ui.main;

public class FindTypeTwoFragment extends BaseFindFragment {
    @Override
    protected int getDataType() {
        return 2;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
