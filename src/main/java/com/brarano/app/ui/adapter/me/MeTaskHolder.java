/*
 * Fills the task row from a MeTaskItem: the title, the diamond count, a status text and background
 * picked by the item's type, and a row click that reports the task id to the listener MeAdapter
 * set at creation.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vikko.im.R;

public class MeTaskHolder extends MeBaseHolder<MeTaskItem> {
    RelativeLayout rlTask;
    TextView tvTitle;
    TextView tvValue;
    TextView tvDiamond;
    View vLine;

    private MeTaskListener listener;

    public MeTaskHolder(View itemView) {
        super(itemView);

        bindViews(null);
    }

    public MeTaskListener getListener() {
        return listener;
    }

    public void setListener(MeTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(MeTaskItem item, int position) {
        // When item is null these defaults are shown: empty texts, 0 diamonds and the font4
        // background. The old click listener is left in place then.
        int diamond = 0;
        String title = "";
        String content = "";
        final int type;
        final String taskId;
        int background = R.drawable.me_task_font4;

        if (item != null) {
            if (item.getTitle() != null) {
                title = item.getTitle();
            }

            diamond = item.getDiamonds();

            type = item.getType();
            // Type 0 shows completeText; every other type shows pendingText, which stays blank
            // when null.
            if (type == 0) {
                if (item.getCompleteText() != null) {
                    content = item.getCompleteText();
                }
            } else {
                if (item.getPendingText() != null) {
                    content = item.getPendingText();
                }
            }

            taskId = item.getTaskId();

            // Set on every bind so a recycled holder reports this item's type and taskId. The
            // listener is read at click time, and a type other than 0 or 1 does nothing.
            rlTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getListener() != null) {
                        if (type == 0) {
                            getListener().onCompleteClick(taskId);
                        } else if (type == 1) {
                            getListener().onPendingClick(taskId);
                        }
                    }
                }
            });

            // Only type 1 switches to font2. For example, type 2 shows pendingText on font4 and
            // ignores clicks.
            if (type == 1) {
                background = R.drawable.me_task_font2;
            }
        }

        tvTitle.setText(title);
        // Concatenation makes a string; passing the int to setText would be read as a resource id.
        tvDiamond.setText("" + diamond);
        tvValue.setText(content);
        tvValue.setBackgroundResource(background);
    }
}
