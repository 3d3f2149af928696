/*
 * Shows lyrics in a scrolling ListViewEx, colors the row at highlightRow and scrolls that row near
 * the top. When no lines are set, it hides the list and shows a tip TextView instead. The inner
 * LyricAdapter reads the outer lines, highlightRow and colors directly, so a setter's change
 * appears at the next rebind. Each constructor calls initViews, which creates listView, tipView
 * and lyricAdapter. setListener, setLrcFontSize and setPaddingY have no effect here.
 */
package com.brarano.app.ui.lrcview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.ui.widget.ListViewEx;
import com.vikko.im.R;

import java.util.List;

public class LrcListView extends RelativeLayout implements LyricView {

    private LayoutInflater inflater;
    private List<LrcLine> lines;
    private int highlightColor = Color.YELLOW; // 高亮颜色
    private int normalColor = Color.WHITE;
    private ListViewEx listView;
    private LyricAdapter lyricAdapter;
    private int highlightRow; // 高亮行索引
    private TextView tipView;
    /**
     * Applied only when setLrc receives an empty or null list, so setting it later changes nothing
     * until the next setLrc.
     */
    private String loadingTip; // 提示文字

    public LrcListView(Context context) {
        super(context);
        initViews();
    }

    public LrcListView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void setListener(OnLyricListener l) {
        // 不需设置
    }

    @Override
    public void setLrcFontSize(int size) {
        // 不需设置
    }

    @Override
    public void setLrc(List<LrcLine> lines) {
        // Stores the list reference itself; the adapter reads this same list on every bind.
        this.lines = lines;
        // 每次重新设置歌词集合，重置一下高亮索引
        setHignlightRow(0);

        // 如果歌词集为空，就显示缓冲提示控件
        if (this.lines == null || this.lines.size() <= 0) {
            // A null or empty list swaps the list for the tip view.
            listView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            if (loadingTip != null) {
                tipView.setText(loadingTip);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHignlightRow(int index) {
        highlightRow = index;

        if (lyricAdapter != null) {
            // Places the highlighted row one divider height below the top of the list.
            int y = listView.getDividerHeight();
            listView.setSelectionFromTop(index, y);
            // Notified as changed so every visible row rebinds and picks up its new
            // color.
            lyricAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPaddingY(int paddingY) {
    }

    @Override
    public void setHignlightRowColor(int color) {
        highlightColor = color;
    }

    @Override
    public void setNormalRowColor(int color) {
        normalColor = color;
    }

    /**
     * Only stored here; the tip view shows it at the next setLrc with no lines.
     */
    @Override
    public void setLoadingTipText(String tips) {
        loadingTip = tips;
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, then added with MATCH_PARENT params so the layout fills this
        // view.
        View layout = inflater.inflate(
                R.layout.lrc_listview, null);
        listView = (ListViewEx) layout.findViewById(R.id.lvView);
        tipView = (TextView) layout.findViewById(R.id.tvTip);
        addView(layout, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        lyricAdapter = new LyricAdapter();
        listView.setAdapter(lyricAdapter);
    }

    private class LyricAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (lines != null) {
                return LrcListView.this.lines.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the LrcLine.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LyricViewHolder holder = null;
            // Each inflated row gets one holder kept in its tag, and recycled rows reuse that
            // holder instead of looking up the TextView again.
            if (convertView == null) {
                holder = new LyricViewHolder();
                convertView = inflater.inflate(R.layout.lrc_item, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.tvRow);
                convertView.setTag(holder);
            } else {
                holder = (LyricViewHolder) convertView.getTag();
            }

            if (holder != null) {
                // The color is set on every bind because rows are recycled; a reused row would
                // otherwise keep its previous highlight.
                if (position == highlightRow) {
                    holder.textView.setTextColor(highlightColor);
                } else {
                    holder.textView.setTextColor(normalColor);
                }

                // Text is set only for a position inside the current list.
                if (lines != null && lines.size() > position && position >= 0) {
                    holder.textView.setText(lines.get(position).text);
                }
            }

            return convertView;
        }

        public class LyricViewHolder {
            TextView textView;
        }
    }
}
