package com.brarano.app.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** The user edits the own profile (name, avatar) from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void newNameAndAvatarAreKeptAndShownOnTheMeTab() {
        Accounts.User user = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        VideoUserProfileActivity edit = PeopleSteps.profileEditor(main);
        VideoUserProfileModifyActivity page = PeopleSteps.editName(edit, "Marlowe");
        AppDriver.waitFor("the name page to close", 3000, page::isFinishing);
        assertEquals("Marlowe", StubBackend.profile(user.uid).get("nickName").getAsString());
        assertEquals("Marlowe", ((TextView) edit.findViewById(R.id.tvProfileEditNickname)).getText().toString());

        // a new avatar, picked and cropped as at sign-up, is uploaded and kept
        String before = StubBackend.profile(user.uid).get("headImg").getAsString();
        Accounts.pickPhoto(edit, R.id.ivProfileEditAvatar);
        AppDriver.waitFor("the new avatar on the server", 5000, () -> !before.equals(StubBackend.profile(user.uid).get("headImg").getAsString()));
        String avatar = StubBackend.profile(user.uid).get("headImg").getAsString();
        edit.finish();
        PeopleSteps.meTab(main);
        AppDriver.waitFor("the Me tab to show the name", 3000, () -> AppDriver.texts(main).contains("Marlowe"));
        assertEquals(avatar, VideoGameCallManager.getSingleton().getMyProfile().getAvatarUrl());
    }
}
