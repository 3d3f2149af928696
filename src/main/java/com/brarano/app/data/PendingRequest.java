/*
 * Pairs a download listener with an int code, as a plain holder with no behaviour.
 */
package com.brarano.app.data;

import com.brarano.app.network.DownloadListener;

class PendingRequest {
    public DownloadListener request;
    public int code;
}
