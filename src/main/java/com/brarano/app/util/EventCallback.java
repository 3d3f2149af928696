package com.brarano.app.util;

/**
 * A piece of work run later (AsyncRunner). Callers override the one of these names that they
 * use; onEvent hands on to onCallback, onCallback to call and call to execute, so each runs.
 */
public interface EventCallback {

    default void onEvent(Object... args) {
        onCallback(args);
    }

    default void onCallback(Object... args) {
        call(args);
    }

    default void call(Object... args) {
        execute(args);
    }

    default void execute(Object... args) {
    }
}
