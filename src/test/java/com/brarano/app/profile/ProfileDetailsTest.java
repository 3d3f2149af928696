package com.brarano.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.PersonalTagActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.StubBackend;

/** The signature (in a dialog), the birthday (on wheels) and the personal tags (on their own screen). */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsTest {

    @Test
    public void signatureBirthdayAndTagsAreKept() {
        Accounts.User user = Accounts.signUp();
        VideoUserProfileActivity edit = PeopleSteps.profileEditor(Accounts.main());
        Accounts.click(edit, R.id.rlProfileEditSignature);
        AppDriver.waitFor("the signature dialog", 3000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) PeopleSteps.dialog().findViewById(R.id.et)).setText("Night owl");
        PeopleSteps.dialog().findViewById(R.id.buttonOK).performClick();
        AppDriver.waitFor("the signature on the server", 3000, () -> StubBackend.profile(user.uid).has("signature"));
        assertEquals("Night owl", StubBackend.profile(user.uid).get("signature").getAsString());
        AppDriver.waitFor("the signature on the page", 3000,
                () -> "Night owl".contentEquals(((TextView) edit.findViewById(R.id.tvProfileEditSignature)).getText()));

        // the birthday wheels show the one given at sign-up; a year turned back eleven years is kept, and the age with it
        String birthday = StubBackend.profile(user.uid).get("birthday").getAsString();
        Accounts.click(edit, R.id.rlProfileEditAge);
        VideoUserProfileModifyActivity page = AppDriver.next(VideoUserProfileModifyActivity.class, 3000);
        PeopleSteps.turn(page.findViewById(R.id.year), -11);
        String older = (Integer.parseInt(birthday.substring(0, 4)) - 11) + birthday.substring(4);
        assertEquals(older, ((TextView) page.findViewById(R.id.et_birthday)).getText().toString());
        Accounts.click(page, R.id.btnSave);
        AppDriver.waitFor("the birthday page to close", 3000, page::isFinishing);
        assertEquals(older, StubBackend.profile(user.uid).get("birthday").getAsString());
        assertEquals(older, ((TextView) edit.findViewById(R.id.tvProfileEditAge)).getText().toString());
        assertEquals(25 + 11, UserProfileManager.getSingleton().getCurrentProfile().getAge());

        Accounts.click(edit, R.id.rlProfileEditTags);
        PersonalTagActivity tags = AppDriver.next(PersonalTagActivity.class, 3000);
        AppDriver.waitFor("the tag groups", 3000, () -> AppDriver.texts(tags).contains("Funny"));
        assertFalse(tags.findViewById(R.id.btnOK).isEnabled());
        PeopleSteps.tap(tags, "Funny");
        PeopleSteps.tap(tags, "Music");
        Accounts.click(tags, R.id.btnOK);
        AppDriver.waitFor("the tag page to close", 3000, tags::isFinishing);
        assertEquals("[\"Funny\",\"Music\"]", StubBackend.profile(user.uid).get("tags").toString());
    }
}
