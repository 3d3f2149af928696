/*
 * Shows a list of filter thumbnails and lets the user pick a MagicFilterType. The first show
 * builds a fixed list of filter items and inflates one row view per item; later shows only make
 * the list visible again. Tapping a thumbnail moves the highlight and a wider left margin to it
 * and reports its filter type to the OnSelectFilterListener. Tapping the row that is already
 * highlighted hides the list and reports onHidden first. The selected index, the items and the
 * reused holders are shared between the build pass and every click listener.
 */
package com.brarano.app.common.mcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.util.DisplayUtil;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.vikko.im.R;

import java.util.ArrayList;

/**
 * 滤镜列表
 */
public class FilterLinearLayout extends LinearLayout {

    /**
     * Receives selection and hide events; it may stay null, and every call through it is
     * null-checked.
     */
    private OnSelectFilterListener l;
    private LayoutInflater inflater;
    /**
     * Filter items in display order; their indices match those of itemViews and selectedIndex.
     */
    private ArrayList<FilterItem> items;
    /**
     * View holders reused by index, so a rebuild only inflates rows beyond the current count.
     */
    private ArrayList<FilterItemHolder> itemViews;
    /**
     * Index of the highlighted row; 0, the unfiltered entry, is highlighted until the user taps
     * another.
     */
    private int selectedIndex = 0;
    /**
     * Set after the first show so the list and its views are built only once.
     */
    private boolean loaded = false;

    /**
     * The three constructors only pass through; nothing is built until show is called.
     */
    public FilterLinearLayout(Context context) {
        super(context);
    }

    /**
     * Rebuilds the item list from scratch: after clearing, it appends ten fixed entries, each with
     * a thumbnail, a localized name and a filter type, and the no-filter entry sits at index 0.
     */
    private void initFilters() {
        clearFilters();

        FilterItem filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_original;
        filterItem.name = getResources().getString(R.string.filter_original);
        filterItem.type = MagicFilterType.NONE;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_amoro;
        filterItem.name = getResources().getString(R.string.filter_amoro);
        filterItem.type = MagicFilterType.AMARO;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_sunset;
        filterItem.name = getResources().getString(R.string.filter_sunset);
        filterItem.type = MagicFilterType.SUNSET;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_romance;
        filterItem.name = getResources().getString(R.string.filter_romance);
        filterItem.type = MagicFilterType.ROMANCE;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_warm;
        filterItem.name = getResources().getString(R.string.filter_warm);
        filterItem.type = MagicFilterType.WARM;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_nostalgia;
        filterItem.name = getResources().getString(R.string.filter_nostalgia);
        filterItem.type = MagicFilterType.NOSTALGIA;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_hudson;
        filterItem.name = getResources().getString(R.string.filter_hudson);
        filterItem.type = MagicFilterType.HUDSON;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_brannan;
        filterItem.name = getResources().getString(R.string.filter_brannan);
        filterItem.type = MagicFilterType.BRANNAN;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_toastero;
        filterItem.name = getResources().getString(R.string.filter_toastero);
        filterItem.type = MagicFilterType.TOASTER2;
        addFilter(filterItem);

        filterItem = new FilterItem();
        filterItem.thumbRes = R.drawable.filter_thumb_inkwell;
        filterItem.name = getResources().getString(R.string.filter_inkwell);
        filterItem.type = MagicFilterType.INKWELL;
        addFilter(filterItem);
    }

    public void setOnSelectFilterListener(OnSelectFilterListener l) {
        this.l = l;
    }

    /**
     * Only empties an existing list; when none exists yet, addFilter creates it.
     */
    private void clearFilters() {
        if (null != items) {
            items.clear();
        }
    }

