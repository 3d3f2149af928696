/*
 * Adapter for the "me" screen list that turns each MeItem's type number into a layout and a
 * matching holder. getItemViewType asks the item for getItemType, and getLayoutId and
 * createViewHolder take that same number, so the three must agree. Listeners live in the adapter
 * and are copied into a holder only when that holder is created.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;

import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.vikko.im.R;

public class MeAdapter extends BaseRecyclerAdapter<MeItem, MeBaseHolder> {
    /**
     * Copied into each new MeHeaderHolder in createViewHolder, so set it before rows are created;
     * holders made earlier are not updated here.
     */
    private MeActionListener headerListener;
    private MeTaskListener taskListener;
    private MeImageListener imageListener;
    private MeDiamondListener diamondListener;

    public MeDiamondListener getDiamondListener() {
        return diamondListener;
    }

    public MeActionListener getHeaderListener() {
        return headerListener;
    }

    public MeImageListener getImageListener() {
        return imageListener;
    }

    public MeTaskListener getTaskListener() {
        return taskListener;
    }

    public void setHeaderListener(MeActionListener headerClickListener) {
        this.headerListener = headerClickListener;
    }

    /**
     * Bounds-checked lookup that returns null for a null list or any position outside 0..size-1.
     * For example, a view being removed has position -1 (RecyclerView.NO_POSITION), and
     * MeItemDecoration relies on getting null for it.
     */
    public MeItem getItem(int pos) {
        if (getItems() == null
                || getItems().size() <= pos
                || pos < 0) {
            return null;
        }

        return getItems().get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, this has no bounds check, and it reads the item's getItemType rather
        // than its stored viewType.
        return getItems().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutId;

        // Numbers match the items' getItemType: 0 simple, 1 user header, 3 title, 4 candy, 6 task
        // and 7 image. Any unknown number falls back to item_me.
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_me_header;
                break;
            case 2:
                layoutId = R.layout.item_me_diamond;
                break;
            case 3:
                layoutId = R.layout.item_me_title;
                break;
            case 4:
                layoutId = R.layout.item_me_candy;
                break;
            case 5:
                layoutId = R.layout.item_me_option;
                break;
            case 6:
                layoutId = R.layout.item_me_task;
                break;
            case 7:
                layoutId = R.layout.item_me_image;
                break;
            case 0:
            default:
                layoutId = R.layout.item_me;
                break;
        }

        return layoutId;
    }

    @Override
    protected MeBaseHolder createViewHolder(View view, int viewType) {
        MeBaseHolder holder;

        // Must use the same numbers as getLayoutId, or a holder would be built on the wrong
        // layout; types 1, 2, 6 and 7 also get their listener here.
        switch (viewType) {
            case 1:
                holder = new MeHeaderHolder(view);
                ((MeHeaderHolder) holder).setListener(getHeaderListener());
                break;
            case 2:
                holder = new MeDiamondHolder(view);
                ((MeDiamondHolder) holder).setListener(getDiamondListener());
                break;
            case 3:
                holder = new MeTitleHolder(view);
                break;
            case 4:
                holder = new MeCandyHolder(view);
                break;
            case 5:
                holder = new MeOptionHolder(view);
                break;
            case 6:
                holder = new MeTaskHolder(view);
                ((MeTaskHolder) holder).setListener(getTaskListener());
                break;
            case 7:
                holder = new MeImageHolder(view);
                ((MeImageHolder) holder).setListener(getImageListener());
                break;
            case 0:
            default:
                holder = new MeItemHolder(view);
                break;
        }

        return holder;
    }
}
