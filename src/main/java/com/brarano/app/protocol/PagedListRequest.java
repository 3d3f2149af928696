/*
 * Requests one page of a list as command 199 by GET. type, page and size are formatted into
 * PAGED_LIST, and the reply is decoded into GameListResponse2.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class PagedListRequest extends BaseRequest {

    private static final long serialVersionUID = 704167272696988209L;

    private int type;
    private int page;
    private int size;

    public PagedListRequest() {
        super();
        setCommandId(199);
    }

    @Override
    public Object dePackage(String str) {
        return new Gson().fromJson(str, GameListResponse2.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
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

    public int getType() {
        return type;
    }

    @Override
    public String getUrl() {
        // Uses String.format, not StringUtils.format, with three int arguments. The PAGED_LIST
        // placeholders must accept ints, such as %d or %s, or an IllegalFormatConversionException
        // is thrown. For example, type 2, page 1 and size 20 fill the three slots in that order.
        return String.format(
                ApiUrls.PAGED_LIST,
                type,
                page,
                size);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }
}
