/*
 * Stores chat messages in per-name database tables through DatabaseUtils, with one row per message
 * keyed by a unique uucid. Each row keeps type, time, sender, list type, read flag and receiver as
 * separate columns for filtering and ordering, and the whole message as Gson JSON in the last
 * column. Writes fill the columns in the order getTableItems returns, and reads rebuild messages
 * from the JSON at index 7, so column order and that index must stay in step. Callers use the
 * single instance from getSingleton.
 */
package com.brarano.app.message;

import com.google.gson.Gson;
import com.brarano.app.data.DatabaseUtils;
import com.brarano.app.log.ULog;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {

    /**
     * Column names; getTableItems fixes their order, which is the index layout used when rows are
     * written and read.
     */
    protected static final String ITEM_UUCID = "id";
    protected static final String ITEM_TYPE = "tp";
    protected static final String ITEM_TIME = "ti";
    protected static final String ITEM_SID = "sid";
    protected static final String ITEM_LT = "lt";
    protected static final String ITEM_RS = "rs";
    protected static final String ITEM_RID = "rid";
    protected static final String ITEM_CONTENT = "cnt";
    private static MessageStore single = new MessageStore();

    private MessageStore() {

    }

    private void createTable(String tbName) {
        // Makes ITEM_UUCID the unique key column of the table.
        DatabaseUtils.createTableWithUnique(tbName, getTableItems(), ITEM_UUCID);

    }

    public static MessageStore getSingleton() {
        return single;
    }

    private String[] getTableItems() {
        return new String[]{ITEM_UUCID, ITEM_TYPE, ITEM_TIME, ITEM_SID, ITEM_LT, ITEM_RS, ITEM_RID, ITEM_CONTENT};
    }

    /**
     * 批量插入数据
     * @param tbname
     * @param messages
     * @return
     */
    public List<UMessage> addMessages(String tbname, UMessage[] messages) {
        // The table is created on every batch insert, so callers need not create it first;
        // messages must be non-null because its length is read directly.
        createTable(tbname);
        String[] items = getTableItems();
        List<String[]> results = new ArrayList<>();
        Gson gson = new Gson();
        int length = messages.length;
        for (int i = 0; i < length; i++) {
            UMessage message = messages[i];
            String[] datas = new String[items.length];
            datas[0] = message.getUucid();
            datas[1] = "" + message.getMsgType();
            datas[2] = "" + message.getMsgTime();
            datas[3] = message.getSender() != null ? message.getSender().userId : null;
            datas[4] = "" + message.getListType();
            // Read state is stored as "1" or "0", and a missing sender or receiver leaves its
            // column null.
            datas[5] = message.isReaded() ? "1" : "0";
            datas[6] = message.getReceiver() != null ? message.getReceiver().userId : null;
            // The full message is stored as JSON, so fields without their own column survive the
            // round trip through the cnt column.
            datas[7] = gson.toJson(message);
            results.add(datas);
        }
        // Only the rows that insertRows returns are turned back into messages; if it returns null
        // or an empty list, the method returns null rather than an empty list.
        results = DatabaseUtils.insertRows(tbname, items, results);
        if (results != null && results.size() > 0) {
            List<UMessage> insertedMsg = new ArrayList<>();
            for (String[] msgStr : results) {
                UMessage um = gson.fromJson(msgStr[7], UMessage.class);
                insertedMsg.add(um);
            }
            return insertedMsg;
        }
        return null;
    }


    public void deleteMessages(String tbname, List<UMessage> messages) {
        // A null or empty list returns before any database call.
        if (messages == null || messages.size() == 0) {
            return;
        }
        String[] delIds = new String[messages.size()];
        int count = 0;
        for (UMessage message : messages) {
           delIds[count] = message.getUucid();
           count++;
        }
        // One call deletes every row whose id column matches a collected uucid.
        DatabaseUtils.deleteByField(tbname, ITEM_UUCID, delIds);
    }

    /**
     * 根据聊天对象删除信息
     *
     * @param tbname
     * @param rid
     */
    public void deleteMessagesByReciver(final String tbname, String rid) {
        DatabaseUtils.deleteWhere(tbname, new String[]{ITEM_RID}, new String[]{rid});
    }

    public void deleteMessagesBySender(final String tbname, String sid) {
        DatabaseUtils.deleteWhere(tbname, new String[]{ITEM_SID}, new String[]{sid});
    }

    /**
     * 删除某一类的消息
     *
     * @param tbname
     * @param listType
     */
    public void deleteMessagesInList(String tbname, int listType) {
        // The list type is written as its decimal string, for example 3 becomes "3", matching how
        // addMessages stores it.
        DatabaseUtils.deleteWhere(tbname, new String[]{ITEM_LT}, new String[]{"" + listType});
    }

    /**
     * 删除表格中的某一条件数据
     *
     * @param tbname
     * @param uucid
     */
    public void deleteSingleMessage(String tbname, String uucid) {
        DatabaseUtils.deleteWhere(tbname, new String[]{ITEM_UUCID}, new String[]{uucid});
    }

    public void deleteTable(String tbname) {
        // Drops the whole table; addMessages recreates it on the next insert.
        DatabaseUtils.dropTable(tbname);
    }

    public List<UMessage> getHistorys(String tbName, int listType, int msgTime, int limit, ArrayList<UMessage> container, String sort) {
        ULog.logLine("getHistorys start.");
        // A null container returns null without querying.
        if (container == null) {
            return null;
        }
        // A limit of 0 or less passes -1 instead of msgTime as the time bound; the list-type
        // filter is built as a plain "lt=<n>" condition from the int.
        List<List<String>> results = DatabaseUtils.selectByOrderWithLimit(tbName, ITEM_TIME, limit <= 0 ? -1 : msgTime, limit, sort, ITEM_LT + "=" + listType);
        ULog.logLine("getHistorys selectByOrderWithLimit end.");
        if (results == null || results.size() == 0) {
            return null;
        }

        int length = results.size();
        Gson gson = new Gson();
        for (int i = 0; i < length; i++) {
            String msgStr = results.get(i).get(7);
            UMessage msg = gson.fromJson(msgStr, UMessage.class);
            // A stored status of 0 is reported as 1 to callers.
            if (msg.getStatus() == 0) {
                msg.setStatus(1);
            }
            // Each row goes to the front, reversing query order: rows r1, r2, r3 end up as r3, r2,
            // r1 ahead of what the container already held.
            container.add(0, msg);
        }
        ULog.logLine("getHistorys make list end.");
        return container;
    }

    public List<UMessage> getChatHistorys(String tbName, int msgTime, int limit, ArrayList<UMessage> container, String itemtime, String sort) {
        ULog.logLine("getHistorys start.");
        if (container == null) {
            return null;
        }
        // Unlike getHistorys, the caller chooses the time column, and no list-type filter is
        // applied.
        List<List<String>> results = DatabaseUtils.selectByOrderWithLimitCustom(tbName, itemtime, limit <= 0 ? -1 : msgTime, limit, sort);
        ULog.logLine("getHistorys selectByOrderWithLimit end.");
        if (results == null || results.size() == 0) {
            return null;
        }

        int length = results.size();
        Gson gson = new Gson();
        for (int i = 0; i < length; i++) {
            String msgStr = results.get(i).get(7);
            UMessage msg = gson.fromJson(msgStr, UMessage.class);
            if (msg.getStatus() == 0) {
                msg.setStatus(1);
            }
            // Rows are appended in query order after the container's existing items.
            container.add(msg);
        }
        ULog.logLine("getHistorys make list end.");
        return container;
    }

	/**
	 * 通过UUCID 资源消息
	 * @param tbName
	 * @param uucid
	 * @return
	 */
    public UMessage queryWithUUCID(String tbName, String uucid) {
        // 转义单引号，防止拼接到查询条件中造成注入
        String cnt = DatabaseUtils.selectValue(tbName, ITEM_CONTENT, ITEM_UUCID + "='" + String.valueOf(uucid).replace("'", "''") + "'");
        // A null uucid becomes the text "null" through String.valueOf; an empty or absent content
        // value returns null, otherwise the stored JSON is parsed back into a message.
        if (StringUtils.isEmpty(cnt)) {
            return null;
        }
        Gson gson = new Gson();
        UMessage msg = gson.fromJson(cnt, UMessage.class);
        return msg;
    }

    /**
     *
     * @param tbname
     * @param originUUCID 原uucid
     * @param message 需更新的消息信息
     */
    public void update(String tbname, String originUUCID, UMessage message) {
        // Every column, including the id, is rewritten from the message on the row matched by
        // originUUCID, so a message whose uucid changed moves to its new id in place.
        String[] items = getTableItems();
        Gson gson = new Gson();
        String[] datas = new String[items.length];
        datas[0] = message.getUucid();
        datas[1] = "" + message.getMsgType();
        datas[2] = "" + message.getMsgTime();
        datas[3] = message.getSender() != null ? message.getSender().userId : null;
        datas[4] = "" + message.getListType();
        datas[5] = message.isReaded() ? "1" : "0";
        datas[6] = message.getReceiver() != null ? message.getReceiver().userId : null;
        datas[7] = gson.toJson(message);
        DatabaseUtils.updateRows(tbname, new String[]{ITEM_UUCID}, new String[]{originUUCID}, items, datas);
    }

    /**
     * Loads the message by uuid, sets only its send status and writes the whole row back under the
     * same uuid; it returns null without writing when no row is found.
     */
    public UMessage updateSendStatusWithUUCID(String tbname, String uuid, int status) {
        UMessage msg = MessageStore.getSingleton().queryWithUUCID(tbname, uuid);
        if (msg != null) {
            msg.setSendStatus(status);
            MessageStore.getSingleton().update(tbname, uuid, msg);
        }
        return msg;
    }
}
