// Stand-in for the header-decor library (sticky RecyclerView headers; not served by any registry):
// what a list adapter gives the StickyHeaderDecoration.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /** Items with the same id share one header; StickyHeaderDecoration.NO_HEADER_ID for none. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
