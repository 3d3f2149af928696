/*
 * Serializable holder pairing a page_id with a map of string arguments; both are public and null
 * until assigned.
 */
package com.brarano.app.protocol;

import java.io.Serializable;
import java.util.HashMap;

public class PageParams implements Serializable {

    private static final long serialVersionUID = 6776577045809142892L;
    public HashMap<String, String> arguments;
    public String page_id;

}
