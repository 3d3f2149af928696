/*
 * Requests one page of a group's video list as command 178 by GET. getUrl formats type, groupType,
 * tid, page and size into the GROUP_LIST template through StringUtils.format, so all five should
 * be set first. The reply is parsed by Gson into GameListResponse. page and size keep their int
 * default of 0 when unset.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class GroupListRequest extends BaseRequest {

    private static final long serialVersionUID = 704167272696988209L;

    private String type;
    private String groupType;
    private String tid;
    /* 请求的页码 */
    private int page;
    private int size;

    public GroupListRequest() {
        super();
        setCommandId(178);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, GameListResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    public String getGroupType() {
        return groupType;
    }

    @Override
    public String getHttpEntity() {
        // Serializes every field here plus any inherited non-transient ones; null strings are
        // omitted by Gson's defaults.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUrl() {
        // The argument order must match the placeholder order in GROUP_LIST. Swapping type and
        // groupType here would silently send each value in the other's slot.
        return StringUtils.format(
                ApiUrls.GROUP_LIST,
                type,
                groupType,
                tid,
                page,
                size);
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
