/*
 * Assigns each uid one of eight contact avatar drawables at random and remembers it, so later
 * calls for the same uid return the same drawable.
 */
package com.brarano.app.util;

import com.vikko.im.R;

import java.util.HashMap;

public class AvatarPicker {

    private static int[] avatarResIds = new int[] {
            com.vikko.im.R.drawable.icon_contact_head_1,
            com.vikko.im.R.drawable.icon_contact_head_2,
            com.vikko.im.R.drawable.icon_contact_head_3,
            R.drawable.icon_contact_head_4,
            com.vikko.im.R.drawable.icon_contact_head_5,
            R.drawable.icon_contact_head_6,
            com.vikko.im.R.drawable.icon_contact_head_7,
            com.vikko.im.R.drawable.icon_contact_head_8, };

    /**
     * Starts at the array length, an index no pick can produce, so the first pick is accepted
     * whatever it is.
     */
    private static int lastIndex = avatarResIds.length;

    private static HashMap<String, Integer> assignments = new HashMap<String, Integer>();

    private static int pickAvatarIndex(String uid) {

        if (assignments.containsKey(uid)) {
            return assignments.get(uid);
        }

        // pick a random index that differs from the previously picked one
        while (true) {
            // Math.random() is in [0, 1), so the index is 0 to 7; for example, 0.5 times 8 gives
            // 4. The loop repeats until the index differs from the last one handed out.
            int nextIndex = (int) (Math.random() * avatarResIds.length);

            if (nextIndex != lastIndex) {
                lastIndex = nextIndex;
                assignments.put(uid, nextIndex);
                return nextIndex;
            }
        }
    }

    public static int getAvatarResId(String uid) {
        int avatarIndex = pickAvatarIndex(uid);

        return avatarResIds[avatarIndex];
    }
}
