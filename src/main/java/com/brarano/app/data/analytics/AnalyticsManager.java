package com.brarano.app.data.analytics;

import android.content.Context;

import com.brarano.app.log.ULog;

import java.util.Map;

/**
 * The app's analytics facade. No analytics service is used: events, pages and the user and
 * account ids go to the app log (ULog) only, and nothing is sent anywhere.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance = new AnalyticsManager();

    private String userId;
    private String accountId;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        ULog.logLine("analytics: events are kept in the app log only");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void logEvent(Context context, String event) {
        record(event, null, null);
    }

    public void logEvent(Context context, String event, Map<String, String> params) {
        record(event, null, params);
    }

    public void logEvent(Context context, String event, String value, Map<String, String> params) {
        record(event, value, params);
    }

    public void onEvent(Context context, String event) {
        record(event, null, null);
    }

    public void trackEvent(Context context, String event) {
        record(event, null, null);
    }

    public void trackEvent(Context context, String event, Map<String, String> params) {
        record(event, null, params);
    }

    public void trackPage(Context context, String page) {
        record("page", page, null);
    }

    public void trackPageStart(Context context, String page) {
        record("page_start", page, null);
    }

    public void trackPageEnd(Context context, String page) {
        record("page_end", page, null);
    }

    private void record(String event, String value, Map<String, String> params) {
        ULog.logLine("analytics uid=" + userId + " account=" + accountId + " event=" + event
                + (value != null ? " value=" + value : "") + (params != null ? " " + params : ""));
    }
}
