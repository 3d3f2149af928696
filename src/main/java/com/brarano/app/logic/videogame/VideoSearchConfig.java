/*
 * Points the shared video list loader at the video search endpoints: a page URL, a detail URL
 * built from a key, and command ids 144 for pages and 145 for details.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

public class VideoSearchConfig extends VideoListLoader {
    private static VideoSearchConfig instance = new VideoSearchConfig();

    public static VideoSearchConfig getSingleton() {
        return instance;
    }

    private VideoSearchConfig() {
    }

    @Override
    protected String buildDetailUrl(String key1) {
        return StringUtils.format(ApiUrls.VIDEO_SEARCH_DETAIL_URL, new Object[]{key1});
    }

    @Override
    protected int getDetailCommandId() {
        return 145;
    }

    @Override
    protected int getPageCommandId() {
        return 144;
    }

    @Override
    protected String getPageUrl() {
        return ApiUrls.VIDEO_SEARCH_PAGE_URL;
    }
}
