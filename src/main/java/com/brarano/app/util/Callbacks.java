package com.brarano.app.util;

/**
 * Callback types under one name.
 */
public class Callbacks {

    public interface EventCallback extends com.brarano.app.util.EventCallback {
    }
}
