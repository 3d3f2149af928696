/*
 * A menu popup that lists items in a horizontal or vertical strip, places itself next to an anchor
 * view and points an arrow at it. The constructor inflates one of two layouts depending on
 * orientation and hands it to BasePopup as content. addItem inflates one row per item into the
 * track container and wires its click to close the menu, report the choice and mark the item
 * selected. showAt measures the content and picks x and the side with more room. It limits the
 * scroller when the content does not fit, refreshes check marks, and then sets the arrow and
 * animation before showing the window.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ListUtil;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window showing a list of action items with icon and text.
 */
public class PopupMenu extends BasePopup implements PopupWindow.OnDismissListener {

    /**
     * Items in insertion order; an item's index here equals the position its row reports on click.
     */
    private List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();

    private View rootView;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private ViewGroup trackContainer;
    private ScrollView scroller;
    private LayoutInflater inflater;
    private PopupMenuListener itemClickListener;
    private DismissListener dismissListener;
    /**
     * Set when a disabled item is clicked and cleared at the start of each showAt; onDismiss skips
     * the dismiss listener while it is set.
     */
    public boolean dismissSuppressed;

    /**
     * One of the ANIM_ constants; the constructor sets ANIM_AUTO and applyAnimation reads it.
     */
    private int animationMode;
    /**
     * Child index in the track container for the next row. It grows with itemCount, so rows keep
     * insertion order.
     */
    private int insertIndex;

    private int itemCount;
    private int selectedPosition;

    /**
     * Inflates the popup layout, looks up the track, both arrows and the scroller by id, and makes
     * the layout the content view. Later methods use all four views without null checks, so the
     * layout needs all four ids.
     */
    public void initLayout(int resId) {
        rootView = inflater.inflate(resId, null);
        trackContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
        scroller = (ScrollView) rootView.findViewById(R.id.scroller);

        rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setContentView(rootView);
    }

    /**
     * The inflater is fetched before initLayout, which uses it. Any orientation other than
     * HORIZONTAL (0) gets the vertical layout, and the stored context is later used for density in
     * updateArrows.
     */
    public PopupMenu(Context context, int orientation) {

        super(context);
        this.context = context;
        this.orientation = orientation;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.orientation == HORIZONTAL) {
            initLayout(R.layout.popup_horizontal);
        } else {
            initLayout(R.layout.popup_vertical);
        }
        animationMode = ANIM_AUTO;
        itemCount = 0;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Get action item at an index
     * 
     * @param index
     *            Index of item (position from callback)
     * 
     * @return Action Item at the position
     */
    public PopupMenuItem getItem(int index) {
        // Returns null for an empty list; an out-of-range index on a non-empty list still throws
        // from the list.
        return (ListUtil.isEmpty(items)) ? null : items.get(index);
    }

