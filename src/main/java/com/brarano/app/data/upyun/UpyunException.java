package com.brarano.app.data.upyun;

/**
 * A form upload policy that can't be made.
 */
public class UpyunException extends Exception {

    private static final long serialVersionUID = 3718307145934226093L;

    public UpyunException(String message) {
        super(message);
    }
}
