/*
 * Holds a shared contact list and opens the SMS compose screen with prefilled recipients and text
 * from the current activity.
 */
package com.brarano.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brarano.app.data.model.LocalContact;
import com.brarano.app.ui.PageRouter;

import java.util.ArrayList;

public class ContactSmsHelper {
    private static ArrayList<LocalContact> contacts = new ArrayList<LocalContact>();

    static {
        /**
         * The contact entry columns we are interested in.
         */
        String[] projection = {
                Phone.DISPLAY_NAME, // 0
                Phone.NUMBER, // 1
                Phone.PHOTO_ID, // 2
                Phone.CONTACT_ID, // 3
        };
    }

    public static ArrayList<LocalContact> getContacts() {
        // Returns the same static list object each time, not a copy, so changes made by callers
        // are seen by every caller.
        return contacts;
    }

    public static void sendSms(String phoneNumers, String textBody) {
        try {
            // Builds an "smsto:" URI and passes the text as the "sms_body" extra. Any exception,
            // including one caused by having no current activity, is caught and nothing is sent.
            Uri smsUri = Uri.parse("smsto:" + phoneNumers);
            Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
            intent.putExtra("sms_body", textBody);
            Activity activity = PageRouter.getInstance().getCurrentActivity();
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

}
