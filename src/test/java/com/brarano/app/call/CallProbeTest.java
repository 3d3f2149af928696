package com.brarano.app.call;

import android.app.Activity;
import android.view.View;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.ZegoApiManager;
import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.testing.WalletSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CallProbeTest {
    static Object field(Object o, String name) {
        try {
            Class<?> c = o.getClass();
            while (c != null) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(o);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
            return "?";
        } catch (Exception e) {
            return e.toString();
        }
    }

    static void state(String label, CallChatActivity call) {
        VideoGameCallManager m = VideoGameCallManager.getSingleton();
        Object room = ZegoApiManager.getInstance().getZegoLiveRoom();
        System.out.println("PROBE " + label + " state=" + field(call, "chatState") + " calling=" + call.findViewById(R.id.layout_Calling).isShown()
                + " chat=" + call.findViewById(R.id.ui_videogame_chat).isShown() + " inCall=" + m.isInCall()
                + " data=" + (m.getCallData() == null ? null : m.getCallData().getGameId())
                + " room=" + (room == null ? null : field(room, "roomID") + "/" + field(room, "publishStreamID") + "/" + field(room, "playing"))
                + " cards=" + WalletSteps.api("wallet/cards") + " texts=" + AppDriver.texts(call));
    }

    @Test
    public void probe() {
        ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Accounts.User u = Accounts.signUp();
        MainTabActivity main = Accounts.main();
        CallSteps.tapHost(main, "Mia");
        CallChatActivity call = AppDriver.next(CallChatActivity.class, 5000);
        AppDriver.idle(1000);
        state("scan", call);
        Accounts.click(call, R.id.ivBottomRight);
        AppDriver.idle(300);
        state("calling", call);
        AppDriver.idle(2500);
        state("incall", call);
        call.findViewById(R.id.ibCloseChat).performClick();
        AppDriver.idle(300);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("PROBE dialog=" + d);
        if (d != null) {
            System.out.println("PROBE dialogtexts=" + ((android.widget.TextView) d.findViewById(R.id.tvContent)).getText());
            d.findViewById(R.id.buttonOK).performClick();
        }
        AppDriver.idle(1500);
        state("after", call);
        System.out.println("PROBE records=" + WalletSteps.api("record/call/1"));
    }
}
