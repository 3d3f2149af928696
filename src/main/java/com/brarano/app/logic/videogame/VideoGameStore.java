/*
 * Persists chat sessions in the "cfl" table, one row per session keyed by id: the user id for
 * single chats, or "g" plus the group id for groups. Each row stores the date in ld, the unread
 * count in ur, null in rs1, and the whole session as Gson JSON in ct. save creates the table if
 * needed and inserts a row, while insertNew only updates a row that already exists. Reads rebuild
 * the session from the JSON and then overwrite its unread count from ur.
 */
package com.brarano.app.logic.videogame;

import com.google.gson.Gson;
import com.brarano.app.data.DatabaseUtils;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class VideoGameStore {


    static void sync() {

        //创建相关的表
        String tbl = "cfl";

        // id is the unique column, so each user id or "g"-prefixed group id maps to one row.
        DatabaseUtils.createTableWithUnique(tbl, columnNames(), "id");
    }


    /**
     * Returns false when no row exists yet for the user id, or for "g" plus the group id, so it
     * only updates and never adds rows.
     */
    static boolean insertNew(ChatSession ss) {
        if (!ss.isGroup() && !existsById(ss.getUserId())) {
            return false;
        }
        if (ss.isGroup() && !existsByGiftId(ss.getGroupId())) {
            return false;
        }

        String table = "cfl";

        String[] chatFields = columnNames();
        String[] chatValues = new String[chatFields.length];

        // For example, user id "42" gives row id "42", while an empty user id with group id 7
        // gives "g7".
        if (!StringUtils.isEmpty(ss.getUserId())) {
            chatValues[0] = (String.valueOf(ss.getUserId()));
        } else {
            chatValues[0] = ("g" + ss.getGroupId());
        }
        chatValues[2] = ("" + ss.getUnreadNumber());
        chatValues[3] = (null);
        chatValues[4] = (new Gson().toJson(ss));
        chatValues[1] = (ss.getDate());

        String[] fns = new String[1];
        String[] vvs = new String[1];

        fns[0] = "id";
        vvs[0] = chatValues[0];

        // Updates the row whose id matches, writing all five columns.
        DatabaseUtils.updateRows(table, fns, vvs, chatFields, chatValues);

        return true;
    }

    /**
     * The column order is fixed. insertNew, save and fromRow rely on indexes 0 to 4.
     */
    static String[] columnNames() {
        String[] ret = new String[5];

        ret[0] = "id";
        ret[1] = "ld";
        ret[2] = "ur";
        ret[3] = "rs1";
        ret[4] = "ct";

        return ret;
    }

    static ChatSession getByGiftId(String id) {
        String table = "cfl";
        List<List<String>> rows = DatabaseUtils.selectWhere(table
                , new String[]{"id"}
                , new String[]{"g" + id});

        if (rows == null || rows.size() == 0) {
            return null;
        }

        return fromRow(rows.get(0));
    }

    static boolean existsById(String id) {
        return getById(id) != null;
    }

    static boolean existsByGiftId(String id) {
        return getByGiftId(id) != null;
    }

    static void save(ChatSession ss) {
        // The table is created first so the insert also works on a fresh database.
        VideoGameStore.sync();

        String table = "cfl";

        String[] chatFields = columnNames();
        String[] chatValues = new String[chatFields.length];

        if (!StringUtils.isEmpty(ss.getUserId())) {
            chatValues[0] = String.valueOf(ss.getUserId());
        } else {
            chatValues[0] = ("g" + ss.getGroupId());
        }
        chatValues[2] = ("" + ss.getUnreadNumber());
        chatValues[3] = null;
        chatValues[4] = (new Gson().toJson(ss));
        chatValues[1] = ss.getDate();


        List<String[]> values = new ArrayList<>();
        values.add(chatValues);

        DatabaseUtils.insertRows(table, chatFields, values);
    }

    static ChatSession getById(String id) {
        String table = "cfl";
        List<List<String>> rows = DatabaseUtils.selectWhere(table
                , new String[]{"id"}
                , new String[]{id});

        if (rows == null || rows.size() == 0) {
            return null;
        }

        return fromRow(rows.get(0));
    }

    static void deleteGiftById(String id) {
        String table = "cfl";

        DatabaseUtils.deleteWhere(table
                , new String[]{"id"}
                , new String[]{"g" + id});
    }

    static ArrayList<ChatSession> getRecentList() {
        String table = "cfl";
        // Reads all rows, newest ld first.
        List<List<String>> rows = DatabaseUtils.selectOrdered(table
                , "ld"
                , -1
                , 0,
                "desc");

        if (rows == null || rows.size() == 0) {
            // An empty table returns null rather than an empty list.
            return null;
        }

        int len = rows.size();
        // Keeps only the 100 most recent sessions.
        if (len > 100) {
            rows.subList(100, len).clear();
            len = rows.size();
        }

        ArrayList<ChatSession> ret = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            ChatSession item = fromRow(rows.get(i));

            // a stored session still in state 0 is loaded as state 1
            if (item != null && item.getMsgState() == 0) {
                item.setMsgState(1);
            }
            // A row whose JSON cannot be read is added as null.
            ret.add(item);
        }

        return ret;
    }

    static void deleteById(String id) {
        String table = "cfl";
        DatabaseUtils.deleteWhere(table
                , new String[]{"id"}
                , new String[]{id});
    }

    /**
     * true zeroes the unread count of every row. false deletes every row.
     */
    static void resetTable(boolean onlyResetCount) {
        if (onlyResetCount) {
            DatabaseUtils.updateField("cfl", "ur", "0");
        } else {
            DatabaseUtils.deleteAll("cfl");
        }
    }

    private static ChatSession fromRow(List<String> columns) {
        // Any failure, such as unreadable JSON or a non-numeric ur value, makes the row load as
        // null.
        try {
            Gson gson = new Gson();

            ChatSession result = gson.fromJson(columns.get(4), ChatSession.class);

            // A non-empty ur column overrides the unread count stored in the JSON.
            if (columns.get(2) != null && columns.get(2).length() > 0) {
                result.setUnreadNumber(Integer.parseInt(columns.get(2)));
            }

            return result;
        } catch (Exception exp) {
        }

        return null;
    }

}
