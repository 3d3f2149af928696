package com.brarano.app.ui.play;

/**
 * A source could not be opened or played by {@link MPlayer}.
 */
public class MPlayerException extends Exception {

    public MPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
