/*
 * Callback that receives the adapter position of a tapped row.
 */
package com.brarano.app.ui.adapter.base;

public interface OnItemClickListener {

    void onItemClick(int position);

}
