/*
 * A list of the permissions the app still lacks: microphone, camera and notifications.
 * refreshPermissionsDelayed waits 500 ms and then rebuilds the list on the UI thread. It sizes the
 * view's height to fit the rows, or hides the view when nothing is missing. Tapping a row opens a
 * settings screen or page chosen by the row's type. The adapter, view holder, item class and
 * spacing decoration below supply the list's rows and the gaps between them.
 */
package com.brarano.app.ui.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.permission.ActivityResultHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.EventCallback;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限的检查，及申请
 */
public class McPermissionsView extends RelativeLayout {

    private RecyclerView itemList;
    private PermissionAdapter adapter;
    /**
     * An 18 dp gap that the decoration puts above every row and below the last row.
     */
    private int verticalPadding;
    /**
     * One 50 dp row plus the gap above it, so a list of n rows needs n times this plus one more
     * gap.
     */
    private int itemHeight;

    public McPermissionsView(Context context) {
        super(context);
        initView(context);
    }

    public McPermissionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McPermissionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McPermissionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private boolean isPermissionGranted(String permission) {
        return ActivityResultHandler.hasPermission(getContext(),permission);
    }

    public boolean isNotificationEnabled(){
        return ActivityResultHandler.isNotificationEnabled();
    }

    private boolean hasAudioPermission() {
        return isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasCameraPermission() {
        return isPermissionGranted(Manifest.permission.CAMERA);
    }

    /**
     * Does nothing unless the context is an Activity, because the work is posted to that
     * Activity's UI thread.
     */
    private void refreshPermissions() {
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rows are added in a fixed order: audio (type 3), camera (type 4) and
                    // notification (type 1).
                    List<PermissionItem> items = new ArrayList<>(3);
                    if (!hasAudioPermission()) {
                        PermissionItem item = new PermissionItem();
                        item.setType(3);
                        item.setIconRes(R.drawable.pem_icon_record);
                        item.setTitle(ResourceUtils.getString(R.string.perm_record_audio));
                        item.setDescription(ResourceUtils.getString(R.string.perm_record_audio_desc));
                        items.add(item);
                    }
                    if (!hasCameraPermission()) {
                        PermissionItem item = new PermissionItem();
                        item.setType(4);
                        item.setIconRes(R.drawable.pem_icon_record_camera);
                        item.setTitle(ResourceUtils.getString(R.string.perm_camera));
                        item.setDescription(ResourceUtils.getString(R.string.perm_camera_desc));
                        items.add(item);
                    }
                    if (!isNotificationEnabled()) {
                        PermissionItem item = new PermissionItem();
                        item.setType(1);
                        item.setIconRes(R.drawable.pem_icon_record_notice);
                        item.setTitle(ResourceUtils.getString(R.string.perm_notification));
                        item.setDescription(ResourceUtils.getString(R.string.perm_notification_desc));
                        items.add(item);
                    }
                    int itemCount = items.size();
                    // With nothing missing the view is hidden and its list emptied.
                    if (adapter!=null && itemCount>0) {
                        setVisibility(VISIBLE);
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // The height is capped at three rows. For example, 2 rows give 2 × (50 +
                        // 18) + 18 = 154 dp.
                        if(itemCount > 3) {
                            params.height = itemHeight*3 + verticalPadding;
                        } else {
                            params.height = itemHeight * itemCount + verticalPadding;
                        }
                        setLayoutParams(params);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    } else if (adapter != null) {
                        // The empty list still goes to the adapter so that stale rows are cleared
                        // before the view hides.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        hide();
                    }
                }
            });
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_permissions_set, this);
        itemList = (RecyclerView) view.findViewById(R.id.rvPermissionsList);

        itemHeight = DisplayUtil.dpToPx(50.0F);
        verticalPadding = DisplayUtil.dpToPx(18.0F);

        // From here on, itemHeight includes the top gap of its row.
        itemHeight += verticalPadding;
        if (adapter == null) {
            adapter = new PermissionAdapter(context);

            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
            itemList.setLayoutManager(linearLayoutManager);
            // The decoration copies verticalPadding when it is built, so the padding must be set
            // above this line first.
            itemList.addItemDecoration(new ItemSpacingDecoration(adapter));
            itemList.setAdapter(adapter);
        }
    }

    private void openAppPermissionSettings() {
        // Used for the audio and camera rows.
        openNotificationSettings(getContext());
    }

    private void openPermissionSettings() {
        ActivityResultHandler.openNotificationSettings(getContext());
    }

    private void openHelpPage() {
        PageRouter.openWeb("http://help.api.host.example/meow/back_run_help/index.html");
    }

    protected void onPermissionItemClick(int type) {
        // Types that match no case are ignored.
        switch (type) {
            // audio, camera
            case 3 :
            case 4 :
                openAppPermissionSettings();
                break;
            // notification
            case 1 :
                openPermissionSettings();
                break;
            // running in background
            case 2 :
                openHelpPage();
                break;
        }
    }

    public void refreshPermissionsDelayed() {
        // refreshPermissions posts its own work to the UI thread, so the thread this callback runs
        // on does not matter.
        AsyncRunner.runDelayed(500L,new EventCallback() {
            @Override
            public void onCallback(Object... args) {
                refreshPermissions();
            }
        });
    }

    /**
     * 权限列表适配器
     */
    public class PermissionAdapter extends RecyclerView.Adapter {

        /**
         * setItems stores the caller's list itself, and each refresh replaces it.
         */
        private List<PermissionItem> items = new ArrayList<>();
        private LayoutInflater inflater;

        public PermissionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items!=null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_permission_set,parent,false);
            return new PermissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                PermissionViewHolder itemHolder = (PermissionViewHolder) holder;
                final PermissionItem item = items.get(position);
                itemHolder.iconView.setImageResource(item.getIconRes());
                itemHolder.nameText.setText(item.getTitle());
                itemHolder.descText.setText(item.getDescription());
                // The type is captured for this row's click handler, so a tap opens the settings
                // for the row that was bound.
                final int type = item.getType();
                itemHolder.rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPermissionItemClick(type);
                    }
                });
            }
        }

        /**
         * Does not notify the list view, so callers must call notifyDataSetChanged afterwards, as
         * refreshPermissions does.
         */
        public void setItems(List<PermissionItem> items) {
            this.items = items;
        }
    }

    protected class PermissionViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView iconView;
        private TextView nameText;
        private TextView descText;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.ivPerIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvPermName);
            descText = (TextView) itemView.findViewById(R.id.tvPermDesc);
            ImageView arrowView = (ImageView) itemView.findViewById(R.id.ivPerArrow);
        }
    }

    /**
     * 适配器条目
     */
    public class PermissionItem {

        private String description;
        private String title;
        private int iconRes;
        private int type;

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Adds a gap above every row and one more below the last row. With 3 rows, that is four 18 dp
     * gaps in all, which matches the height that refreshPermissions sets.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing ;

        private RecyclerView.Adapter adapter;


        public ItemSpacingDecoration(RecyclerView.Adapter adapter) {
            super();
            spacing = verticalPadding;
            this.adapter = adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // This is NO_POSITION (-1) for a view whose item has been removed. With an empty
            // adapter that equals getItemCount() - 1, so such a view also gets the bottom gap.
            int position = parent.getChildAdapterPosition(view);

            outRect.top = spacing;
            // Reset on every call because the same Rect is reused, so a row that is no longer last
            // loses its bottom gap.
            outRect.bottom = 0;
            if (adapter !=null && (adapter.getItemCount() - 1 == position)) {
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * 精确开启应用的设置页面
     */
    public void openNotificationSettings(Context context) {
        // Passes the context on to ActivityResultHandler.openAppSettings.
        ActivityResultHandler.openAppSettings(context);
    }

}
