package com.brarano.app.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.GridLayout;

import com.brarano.app.data.MediaCache;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.VideoListActivity;
import com.brarano.app.ui.WndMediaRecorder;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.google.gson.JsonObject;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The user uploads a video of their own, from the gallery or recorded in the app, to their private videos. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    @Test
    public void aVideoPickedFromTheGalleryIsUploadedAndListed() throws Exception {
        Accounts.User me = WalletSteps.signIn();
        int before = WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").size();
        VideoListActivity videos = myPrivateVideos(me);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        byte[] bytes = "a short clip".getBytes("UTF-8");
        Files.write(clip.toPath(), bytes);
        decodable(clip.getPath());
        Accounts.click(videos, R.id.btn_upload);
        WalletSteps.choose("Upload from gallery");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(clip.getPath());
        Accounts.answer(videos, Accounts.started(), new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        GridLayout grid = videos.findViewById(R.id.approvedVideoGrid);
        AppDriver.waitFor("the new video in the list", 10000, () -> grid.getChildCount() == before + 1);
        JsonObject video = WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", video.get("type").getAsString());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(video.get("albumUrl").getAsString()).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void aVideoRecordedInTheAppsRecorderIsUploadedAndListed() throws Exception {
        Accounts.User me = WalletSteps.signIn();
        int before = WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").size();
        VideoListActivity videos = myPrivateVideos(me);
        Accounts.click(videos, R.id.btn_upload);
        WalletSteps.choose("Record a video");
        Intent started = Accounts.started();
        WndMediaRecorder recorder = AppDriver.open(WndMediaRecorder.class, started);
        Accounts.click(recorder, R.id.ivRecord);
        AppDriver.idle(5500);  // longer than the recorder's shortest clip, 5 s
        recorder.findViewById(R.id.ivRecord).performClick();
        File clip = new File(MediaCache.getTypeDir(22)).listFiles()[0];
        decodable(clip.getPath());
        Accounts.click(recorder, R.id.ivSave);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Accounts.answer(videos, started, shadowOf(recorder).getResultIntent());

        GridLayout grid = videos.findViewById(R.id.approvedVideoGrid);
        AppDriver.waitFor("the recorded video in the list", 10000, () -> grid.getChildCount() == before + 1);
        JsonObject video = WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").get(0).getAsJsonObject();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(video.get("albumUrl").getAsString()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), r.body().bytes());
        }
    }

    @Test
    public void aVideoOverTwentyMegabytesIsNotUploaded() throws Exception {
        Accounts.User me = WalletSteps.signIn();
        int before = WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").size();
        VideoListActivity videos = myPrivateVideos(me);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(clip, "rw")) {
            f.setLength(20 * 1024 * 1024 + 1);
        }
        Accounts.click(videos, R.id.btn_upload);
        WalletSteps.choose("Upload from gallery");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(clip.getPath());
        Accounts.answer(videos, Accounts.started(), new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        assertEquals("The video is too large", WalletSteps.toast());
        AppDriver.idle(1000);
        assertEquals(before, WalletSteps.api("video/owned?filter=1").getAsJsonArray("data").size());
    }

    private static VideoListActivity myPrivateVideos(Accounts.User me) {
        VideoUserProfileActivity profile = WalletSteps.openFromMe("ID:" + me.uid, VideoUserProfileActivity.class);
        Accounts.click(profile, R.id.rlProfileEditAlbum);
        VideoListActivity videos = AppDriver.next(VideoListActivity.class, 5000);
        WalletSteps.waitForText(videos, "Upload a private video");
        return videos;
    }

    /** What the device's decoder tells of the clip: its size and a first frame, for the thumbnail. */
    private static void decodable(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }
}
