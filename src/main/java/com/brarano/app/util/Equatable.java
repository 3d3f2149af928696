package com.brarano.app.util;

/**
 * An object that tells whether another one stands for the same item (ListUtil.indexOf).
 */
public interface Equatable {
    boolean equal(Object obj);
}
