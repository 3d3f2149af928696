/*
 * Shows a bottom-anchored, full-width sheet listing text choices, with an optional title and a
 * cancel row. The Builder creates the dialog, inflates the layout and wires the cancel row in its
 * constructor. setItems and setTitle only store values. build then attaches the ItemAdapter,
 * installs the Builder itself as the list's click listener, sets the content view and shows or
 * hides the title. Tapping a row forwards the click to the caller's listener and then closes the
 * dialog; the cancel row closes it without calling that listener.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.ui.widget.ListViewEx;
import com.vikko.im.R;

public class ChooseDialog extends Dialog {

    public ChooseDialog(Context context, int theme) {
        super(context, theme);

        setupWindow();
    }

    /**
     * Clears the decor padding so the content can reach the screen edges, then makes the window
     * span the full width, take its height from its content, and sit at the bottom.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public static class Builder implements AdapterView.OnItemClickListener {
        private LinearLayout cancelButton;
        private Context context;
        private ChooseDialog dialog;
        private View view;

        private AdapterView.OnItemClickListener itemClickListener;
        private ListViewEx listView;

        private CharSequence[] items;
        private TextView titleText;
        private CharSequence title;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog exists from construction on, so the cancel handler and onItemClick can
            // both dismiss it even before build has run.
            dialog = new ChooseDialog(context, R.style.ChooseDialog);
            dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            // Inflated without a parent; the view becomes the dialog content only when build calls
            // setContentView.
            view = inflater.inflate(R.layout.choosedialog, null);

            listView = (ListViewEx) view.findViewById(R.id.list);
            cancelButton = (LinearLayout) view.findViewById(R.id.btn_cancle);
            titleText = (TextView) view.findViewById(R.id.title_text);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * The dialog is dismissed only when a listener was given; with no listener, tapping a row
         * does nothing and the sheet stays open.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        }

        /**
         * Stores the labels and the listener together; the position the listener receives indexes
         * into this items array.
         */
        public Builder setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
            itemClickListener = listener;
            this.items = items;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Call this after setItems and setTitle, since it reads them once. A null title hides the
         * header as GONE so it takes no space; any non-null title, even an empty one, is shown.
         */
        public ChooseDialog build() {
            ItemAdapter adapter = new ItemAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            dialog.setContentView(view);
            if (title == null) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
                titleText.setVisibility(View.VISIBLE);
            }
            return dialog;
        }

        class ItemAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // A null items array yields an empty list instead of failing.
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                View view = convertView;
                // Rows are recycled: a new row is inflated once and its TextView is cached in a
                // ViewHolder tag, so later binds skip the findViewById lookup.
                if (convertView == null) {
                    holder = new ViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.item_choose_dialog, null);

                    holder.titleView = (TextView) view.findViewById(R.id.text);

                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                CharSequence item = items[position];
                // Concatenating with an empty string turns a null entry into the text "null"
                // instead of throwing.
                holder.titleView.setText(item + "");

                return view;
            }

            class ViewHolder {
                TextView titleView;
            }
        }
    }
}
