package com.brarano.app.ui.widget;

/**
 * Indicator for a ViewFlow. It receives both view-switch callbacks and scroll changes.
 */
public interface ViewFlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * Set the ViewFlow for this indicator
     * 
     * @param view
     */
	public void setViewFlow(ViewFlow view);

    /**
     * Notifies the indicator of a scroll change.
     * 
     * @param h
     * @param v
     * @param oldh
     * @param oldv
     */
    public void onScrollChanged(int h, int v, int oldh, int oldv);
}
