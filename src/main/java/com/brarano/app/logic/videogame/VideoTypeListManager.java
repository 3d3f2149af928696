/*
 * Keeps one banner list per type, each with a loading flag that stops a second request for a type
 * while one is pending. requestTypeList creates the type's state and sends a TypeRequest. The
 * reply passes through onAsynThread to onMainThread, and handleResult under command 164 clears the
 * flag and stores the banners on success. After every reply a TypeEvent is posted with the result
 * code and command id, whether or not anything was stored.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import com.brarano.app.model.BaseItem;
import com.brarano.app.net.message.Banner;
import com.brarano.app.net.message.BannerListResponse;
import com.brarano.app.net.message.TypeRequest;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class VideoTypeListManager extends BaseHandler {

    /**
     * Created on first use by getState; entries are added only by requestTypeList.
     */
    private SparseArray<TypeState> typeStates;
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile VideoTypeListManager instance;

    private VideoTypeListManager() {

    }

    public static VideoTypeListManager getInstance() {
        if (instance == null) {
            synchronized (VideoTypeListManager.class) {
                if (instance == null) {
                    instance = new VideoTypeListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds a type's last banner list and whether a request for it is pending.
     */
    public static class TypeState {
        public TypeState() {

        }

        private boolean loading = false;

        public void setLoading(boolean value) {
            loading = value;
        }

        public boolean isLoading() {
            return loading;
        }

        private List<Banner> items;

        public List<Banner> getItems() {
            return items;
        }

        public void setItems(List<Banner> newList) {
            items = newList;
        }
    }

    public List<Banner> getTypeList(int type) {
        // Looks up without creating, so a type never requested gives null.
        TypeState state = getState(type, false);
        return (state != null) ? state.getItems() : null;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Serializable req = null;
        Serializable resp = null;
        // Defaults to failure, so a message with no data is reported as an error.
        int result = 1;
        int cmdId = msg.what;
        if (msg.getData() != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            result = msg.getData().getInt("result");
        }
        handleResult(cmdId, result, req, resp);
    }

    public static class TypeEvent extends BaseItem {

    }

    private void handleResult(int type, int error, Object req, Object resp) {
        TypeEvent evt = new TypeEvent();

        switch (type) {
            case 164: {
                // The type comes from the echoed request; without one, -1 is looked up and no
                // state is created.
                TypeState state = getState((req!=null)? ((TypeRequest) req).getType() : -1, false);
                if (state!=null){
                    state.setLoading(false);
                }

                // Items are replaced only on success with non-null data; a failed reply keeps the
                // previous list.
                if (error == 0 && resp != null) {
                    BannerListResponse response = (BannerListResponse) resp;
                    if (response.getData() != null) {
                        if (state!=null) {
                            state.setItems(response.getData());
                        }
                    }
                }
                break;
            }
        }
        // 通过EventBus发送消息
        evt.setIndex(error);
        evt.setPosition(type);
        EventBus.getDefault().post(evt);
    }

    private TypeState getState(int type, boolean createIfNotExists) {
        if (typeStates == null) {
            typeStates = new SparseArray<>();
        }
        TypeState state = typeStates.get(type);
        if (state == null && createIfNotExists) {
            state = new TypeState();
            typeStates.remove(type);
            typeStates.put(type, state);
        }
        return state;
    }

    public void requestTypeList(int type) {
        TypeState state = getState(type, true);
        // A pending request blocks new ones until a 164 reply for this type clears the flag.
        if (state != null && !state.isLoading()) {
            state.setLoading(true);
            TypeRequest request = new TypeRequest();
            request.setType(type);
            RequestManager.getInstance().request(request, this);
        }
    }
}
