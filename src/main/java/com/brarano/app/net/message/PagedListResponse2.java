/*
 * Page of CallRecord entries from GamePageRequest. more is an int flag, and a missing or zero
 * value makes hasMore false.
 */
package com.brarano.app.net.message;

import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class PagedListResponse2 extends BaseResponse implements Serializable{

    private static final long serialVersionUID = 1273635184696337446L;
    private CallRecord[] data;
    private int more;

    public CallRecord[] getData(){
        return data;
    }

    public boolean hasMore(){
        return  more != 0;
    }
}
