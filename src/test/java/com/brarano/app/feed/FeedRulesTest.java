package com.brarano.app.feed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.ShareSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.VideoCommentActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** A second tap on like takes the like back; comments come a page at a time, the next after the last shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FeedRulesTest {

    @Test
    public void likesToggleAndCommentsPageOnFromTheLastShown() {
        Accounts.signUp();
        MainTabActivity main = Accounts.main();
        Accounts.click(main, R.id.rb_message);
        WalletSteps.tap(main, "Notices");
        RecyclerView feed = main.getSupportFragmentManager().findFragmentByTag("MessageTabFragment").getChildFragmentManager()
                .findFragmentByTag("DynamicFragment").getView().findViewById(R.id.recyclerView);
        AppDriver.waitFor("the feed", 5000, () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3
                && feed.getChildCount() > 0);
        TextView like = feed.getChildAt(0).findViewById(R.id.tv_like);
        like.performClick();
        AppDriver.waitFor("the like", 5000, () -> "1".equals(like.getText().toString()));
        like.performClick();
        AppDriver.waitFor("the like taken back", 5000, () -> "0".equals(like.getText().toString()));
        JsonObject status = WalletSteps.api("video/v9003");
        assertEquals("0", status.get("isLike").getAsString());
        assertEquals("0", status.getAsJsonObject("data").get("videoLikes").getAsString());

        for (int i = 1; i <= 21; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("vid", "v9003");
            c.addProperty("text", "comment " + i);
            ShareSteps.post("video/comment", c, MeowApp.getInstance().getUid(), MeowApp.getInstance().getDeviceToken());
        }
        feed.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        VideoCommentActivity comments = AppDriver.next(VideoCommentActivity.class, 5000);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the first page", 5000, () -> list.getAdapter().getItemCount() == 20);
        WalletSteps.waitForText(comments, "comment 21");
        ((BGARefreshLayout) comments.findViewById(R.id.refreshLayout)).beginLoadingMore();
        AppDriver.waitFor("the next page", 5000, () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        WalletSteps.waitForText(comments, "comment 1");
    }
}
