/*
 * Plain Serializable records describing actions that travel with messages, links and media: an
 * animation, a page jump given as PageParams, an HTTP call and a popup. A popup bundles its own
 * title, text, rich-text spans, animation, icon, page jump and buttons. Each button can again
 * carry an HTTP call, a page jump and an animation. None of these classes hold logic; each
 * instance field is public and set directly.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

/**
 * 动作信息：动画、页面跳转、网络请求与对话框
 */
public class ActionInfo implements Serializable {
    private static final long serialVersionUID = -7957606554569208043L;
    
    /**
     * 消息附带的动画
     */
    public Animation2 animation;

    /**
     * 消息指向的子页面跳转信息
     */
    public PageParams jumpui;

    /**
     * 进行http请求的动作信息
     */
    public HttpAction forward;

    /**
     * 消息附带的对话框信息
     */
    public PopupInfo popup;

    public static class HttpAction implements Serializable {
        private static final long serialVersionUID = 2093175157950115348L;

        public String url; // 网址
        /**
         * method is kept as free text, unlike the int method codes that BaseRequest subclasses
         * return from getMethod.
         */
        public String method; // GET POST 等
        public String body;
    }

    public static class Animation2 implements Serializable {
        private static final long serialVersionUID = -2574806707522122115L;

        public String img_url;
        public String text;
            
    }
    
    public static class RichTextSpan implements Serializable {
        private static final long serialVersionUID = -2574806707522122115L;

        public int      start;
        public int      fontSize;
        public String   fontColor;
        public String   segment;
    }
    
    public static class PopupInfo implements Serializable {
        private static final long serialVersionUID = 4088261867581771645L;

        public String      popup_type;
        public RichTextSpan[]  richList;
        public String      text;            // 提示问题描述

       
        public String      title;           // 对话框标题
        public String      popup_ret;
        public String tick;
        
        public  Animation2  animation;      // 对话框动画
        public  MessageAction  buttons[];   // 对话框的按钮

        public String    icon_url;

        public PageParams jumpui;
    }

    /**
     * Has the same forward, jumpui and animation shapes as the top-level ActionInfo, plus the
     * button's text, and no popup of its own.
     */
    public static class MessageAction implements Serializable {
        private static final long serialVersionUID = -830346299664171474L;

        public String text;
        public HttpAction forward;
        public PageParams jumpui;
        public Animation2 animation;
    }
    
    
}