    /**
     * Set listener on popup window when a menu item is clicked.
     * 
     * @param listener
     */
    public void setOnItemClickListener(PopupMenuListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * If this is set, the arrow pointing at the anchor is shown and positioned
     * at the anchor; otherwise both arrows are hidden.
     * 
     * @param animateArrows
     *            the animateArrows to set
     */
    public void setAnimateArrows(boolean animateArrows) {
        this.animateArrows = animateArrows;
    }

    /**
     * Add action item
     * 
     * @param item
     * @param resource
     *            layout of the item container, or 0 for the default one
     */
    public void addItem(final PopupMenuItem item, int resource) {

        // The position captured for the click is the number of rows added before this one. For
        // example, the third item added reports position 2.
        items.add(item);
        String title = item.getTitle();
        Drawable icon = item.getIcon();

        View container = null;

        if (orientation == HORIZONTAL) {

            // A resource of 0 selects the default row layout for the orientation. Any row layout
            // must contain iv_icon, tv_title and iv_check.
            if (resource == 0)
                resource = R.layout.action_item_horizontal;

            container = inflater.inflate(resource, null);

        } else {

            if (resource == 0)
                resource = R.layout.action_item_vertical;

            container = inflater.inflate(resource, null);
        }

        ImageView image = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        ImageView checkIcon = (ImageView) container.findViewById(R.id.iv_check);
        // The tag holds the item id as an Integer. showAt compares it with item ids to place
        // check marks.
        checkIcon.setTag(Integer.valueOf(item.getId()));

        // Icon precedence: a drawable first, then a non-empty image URL loaded through
        // ImageLoader; otherwise the image view is removed from the layout.
        if (icon != null) {
            image.setImageDrawable(icon);
        } else if (item.getImageUrl() != null && item.getImageUrl().length() > 0) {
            ImageLoader.getInstance().loadImage(image, item.getImageUrl());
        } else {
            image.setVisibility(View.GONE);
        }

        if (title != null) {
           text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        // Captured per row, so each click reports its own position and id.
        final int position = itemCount;
        final int id = item.getId();

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the listener runs. The loop then clears every selection
                // flag and sets only this item's flag, which showAt uses for check marks on the
                // next show.
                dismiss();

                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(PopupMenu.this, position, id);
                }
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).setSelected(false);
                }
                getItem(position).setSelected(true);
                selectedPosition = position;
                // A disabled item is still reported and selected, but the dismissal is marked as
                // suppressed until the next showAt.
                if (!getItem(position).isEnabled()) {
                    dismissSuppressed = true;
                }
            }
        });

        container.setFocusable(true);
        container.setClickable(true);

        trackContainer.addView(container, insertIndex);

        // Both counters advance together after each row is added.
        itemCount++;
        insertIndex++;
    }
    
    

    public void setShowChecks(boolean showChecks) {
        this.showChecks = showChecks;
    }
    
    /**
     * Show popup window anchored to the given view
     */
    public void showAt(View anchor) {
        // show() applies BasePopup's window defaults first; everything after it computes the
        // screen position of the popup's top-left corner.
        show();
        dismissSuppressed = false;
        int xPos = 0, yPos = 0, arrowPos = 0;

        int[] location = new int[2];

        // Anchor bounds in screen coordinates. For example, a 100×40 view at (300, 500) gives the
        // rect (300, 500, 400, 540).
        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());

        rootView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int rootHeight = rootView.getMeasuredHeight();

        // The width is taken only on the first show. Later calls reuse it even if items were added
        // since.
        if (popupWidth == 0) {
            popupWidth = rootView.getMeasuredWidth();
        }

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // automatically get X coord of popup (top left)
        if ((anchorRect.left + popupWidth) > screenWidth) {
            xPos = anchorRect.left - (popupWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = anchorRect.centerX() - xPos;

        } else {
            // When the popup fits, an anchor wider than the popup centres the popup on it;
            // otherwise the popup starts at the anchor's left edge.
            if (anchor.getWidth() > popupWidth) {
                xPos = anchorRect.centerX() - (popupWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
            arrowPos = anchorRect.centerX() - xPos;
        }

        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        // The popup goes on whichever side has more room, and ties go below.
        boolean onTop = (dyTop > dyBottom) ? true : false;

        if (onTop) {
            // Above the anchor but too tall: y is pinned at 15 px, and the scroller's height is
            // limited to the space above minus the anchor height, so the list scrolls.
            if (rootHeight > dyTop) {
                yPos = 15;
                LayoutParams l = scroller.getLayoutParams();
                l.height = dyTop - anchor.getHeight();
            } else {
                // Fits above, with the popup's bottom at the anchor's top. For example, a top of
                // 500 and a height of 300 give y 200.
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            // Below the anchor, the popup starts at its bottom edge. If the content is too tall,
            // the scroller is limited to the space below.
            yPos = anchorRect.bottom;

            if (rootHeight > dyBottom) {
                LayoutParams l = scroller.getLayoutParams();
                l.height = dyBottom;
            }
        }
        // Clears every row's check background, then marks each row whose tag equals the id of a
        // selectable, selected item. The tag is an Integer, so equals with the boxed id compares
        // values.
        if (showChecks) {
            int itemCount = trackContainer.getChildCount();
            int n = items.size();
            for (int i = 0; i < itemCount; i++) {
                ImageView imgeii = (ImageView) trackContainer.getChildAt(i).findViewById(R.id.iv_check);
                if (imgeii != null) {
                    imgeii.setBackgroundResource(0);
                }
            }
            for (int i = 0; i < itemCount; i++) {
                for (int ii = 0; ii < n; ii++) {
                    ImageView img = (ImageView) trackContainer.getChildAt(i).findViewById(R.id.iv_check);
                    if (img != null) {
                        if (img.getTag() != null) {
                            PopupMenuItem item = getItem(ii);
                            if (item.isSelectable() && item.isSelected()) {
                                if (img.getTag().equals(item.getId())) {
                                    img.setBackgroundResource(R.drawable.check_select);
                                }
                            }
                        }
                    }
                }
            }
        }

        // arrow_down is used when the popup sits above the anchor, and arrow_up when it sits
        // below.
        int resId = onTop ? R.id.arrow_down : R.id.arrow_up;
        updateArrows(resId, arrowPos);
        applyAnimation(screenWidth, anchorRect.centerX(), onTop);
        // With NO_GRAVITY, xPos and yPos are taken as absolute coordinates.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /** Whether a touch outside closes the menu (default true). */
    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /** Whether the menu takes focus, so that the back key closes it (default true). */
    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Changes the track's width in its existing layout params; the value applies from the next
     * layout pass.
     */
    public void setTrackWidth(int width) {
        LayoutParams l = trackContainer.getLayoutParams();
        l.width = width;
    }

    /**
     * Set animation style according to the animation mode
     * 
     * @param screenWidth width of the screen
     * @param anchorRectX horizontal center of the anchor
     * @param onTop whether the popup is shown above the anchor
     */
    private void applyAnimation(int screenWidth, int anchorRectX, boolean onTop) {
        // Subtracts half the arrow width from the anchor centre; ANIM_AUTO compares the result
        // against quarters of the screen width.
        int anchorXCenter = anchorRectX - arrowUp.getMeasuredWidth() / 2;
        switch (animationMode) {
            case ANIM_GROW_FROM_LEFT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
                        : R.style.Animations_PopDownMenu_Left);
                break;

            case ANIM_GROW_FROM_RIGHT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
                        : R.style.Animations_PopDownMenu_Right);
                break;

            case ANIM_GROW_FROM_CENTER:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
                        : R.style.Animations_PopDownMenu_Center);
                break;

            case ANIM_REFLECT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect
                        : R.style.Animations_PopDownMenu_Reflect);
                break;

            // ANIM_AUTO picks by position. At or left of the first quarter it grows from the left,
            // between one and three quarters from the centre, and otherwise from the right; on a
            // 1080-wide screen the bounds are 270 and 810. Any mode not listed leaves the
            // animation style unchanged.
            case ANIM_AUTO:
                int arrowPos = anchorXCenter;
                int arrowPosFifth = screenWidth / 4;
                if (arrowPos <= arrowPosFifth) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
                            : R.style.Animations_PopDownMenu_Left);

                } else if (arrowPos > arrowPosFifth && arrowPos < (arrowPosFifth * 3)) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
                            : R.style.Animations_PopDownMenu_Center);

                } else {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
                            : R.style.Animations_PopDownMenu_Right);
                }
                break;
        }
    }

    /**
     * With arrows enabled, the scroller gets a 16 dp top margin converted to pixels with rounding.
     * At density 2.625, for example, 16 × 2.625 + 0.5 = 42.5, truncated to 42 px. The chosen arrow
     * is shown with its left margin set so that its centre sits at arrowPos, and the other arrow
     * is made invisible but keeps its space.
     */
    private void updateArrows(int pos, int arrowPos) {
        if (animateArrows) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            final float scale = metrics.density;
            int top = 16;
            top = (int) (top * scale + 0.5f);
            MarginLayoutParams meta1 = (MarginLayoutParams) scroller.getLayoutParams();
            meta1.topMargin = top;
            View foreArrow = (pos == R.id.arrow_up) ? arrowUp : arrowDown;
            View hideArrow = (pos == R.id.arrow_up) ? arrowDown : arrowUp;

            // arrowUp's measured width is used to centre whichever arrow is shown.
            int arrowWidth = arrowUp.getMeasuredWidth();

            foreArrow.setVisibility(View.VISIBLE);

            MarginLayoutParams meta = (MarginLayoutParams) foreArrow.getLayoutParams();
            meta.leftMargin = arrowPos - arrowWidth / 2;
            hideArrow.setVisibility(View.INVISIBLE);

        } else {
            // GONE removes both arrows from the layout entirely.
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.GONE);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onDismiss() {
        if (!dismissSuppressed && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setScrollerBackground(int resourceId) {
        scroller.setBackgroundResource(resourceId);
    }

    /**
     * Animation modes for applyAnimation; ANIM_AUTO (5) is the default.
     */
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_REFLECT = 4;
    public static final int ANIM_AUTO = 5;
    /**
     * Orientation value for the horizontal layouts; any other int gives the vertical ones.
     */
    public static final int HORIZONTAL = 0;
    private int orientation;
    /**
     * 0 means not measured yet; showAt fills it once from the content's measured width.
     */
    private int popupWidth = 0;
    /**
     * Defaults to true; read only by updateArrows.
     */
    boolean animateArrows = true;
    private boolean showChecks = false;
    private boolean outsideTouchable = true;
    private boolean focusable = true;
    Context context = null;

    /**
     * Listener for item click
     */
    public interface PopupMenuListener {
        /**
         * pos is the row index in insertion order, and actionId is the item's id.
         */
        void onItemSelected(PopupMenu source, int pos, int actionId);
    }

    /**
     * Listener for window dismiss
     */
    public interface DismissListener {
        void onDismiss();
    }
}
