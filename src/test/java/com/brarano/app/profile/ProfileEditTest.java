package com.brarano.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.PersonalTagActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.StubBackend;

/** Job 7: the user edits the own profile from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private Accounts.User user;
    private MainTabActivity main;

    private VideoUserProfileActivity openEditor() {
        user = Accounts.signUp();
        main = Accounts.main();
        PeopleSteps.meTab(main);
        PeopleSteps.meRow(main, 0);
        return AppDriver.next(VideoUserProfileActivity.class, 3000);
    }

    private VideoUserProfileModifyActivity editName(VideoUserProfileActivity edit, String name) {
        Accounts.click(edit, R.id.rlProfileEditNickname);
        VideoUserProfileModifyActivity page = AppDriver.next(VideoUserProfileModifyActivity.class, 3000);
        Accounts.text(page, R.id.et_username, name);
        Accounts.click(page, R.id.btnSave);
        return page;
    }

    @Test
    public void newNameIsKeptAndShownOnTheMeTab() {
        VideoUserProfileActivity edit = openEditor();
        VideoUserProfileModifyActivity page = editName(edit, "Marlowe");
        AppDriver.waitFor("the name page to close", 3000, page::isFinishing);
        assertEquals("Marlowe", StubBackend.profile(user.uid).get("nickName").getAsString());
        assertEquals("Marlowe", ((TextView) edit.findViewById(R.id.tvProfileEditNickname)).getText().toString());
        edit.finish();
        PeopleSteps.meTab(main);
        AppDriver.waitFor("the Me tab to show the name", 3000, () -> AppDriver.texts(main).contains("Marlowe"));
    }

    @Test
    public void nameOfThreeLettersOrOddSignsIsRefused() {
        VideoUserProfileActivity edit = openEditor();
        for (String bad : new String[]{"Abc", "Sixteen_letters_", "-dash end-x!"}) {
            VideoUserProfileModifyActivity page = editName(edit, bad);
            AppDriver.idle(300);
            assertFalse(bad, page.isFinishing());
            assertEquals(page.getString(R.string.nickname_not_right), ((TextView) page.findViewById(R.id.tv_error_info)).getText().toString());
            page.finish();
        }
        assertEquals(user.nickName, StubBackend.profile(user.uid).get("nickName").getAsString());
    }

    @Test
    public void signatureAndTagsAreKept() {
        VideoUserProfileActivity edit = openEditor();
        Accounts.click(edit, R.id.rlProfileEditSignature);
        AppDriver.waitFor("the signature dialog", 3000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) PeopleSteps.dialog().findViewById(R.id.et)).setText("Night owl");
        PeopleSteps.dialog().findViewById(R.id.buttonOK).performClick();
        AppDriver.waitFor("the signature on the server", 3000, () -> StubBackend.profile(user.uid).has("signature"));
        assertEquals("Night owl", StubBackend.profile(user.uid).get("signature").getAsString());
        AppDriver.waitFor("the signature on the page", 3000,
                () -> "Night owl".contentEquals(((TextView) edit.findViewById(R.id.tvProfileEditSignature)).getText()));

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
