package com.brarano.app.ui.dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback of the builder dialogs: a result code (0 for the confirm button) and the values the
 * dialog collected.
 */
public interface DialogCallback2 {

    void onResult(int code, DialogResult result);

    /**
     * Values a dialog hands back, by key (for example "input" for a text field).
     */
    class DialogResult {
        private final Map<String, Object> values = new HashMap<>();

        public DialogResult put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public <T> T get(String key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}
