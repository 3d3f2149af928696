/*
 * Colours a status-bar view and a title-bar view for one of three styles. On KitKat and later,
 * applyStyle also pads the status-bar view's top by the system status bar height, so anything
 * inside it starts below the system bar.
 */
package com.brarano.app.ui.widget;

import android.os.Build;
import android.view.View;

import com.brarano.app.core.MeowApp;
import com.vikko.im.R;

public class TitleBarHelper {
    public static int STYLE_RED=1;
    public static int STYLE_PLAIN=2;
    public static int STYLE_WHITE=3;
    
    /**
     * Looks up the framework dimen status_bar_height by name at runtime and uses it as top
     * padding. Below API 19 the view is left unchanged.
     */
    private static void applyStatusBarPadding(View statusBar){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            int statusBarHeight=MeowApp.getAppContext().getResources()
                    .getDimensionPixelSize(MeowApp.getAppContext().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android"));
            statusBar.setPadding(0, statusBarHeight, 0, 0);
        }
    }
    
    public static void applyStyle(View statusBar, View titleBar, int style){
        // A colour of 0 is fully transparent. The title bar keeps it for STYLE_PLAIN, and both
        // views keep it for any unknown style.
        int titleBarBgColor=0;
        int statusBarBgColor=0;
        if(style==STYLE_RED){
            titleBarBgColor=MeowApp.getAppContext().getResources().getColor(R.color.bg_color_1);
            statusBarBgColor=MeowApp.getAppContext().getResources().getColor(R.color.bg_color_status_red);
        }else if(style==STYLE_PLAIN){
            statusBarBgColor=MeowApp.getAppContext().getResources().getColor(R.color.bg_color_6);
        }else if(style==STYLE_WHITE){
            titleBarBgColor = MeowApp.getAppContext().getResources().getColor(R.color.bg_color_3);
            statusBarBgColor=MeowApp.getAppContext().getResources().getColor(R.color.bg_color_status_white);
        }
        // Either view may be null, and only the status bar view gets the padding.
        if(titleBar!=null){
            titleBar.setBackgroundColor(titleBarBgColor);
        }
        if(statusBar!=null){
            statusBar.setBackgroundColor(statusBarBgColor);
            applyStatusBarPadding(statusBar);
        }
    }
}
