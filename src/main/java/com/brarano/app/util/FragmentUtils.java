package com.brarano.app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions in one call; each commit allows state loss, so a call after
 * onSaveInstanceState does not throw.
 */
public class FragmentUtils {

    /**
     * Adds the fragment to the container, or shows it where it is already added.
     */
    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void show(FragmentManager manager, int containerId, Fragment fragment) {
        showFragment(manager, containerId, fragment);
    }

    public static void hideFragment(FragmentManager manager, Fragment fragment) {
        if (manager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        if (manager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void remove(FragmentManager manager, Fragment fragment) {
        removeFragment(manager, fragment);
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
