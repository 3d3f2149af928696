package com.brarano.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.ui.LanguageActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** Choosing another language in the settings recreates the open screens in it, with their texts in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void choosingALanguageRecreatesTheScreensInIt() {
        Accounts.signUp();
        Activity main = Accounts.main();
        Accounts.click(main, R.id.rb_me);
        Accounts.clickText(main, main.getString(R.string.action_setting));
        VideoOtherSettingActivity settings = AppDriver.next(VideoOtherSettingActivity.class, 5000);
        assertEquals("English", language(settings));
        Accounts.click(settings, R.id.layoutLanguage);
        LanguageActivity languages = AppDriver.next(LanguageActivity.class, 5000);

        // the two screens are recreated one inside the other's start: frames must come as they are asked for
        ShadowChoreographer.setPaused(false);
        Accounts.clickText(languages, "Portuguese");
        assertTrue(settings.isDestroyed() && main.isDestroyed());
        Activity again = now(settings);
        assertNotSame(settings, again);
        assertEquals("Portuguese", language(again));
        assertEquals("pt", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pt", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the settings rows now read in Portuguese
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("Sair"));
    }

    /** The activity that now stands where this one stood (after a recreate, its new instance). */
    private static Activity now(Activity a) {
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
        return c.get();
    }

    private static String language(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tvLanguage)).getText().toString();
    }
}
