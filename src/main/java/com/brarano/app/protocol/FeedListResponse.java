/*
 * Feed page reply holding profiles in data, a ts string and a more flag.
 */
package com.brarano.app.protocol;

public class FeedListResponse extends BaseResponse {

    private static final long serialVersionUID = 8006095569746358816L;
    private UserProfile[] data;
    private String more;
    private String ts;

    public UserProfile[] getData() {
        return this.data;
    }

    public String getTs() {
        return this.ts;
    }

    public boolean isMore() {
        // Only the exact string "1" counts as more; null or any other value gives false.
        return "1".equals(this.more);
    }
}
