package com.brarano.app.net.message;

/**
 * Order matters if ordinal values are ever stored or sent.
 */
public enum PayType {

	E_PAYTYPE_CLIENT,

	E_PAYTYPE_WEB,//网页

	E_PAYTYPE_APPSTORE,//appstore

	E_PAYTYPE_WEIXIN,//微信

	E_PAYTYPE_GOOLEPAY//谷歌支付

}
