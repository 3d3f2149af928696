package com.brarano.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.PeopleSteps;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stub.backend.StubBackend;

/** A name or a birthday that the profile editor refuses, sending nothing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void badNameOrBirthdayUnder18IsRefused() {
        Accounts.User user = Accounts.signUp();
        VideoUserProfileActivity edit = PeopleSteps.profileEditor(Accounts.main());
        for (String bad : new String[]{"Abc", "Sixteen_letters_", "-dash end-x!"}) {
            VideoUserProfileModifyActivity page = PeopleSteps.editName(edit, bad);
            AppDriver.idle(300);
            assertFalse(bad, page.isFinishing());
            assertEquals(page.getString(R.string.nickname_not_right), ((TextView) page.findViewById(R.id.tv_error_info)).getText().toString());
            page.finish();
        }
        assertEquals(user.nickName, StubBackend.profile(user.uid).get("nickName").getAsString());

        String birthday = StubBackend.profile(user.uid).get("birthday").getAsString();
        Accounts.click(edit, R.id.rlProfileEditAge);
        VideoUserProfileModifyActivity page = AppDriver.next(VideoUserProfileModifyActivity.class, 3000);
        // the year wheel starts at 1950: turn it to ten years ago
        ((WheelView) page.findViewById(R.id.year)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - 10 - 1950);
        Accounts.click(page, R.id.btnSave);
        AppDriver.idle(300);
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.birthday_hint), ((TextView) page.findViewById(R.id.tv_error_info)).getText().toString());
        assertEquals(birthday, StubBackend.profile(user.uid).get("birthday").getAsString());
    }
}