    /**
     * Adds one child per item and highlights selectedIndex; it iterates items, so initFilters
     * should have run first.
     */
    private void populateFilterViews() {
        if (getChildCount() > 0) {
            this.removeAllViews();
        }

        if (null == inflater) {
            inflater = LayoutInflater.from(getContext());
        }

        // Passing null adds nothing; it only makes sure items is non-null so the loop below cannot
        // throw when no filters were added.
        addFilter(null);

        if (null == itemViews) {
            itemViews = new ArrayList<FilterItemHolder>();
        }

        int itemViewsCount = itemViews.size();
        // Base spacing unit in pixels; for example, where 2 dp converts to 6 px, the selected
        // first row gets a 12 px left margin and every row a 6 px right margin.
        int spaceDp = DisplayUtil.dpToPx(2.0F);

        int i = 0;
        for (FilterItem item : items) {
            // Rows past the existing holder count are inflated once and kept; earlier holders are
            // reused and only rebound.
            if (i >= itemViewsCount) {
                FilterItemHolder itemHolder = new FilterItemHolder();
                // Inflated without a parent, so the root has no layout params until addView below
                // gives it LinearLayout defaults.
                itemHolder.root = inflater.inflate(R.layout.filter_item_relayout, null);
                itemHolder.iconView = (ImageView) itemHolder.root.findViewById(R.id.ivIcon);
                itemHolder.selectedView = itemHolder.root.findViewById(R.id.vSelected);
                itemHolder.nameView = (TextView) itemHolder.root.findViewById(R.id.tvName);

                itemViews.add(itemHolder);
            }

            final FilterItemHolder holder = itemViews.get(i);
            holder.iconView.setImageResource(item.thumbRes);
            holder.nameView.setText(item.name);

            // Captured per row so each listener compares its own index with selectedIndex.
            final int position = i;
            holder.iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击已选择过的item，隐藏滤镜列表
                    if (selectedIndex == position) {
                        // The selection is kept, so the next show opens with the same row
                        // highlighted.
                        FilterLinearLayout.this.hide();
                        if (null != l) {
                            l.onHidden();
                        }
                    } else {
                        // Bounds check before clearing the old row's highlight, so an out-of-range
                        // index is skipped.
                        if (null != itemViews && itemViews.size() > selectedIndex && selectedIndex >= 0) {
                            itemViews.get(selectedIndex).selectedView.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemViews.get(selectedIndex).root.getLayoutParams();
                            // Restores the unselected margins: the first row keeps one spacing
                            // unit on the left, the others none.
                            if (selectedIndex == 0) {
                                params.leftMargin = spaceDp;
                            } else {
                                params.leftMargin = 0;
                            }
                        }
                        //高亮当前选中的item
                        selectedIndex = position;
                        holder.selectedView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
                        // A selected row's left margin is one unit wider than when unselected: two
                        // units for the first row, one for the others.
                        if (selectedIndex == 0) {
                            params.leftMargin = spaceDp * 2;
                        } else {
                            params.leftMargin = spaceDp;
                        }
                    }
                    // Runs after both branches, so tapping the highlighted row reports onHidden
                    // and then reports its current filter type again.
                    if (null != l && null != items && items.size() > selectedIndex && selectedIndex >= 0) {
                        l.onFilterSelected(items.get(selectedIndex).type);
                    }
                }
            });

            // Must come before reading the layout params, because the parentless inflated root
            // only gets its LinearLayout params here.
            addView(holder.root);

            //设置Margin，选中前后Margin不同
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = spaceDp;
            // Initial margins mirror the click logic; with selectedIndex 0, row 0 gets two units
            // on the left and rows 1 and up keep their left margin unchanged.
            if (i == 0 && selectedIndex == i) {
                params.leftMargin = spaceDp * 2;
            } else if (selectedIndex == i || i == 0) {
                params.leftMargin = spaceDp;
            }

            // Only the selected row shows its highlight view.
            if (selectedIndex == i) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }

            i++;
        }
    }

    /**
     * Always makes the list visible; items and views are built only on the first call.
     */
    public void show()  {
        this.setVisibility(VISIBLE);
        if (!loaded) {
            initFilters();
            populateFilterViews();
            loaded = true;
        }
    }

    /**
     * Creates the list on first use; null entries are skipped, which populateFilterViews relies on
     * to force creation.
     */
    private void addFilter(FilterItem f)    {
        if (null == items) {
            items = new ArrayList<FilterItem>();
        }
        if (null != f) {
            items.add(f);
        }
    }

    /**
     * Only hides; items, views and the selection are kept for the next show.
     */
    public void hide()  {
        this.setVisibility(GONE);
    }

    public FilterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onHidden follows a tap on the selected row; onFilterSelected follows every tap, including
     * that one.
     */
    public interface OnSelectFilterListener{
        void onFilterSelected(MagicFilterType filterType);
        void onHidden();
    }

    /**
     * Inner non-static class, so each instance holds a reference to the enclosing layout.
     */
    public class FilterItem {
        public int thumbRes;
        public String name;
        public MagicFilterType type;
    }

    public class FilterItemHolder {
        public View root;
        public ImageView iconView;
        public TextView nameView;
        public View selectedView;
    }
}
