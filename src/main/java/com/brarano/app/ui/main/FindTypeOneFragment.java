/*
 * Supplies data type 1 and a two-column grid span to the shared find-list base.
 */
package com.brarano.app.ui.main;

public class FindTypeOneFragment extends BaseFindFragment {
    @Override
    protected int getDataType() {
        return 1;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }
}
