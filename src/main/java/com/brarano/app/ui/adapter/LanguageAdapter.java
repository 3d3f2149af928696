/*
 * Lists the languages LocaleUtil supports, ticks the saved one, and switches language when an
 * unticked row is tapped. A tap stores the index and, when one exists, the matching code in
 * AppPrefs, then updates selectedIndex and redraws the list. It also broadcasts
 * "event_refresh_language" locally, clears VideoTagManager's cache and applies the locale to the
 * application. names and codes are read once in the constructor and paired by index. With no
 * names, the adapter shows a single empty-view row instead.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoTagManager;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.LocaleUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private Context context;

    String[] names;
    String[] codes;
    /**
     * An index into names. It starts from the saved index and then changes only through taps.
     */
    int selectedIndex;

    public LanguageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        names = LocaleUtil.getLanguageNames();
        codes = LocaleUtil.getSupportedLanguages();
        selectedIndex = LocaleUtil.getSavedLanguageIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 2 only when names is null or empty, which gives the empty
        // layout; any other type inflates a language row.
        if(viewType != 2){
            View itemView = inflater.inflate(R.layout.language_item,parent,false);
            return new ViewHolder(itemView);
        }
        View itemView = inflater.inflate(R.layout.discover_empty_view,parent,false);
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (names == null) return;

            // The row label comes from names, not codes. An empty entry leaves the recycled row as
            // it was.
            final String code = names[position];
            if (StringUtils.isEmpty(code)) return;

            viewHolder.name.setText(code);

            viewHolder.cbSelect.setChecked(false);
            if (position == selectedIndex) {
                viewHolder.cbSelect.setChecked(true);
            } else {
                viewHolder.cbSelect.setChecked(false);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already ticked does nothing, so saving, broadcasting
                    // and the locale change run only on a real switch.
                    if (viewHolder.cbSelect.isChecked()) return;

                    AppPrefs.setLanguage(position);
                    // The index is saved even when codes is too short, and in that case no code is
                    // stored for it.
                    if (codes != null && codes.length > position) {
                        AppPrefs.setLanguageCode(codes[position]);
                    }

                    selectedIndex = position;
                    viewHolder.cbSelect.setChecked(true);
                    // The whole list is redrawn, and the ticks follow the updated selectedIndex.
                    notifyDataSetChanged();

                    Intent intent = new Intent("event_refresh_language");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    VideoTagManager.getSingleton().clearCache();

                    LocaleUtil.applyLocale(MeowApp.getInstance());
                }
            });
        }else {
            EmptyViewHolder viewHolder = (EmptyViewHolder)holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(ArrayUtils.isEmpty(names))return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        // Null or empty names still gives one row, so the empty view can appear. For example, 5
        // names give 5 rows and 0 names give 1.
        return names==null ? 1: (names.length==0?1:names.length);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{


        TextView name;
        CheckBox cbSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder{


        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
