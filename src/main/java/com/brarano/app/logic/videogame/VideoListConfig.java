/*
 * Points the shared video list loader at the video list endpoints: a page URL, a detail URL built
 * from a key, and command ids 97 for pages and 98 for details.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class VideoListConfig extends VideoListLoader {
    private static VideoListConfig instance = new VideoListConfig();

    public static VideoListConfig getSingleton() {
        return instance;
    }

    private VideoListConfig() {

    }

    @Override
    protected String buildDetailUrl(String key1) {
        return StringUtils.format(ApiUrls.VIDEO_LIST_DETAIL_URL, new Object[]{key1});
    }

    @Override
    protected int getDetailCommandId() {
        return 98;
    }

    @Override
    protected int getPageCommandId() {
        return 97;
    }

    @Override
    protected String getPageUrl() {
        return ApiUrls.VIDEO_LIST_PAGE_URL;
    }
}
