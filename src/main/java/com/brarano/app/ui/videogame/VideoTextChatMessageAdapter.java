package com.brarano.app.ui.videogame;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.message.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Text messages sent during a call, shown over the video as "name: text" (with the translation
 * when there is one); cleared when the chat has been quiet for a while.
 */
public class VideoTextChatMessageAdapter extends RecyclerView.Adapter<VideoTextChatMessageAdapter.MessageHolder> {

    private final List<UMessage> messages = new ArrayList<>();

    public void addMessages(UMessage message) {
        if (message != null) {
            messages.add(message);
            notifyItemInserted(messages.size() - 1);
        }
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        view.setPadding(12, 4, 12, 4);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        UMessage message = messages.get(position);
        StringBuilder text = new StringBuilder();
        if (message.getSender() != null && !TextUtils.isEmpty(message.getSender().nickname)) {
            text.append(message.getSender().nickname).append(": ");
        }
        text.append(message.getContent() == null ? "" : message.getContent());
        if (!TextUtils.isEmpty(message.getTranslateContent())) {
            text.append('\n').append(message.getTranslateContent());
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        MessageHolder(TextView itemView) {
            super(itemView);
        }
    }
}
