package com.brarano.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.VideoCommentActivity;
import com.brarano.app.ui.videogame.VGFeedVideoActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video feed (the notices tab), likes and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FeedTest {

    @Test
    public void theFeedShowsTheHostsVideosAndTakesALikeAndAComment() {
        Accounts.signUp();
        MainTabActivity main = Accounts.main();
        Accounts.click(main, R.id.rb_message);
        WalletSteps.tap(main, "Notices");
        RecyclerView feed = main.getSupportFragmentManager().findFragmentByTag("MessageTabFragment").getChildFragmentManager()
                .findFragmentByTag("DynamicFragment").getView().findViewById(R.id.recyclerView);
        AppDriver.waitFor("the feed", 5000, () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3);
        WalletSteps.waitForText(main, "Lena");
        WalletSteps.waitForText(main, "Mia");

        feed.getChildAt(1).findViewById(R.id.iv_bg).performClick();
        VGFeedVideoActivity player = AppDriver.next(VGFeedVideoActivity.class, 5000);
        RecyclerView videos = player.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the feed's videos", 5000, () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 3);
        assertEquals(1, player.getCurrentIndex());  // Mia's private video, the one tapped
        player.finish();
        Accounts.settle();

        View row = feed.getChildAt(0);  // the newest: Lena's video v9003
        row.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor("the like", 5000, () -> "1".equals(((TextView) feed.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
        JsonObject status = WalletSteps.api("video/v9003");
        assertEquals("1", status.get("isLike").getAsString());
        assertEquals("1", status.getAsJsonObject("data").get("videoLikes").getAsString());

        feed.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        VideoCommentActivity comments = AppDriver.next(VideoCommentActivity.class, 5000);
        Accounts.text(comments, R.id.input, "Lovely dance");
        Accounts.click(comments, R.id.btn_send);
        WalletSteps.waitForText(comments, "Lovely dance");
        View comment = ((RecyclerView) comments.findViewById(R.id.recyclerView)).getChildAt(0);  // quotes no other comment
        assertFalse(comment.findViewById(R.id.tv_source_nick_name).isShown());
        assertFalse(comment.findViewById(R.id.tv_source_content).isShown());
        JsonObject list = WalletSteps.api("video/comments/v9003");
        assertEquals("1", list.get("videoComments").getAsString());
        assertTrue(list.getAsJsonArray("data").get(0).toString().contains("Lovely dance"));
    }
}

