/*
 * Lists countries with their dialing codes in a RecyclerView and groups them under sticky letter
 * headers through the StickyHeaderAdapter decoration library. Each method reads the list again
 * from the ContactManager singleton instead of holding a copy. Row count, rows, header ids and
 * header text therefore all come from that one shared list, and a null or empty list gives zero
 * rows. A tapped row's position goes to the OnCountryClickListener, and getPositionForLetter finds
 * where a letter's rows begin.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.CountryInfo;
import com.vikko.im.R;

import java.util.ArrayList;

/**
 * Country code adapter
 */

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ItemViewHolder>
        implements StickyHeaderAdapter<CountryCodeAdapter.HeadViewHolder> {

    /**
     * Not used by getHeaderId, which derives each header id from the first letter of the row.
     */
    private char lastLetter = 0;

    private LayoutInflater inflater;

    private int letterIndex = 0;

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * clicks; while it is null, taps do nothing.
     */
    private OnCountryClickListener listener;

    public CountryCodeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_country_code_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ArrayList<CountryInfo> infos = ContactManager.getInstance().getCountryList();
        if (infos != null && infos.size() > 0) {
            // A country "France" with code 33 shows as "France (+33)".
            holder.label.setText(infos.get(position).getCountry() + " (+" + infos.get(position).getCode() + ")");
            // The click handler keeps the position this row was bound at and passes it with the
            // tapped view.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCountryClick(position, v);
                    }
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        ArrayList<CountryInfo> infos = ContactManager.getInstance().getCountryList();
        if (infos != null && infos.size() > 0) {
            // The header id is the first char widened to long, so 'B' gives 66 for every country
            // starting with B; a null or empty list gives 0.
            char letter = infos.get(position).getCountry().charAt(0);
            // The id is the letter itself, so rows with the same first letter share a header
            // regardless of the order in which positions are queried.
            return letter;
        }
        return 0;
    }

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        ArrayList<CountryInfo> infos = ContactManager.getInstance().getCountryList();
        if (infos != null && infos.size() > 0) {
            return infos.size();
        }
        return 0;
    }

    @Override
    public HeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_country_code_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeadViewHolder holder, int position) {
        ArrayList<CountryInfo> infos = ContactManager.getInstance().getCountryList();
        if (infos != null && infos.size() > 0) {
            // The empty string turns the char into a String; the bare char would select
            // setText(int) and be read as a resource id.
            holder.label.setText(infos.get(position).getCountry().charAt(0) + "");
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public HeadViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
        }
    }

    /**
     * Scans from the top and returns the index of the first country whose name starts with letter.
     * It returns -1 when none does or the list is empty, and the match is case-sensitive.
     */
    public int getPositionForLetter(char letter) {
        ArrayList<CountryInfo> infos = ContactManager.getInstance().getCountryList();
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (infos.get(i).getCountry().charAt(0) == letter) {
                    return i;
                }
            }
        }
        return -1;
    }

    public interface OnCountryClickListener {
        void onCountryClick(int position, View view);
    }
}
