package com.brarano.app.data.upload;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The parts of a multipart form upload and the boundary that separates them.
 */
public class UploadFormParams {

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public String getBoundary() {
        return boundary;
    }
}
