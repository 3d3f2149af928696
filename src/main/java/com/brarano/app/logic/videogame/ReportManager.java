package com.brarano.app.logic.videogame;

/**
 * Reports a user from the call screen; the report is sent by ProfileReporter.
 */
public class ReportManager {

    private static ReportManager instance = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getSingleton() {
        return instance;
    }

    public void report(String uid) {
        ProfileReporter.getSingleton().reportProfile(uid);
    }
}
