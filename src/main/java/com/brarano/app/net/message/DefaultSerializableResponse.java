/*
 * Field-less BaseResponse that also implements Serializable and decodes ForumTopicRequest replies.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

// 类声明
public class DefaultSerializableResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -4939223154871353126L;

}
