package com.brarano.app.ui.videogame;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.net.message.TruthGameState;

import java.util.List;

/**
 * History of the games played in the current call, one line per round from the call manager's
 * records: the dice points of both sides (game type 4) or both morra choices (type 5).
 */
public class DiceHistoryAdapter extends RecyclerView.Adapter<DiceHistoryAdapter.RecordHolder> {

    private static final String[] MORRA = {"?", "\u270a", "\u270c", "\u270b"};

    private final Context context;
    private int gameType = 4;

    public DiceHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    private List<TruthGameState> getRecords() {
        return VideoGameCallManager.getSingleton().getGameRecords();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(12, 6, 12, 6);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        TruthGameState state = getRecords().get(position);
        String text;
        if (gameType == 5) {
            text = (position + 1) + ". " + morra(state.getSelfGuess()) + " : " + morra(state.getOtherGuess());
        } else {
            text = (position + 1) + ". " + sum(state.getMyGameData()) + " : " + sum(state.getOtherGameData());
        }
        ((TextView) holder.itemView).setText(text);
    }

    private static String morra(int guess) {
        return guess > 0 && guess < MORRA.length ? MORRA[guess] : MORRA[0];
    }

    private static int sum(Integer[] points) {
        int total = 0;
        if (points != null) {
            for (Integer point : points) {
                total += point == null ? 0 : point;
            }
        }
        return total;
    }

    @Override
    public int getItemCount() {
        List<TruthGameState> records = getRecords();
        return records == null ? 0 : records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        RecordHolder(TextView itemView) {
            super(itemView);
        }
    }
}
