/*
 * Shows phone-book contacts passed in through setContacts, one row each, inflated from the friend
 * item layout. A row shows the contact's name and number, with the contact photo or, without one,
 * an avatar chosen from the phone number. The row always shows the invite label and hides the send
 * and status views. Tapping a row sends an SMS to that number with the invite message from
 * ContactManager.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.LocalContact;
import com.brarano.app.util.AvatarPicker;
import com.brarano.app.util.ContactSmsHelper;
import com.vikko.im.R;

import java.util.ArrayList;

/**
 * 联系人适配器
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    // 手机通讯录联系人
    private ArrayList<LocalContact> contacts;
    private Context context;

    public ContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter for new
     * contacts to appear.
     */
    public void setContacts(ArrayList<LocalContact> contacts) {
        this.contacts = contacts;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.friend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Before contacts are set there are zero rows, and any bind returns at once.
        if (contacts == null) {
            return;
        }
        // 本地通讯录
        final LocalContact contact = contacts.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (contact == null) {
            return;
        }
        holder.tvUsername.setText(contact.getName());
        holder.tvContactname.setText(contact.getPhoneNo());
        // Without a photo, AvatarPicker picks an avatar resource from the phone number.
        if (contact.getPhoto() == null) {
            holder.headerImage.setImageResource(AvatarPicker.getAvatarResId(contact.getPhoneNo()));
        } else {
            holder.headerImage.setImageBitmap(contact.getPhoto());
        }

        // Set on every bind, so a recycled row always shows the invite label with the send and
        // status views hidden.
        holder.btn_oprate.setText(context.getString(R.string.invite));
        holder.btn_send.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's contact, so the SMS goes to the number the row
                // now shows.
                ContactSmsHelper.sendSms(contact.getPhoneNo(), ContactManager.getInstance().getInviteMessage());
            }
        });

    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        TextView tvUsername;
        TextView tvContactname;
        TextView btn_oprate;
        ImageView btn_send;
        ImageButton status;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
