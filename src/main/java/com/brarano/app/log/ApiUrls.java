package com.brarano.app.log;

/**
 * The addresses of the app's server: API paths, web pages, upload and websocket addresses, all under one base
 * address. The base comes from the system property {@code api.base} (default: a server on this machine) and can
 * be changed at run time with {@link #setBase(String)}, which recomputes every address.
 * Templates hold one {@code %s} per argument, in the order their callers pass them (String.format style).
 */
public final class ApiUrls {

    public static final String BASE_PROPERTY = "api.base";
    public static final String DEFAULT_BASE = "http://127.0.0.1:8480/";

    private static String base;

    // accounts, login, device
    public static String LOGIN;
    public static String LOGIN_URL;
    public static String URL_LOGIN;
    public static String LOGIN_BY_PHONE_URL;
    public static String SMS_CODE;
    public static String URL_SEND_SMS_CODE;
    public static String smsVerifyUrl;
    public static String confirmCodeUrl;
    public static String URL_RESET_PASSWORD;
    public static String changePasswordUrl;
    public static String URL_REPORT_ACCOUNT;
    public static String FEEDBACK_URL;
    public static String USERNAME_CHECK;
    public static String URL_DEVICE_INFO;
    public static String UPDATE_DEVICE_URL;
    public static String LOCATION;
    public static String GEO_URL;
    public static String POLL;
    public static String CONFIG;
    public static String getConfigUrl;
    public static String APP_CONFIG_URL;
    public static String LOAD_CONFIG_URL;
    public static String SERVER_LIST;
    public static String SIGNED_QUERY;
    public static String SUID_QUERY;
    public static String PUSH_TYPE_URL;
    public static String commandUrl;
    public static String queryUrl;
    public static String AD_TRACKING_URL;
    public static String CHANGE_LOG_URL;
    public static String APP_STATUS_URL;
    public static String STYLE_UPDATE_URL;

    // users, profiles, relations
    public static String userProfileUrl;
    public static String USER_PROFILE;
    public static String MY_PROFILE_URL;
    public static String USER_PROFILE_URL;
    public static String USER_DETAILS_URL;
    public static String USER_INFO_URL;
    public static String USER_INFO;
    public static String URL_USER_INFO;
    public static String URL_BATCH_USER;
    public static String USER_BY_NAME_URL;
    public static String GENDER_URL;
    public static String USERS_URL;
    public static String USER_RELATION;
    public static String USER_OPERATION;
    public static String CONTACTS;
    public static String UPLOAD_CONTACTS_URL;
    public static String SETTINGS_URL;
    public static String SET_TAGS_URL;
    public static String TAG_UPDATE;
    public static String HOT_TAGS_URL;
    public static String RANK_HOST_LIST_URL;
    public static String REPORT_USER_FORMAT;
    public static String URL_REPORT_USER;
    public static String SHARE;

    // hosts, lists, categories
    public static String HOST_LIST_URL;
    public static String PAGED_LIST;
    public static String PAGED_LIST_URL;
    public static String TYPED_LIST_URL;
    public static String HOST_BANNERS_URL;
    public static String TYPE_ID_URL;
    public static String ANCHOR_TYPE_URL;
    public static String RECOMMEND_LIST_URL;
    public static String VIDEO_INFO_URL;
    public static String TOPIC_DETAIL_URL;
    public static String GROUP_LIST;
    public static String GROUP_DETAIL_URL;
    public static String CALL_INFO_URL;
    public static String STATUS_URL;
    public static String FETCH_URL;
    public static String BY_ID_URL;

    // calls and games
    public static String CALL_DETAIL_URL;
    public static String CALL_STATUS_URL;
    public static String GAME_CALL_STATUS;
    public static String CHECK_PRICE_URL;
    public static String STREAM_JOIN_URL;
    public static String REMOTE_STREAM_URL;
    public static String streamStatusUrl;
    public static String VERIFY_URL;
    public static String VIRTUAL_CALL_URL;
    public static String FID_INFO_URL;
    public static String GID_BODY_URL;
    public static String GAME_TYPE_URL;
    public static String GAME_THREAD_URL;
    public static String FORUM_TOPIC_URL;
    public static String THREAD_URL;
    public static String THREAD_POST_URL;
    public static String CALL_RECORD_UPLOAD_URL;
    public static String CALL_RECORD_URL;
    public static String PAID_CALL_RECORD_URL;
    public static String ANCHOR_INCOME_URL;
    public static String USER_INCOME_URL;
    public static String ORDER_RECORD_URL;
    public static String SUBMIT_CODE_URL;
    public static String AUTH_INFO_URL;

    // chat, gifts
    public static String FORBIDDEN_WORDS_URL;
    public static String URL_SEND_GIFT;
    public static String giftSendUrl;

    // payment, cards, diamonds
    public static String CHANNEL_LIST_URL;
    public static String payPackageUrl;
    public static String otherPayPackageUrl;
    public static String k0;
    public static String g0;
    public static String UPOINT_URL;
    public static String DIAMOND_EXCHANGE_URL;
    public static String transactionQueryUrl;
    public static String TRANSFER_STATUS_URL;
    public static String VIDEO_LIST_PAGE_URL;
    public static String VIDEO_LIST_DETAIL_URL;
    public static String VIDEO_SEARCH_PAGE_URL;
    public static String VIDEO_SEARCH_DETAIL_URL;

    // videos, albums, feed, comments
    public static String VIDEO_BASE;
    public static String VIDEO_DETAIL;
    public static String videoDetailUrl;
    public static String videoStatusUrl;
    public static String VIDEO_COMMENTS_URL;
    public static String CREATE_COMMENT_URL;
    public static String FEED_LIST_BASE;
    public static String ALBUM_LIST_URL;
    public static String ALBUM_MEDIA_URL;
    public static String ALBUM_URL;

    // invites, tasks, rewards
    public static String INVITE_URL;
    public static String INVITE_CODE_URL;
    public static String REWARD_CODE_URL;
    public static String TASK_CODE_URL;
    public static String TASK_REWARD_URL;

    // uploads
    public static String URL_FILE_UPLOAD;
    public static String UPLOAD_URL;
    public static String uploadBaseUrl;

    // web pages
    public static String AGREEMENT_URL;
    public static String USER_AGREEMENT_URL;
    public static String PRIVACY_URL;
    public static String PRIVACY_POLICY_URL;
    public static String HELP_URL;
    public static String RULE_URL;
    public static String GOOGLE_RULE_URL;
    public static String WALLET_PAGE_URL;

    // websocket: uid, push id
    public static String WS_URL_FORMAT;
    public static String WEBSOCKET_URL;

    static {
        setBase(System.getProperty(BASE_PROPERTY, DEFAULT_BASE));
    }

    private ApiUrls() {
    }

    public static String getBase() {
        return base;
    }

    /** Points every address at a new base, e.g. "http://127.0.0.1:34567/". */
    public static synchronized void setBase(String newBase) {
        String b = newBase.endsWith("/") ? newBase : newBase + "/";
        base = b;
        String a = b + "api/";

        LOGIN = a + "account/login";
        LOGIN_URL = a + "account/pin/verify";
        URL_LOGIN = a + "account/register";
        LOGIN_BY_PHONE_URL = a + "account/login/phone";
        SMS_CODE = a + "account/sms/login";
        URL_SEND_SMS_CODE = a + "account/sms/send";
        smsVerifyUrl = a + "account/sms/verify";
        confirmCodeUrl = a + "account/code/confirm";
        URL_RESET_PASSWORD = a + "account/password/reset";
        changePasswordUrl = a + "account/password/change";
        URL_REPORT_ACCOUNT = a + "account/email/code";
        FEEDBACK_URL = a + "account/email/verify";
        USERNAME_CHECK = a + "account/username/check";
        URL_DEVICE_INFO = a + "device/info";
        UPDATE_DEVICE_URL = a + "device/update";
        LOCATION = a + "device/location";
        GEO_URL = a + "device/geo";
        POLL = a + "account/session";
        CONFIG = a + "config";
        getConfigUrl = a + "config/list";
        APP_CONFIG_URL = a + "config/app";
        LOAD_CONFIG_URL = a + "config/log";
        SERVER_LIST = a + "config/servers";
        SIGNED_QUERY = a + "config/signed";
        SUID_QUERY = a + "user/language/%s";
        PUSH_TYPE_URL = a + "device/push";
        commandUrl = a + "config/command";
        queryUrl = a + "config/zones";
        AD_TRACKING_URL = a + "device/ad";
        CHANGE_LOG_URL = a + "config/changelog";
        APP_STATUS_URL = a + "config/status";
        STYLE_UPDATE_URL = a + "report/reasons";

        userProfileUrl = a + "profile/update";
        USER_PROFILE = a + "profile/edit";
        MY_PROFILE_URL = a + "profile/me/";
        USER_PROFILE_URL = a + "profile/user/";
        USER_DETAILS_URL = a + "profile/details/%s";
        USER_INFO_URL = a + "profile/num/";
        USER_INFO = a + "profile/gifts/";
        URL_USER_INFO = a + "profile/card";
        URL_BATCH_USER = a + "profile/batch";
        USER_BY_NAME_URL = a + "profile/byname";
        GENDER_URL = a + "profile/gender";
        USERS_URL = a + "relation/list";
        USER_RELATION = a + "relation/status/%s";
        USER_OPERATION = a + "relation/%s/%s";
        CONTACTS = a + "relation/contacts";
        UPLOAD_CONTACTS_URL = a + "relation/contacts/upload";
        SETTINGS_URL = a + "tags/categories";
        SET_TAGS_URL = a + "tags/set";
        TAG_UPDATE = a + "tags/update/%s";
        HOT_TAGS_URL = a + "gift/list";
        RANK_HOST_LIST_URL = a + "host/rank";
        REPORT_USER_FORMAT = a + "report/user/%s/%s/%s";
        URL_REPORT_USER = a + "report/user2";
        SHARE = a + "share";

        HOST_LIST_URL = a + "host/list/%s/%s";
        PAGED_LIST = a + "host/page/%s/%s/%s";
        PAGED_LIST_URL = a + "video/owned";
        TYPED_LIST_URL = a + "host/typed/%s/%s/%s";
        HOST_BANNERS_URL = a + "host/banners";
        TYPE_ID_URL = a + "host/type/%s";
        ANCHOR_TYPE_URL = a + "host/anchor/%s/%s";
        RECOMMEND_LIST_URL = a + "block/list";
        VIDEO_INFO_URL = a + "block/set";
        TOPIC_DETAIL_URL = a + "host/category/%s";
        GROUP_LIST = a + "album/group/%s/%s/%s/%s/%s";
        GROUP_DETAIL_URL = a + "call/detail";
        CALL_INFO_URL = a + "call/info";
        STATUS_URL = a + "host/status";
        FETCH_URL = a + "host/fetch";
        BY_ID_URL = a + "video/byid";

        CALL_DETAIL_URL = a + "call/create";
        CALL_STATUS_URL = a + "call/status";
        GAME_CALL_STATUS = a + "call/game/status";
        CHECK_PRICE_URL = a + "call/price";
        STREAM_JOIN_URL = a + "call/join";
        REMOTE_STREAM_URL = a + "call/remote";
        streamStatusUrl = a + "call/stream";
        VERIFY_URL = a + "call/virtual/verify";
        VIRTUAL_CALL_URL = a + "call/virtual";
        FID_INFO_URL = a + "call/fid";
        GID_BODY_URL = a + "call/gid";
        GAME_TYPE_URL = a + "call/gametype/%s";
        GAME_THREAD_URL = a + "call/game/thread";
        FORUM_TOPIC_URL = a + "call/game/topic";
        THREAD_URL = a + "call/game/question";
        THREAD_POST_URL = a + "call/game/answer";
        CALL_RECORD_UPLOAD_URL = a + "call/record/upload";
        CALL_RECORD_URL = a + "record/call/%s";
        PAID_CALL_RECORD_URL = a + "record/paidcall";
        ANCHOR_INCOME_URL = a + "record/income/host";
        USER_INCOME_URL = a + "record/income/user";
        ORDER_RECORD_URL = a + "record/orders";
        SUBMIT_CODE_URL = a + "host/apply";
        AUTH_INFO_URL = a + "host/apply/info";

        FORBIDDEN_WORDS_URL = a + "chat/forbidden";
        URL_SEND_GIFT = a + "gift/send";
        giftSendUrl = a + "gift/give";

        CHANNEL_LIST_URL = a + "pay/channels";
        payPackageUrl = a + "pay/packages";
        otherPayPackageUrl = a + "pay/packages/other";
        k0 = a + "pay/order";
        g0 = a + "pay/order/status";
        UPOINT_URL = a + "wallet/cards";
        DIAMOND_EXCHANGE_URL = a + "wallet/withdraw";
        transactionQueryUrl = a + "wallet/transactions/%s";
        TRANSFER_STATUS_URL = a + "wallet/transfer";
        VIDEO_LIST_PAGE_URL = a + "wallet/diamonds";
        VIDEO_LIST_DETAIL_URL = a + "wallet/diamonds/%s";
        VIDEO_SEARCH_PAGE_URL = a + "wallet/cardrecords";
        VIDEO_SEARCH_DETAIL_URL = a + "wallet/cardrecords/%s";

        VIDEO_BASE = a + "video";
        VIDEO_DETAIL = a + "video/detail/";
        videoDetailUrl = a + "video/unlike";
        videoStatusUrl = a + "video/like";
        VIDEO_COMMENTS_URL = a + "video/comments/";
        CREATE_COMMENT_URL = a + "video/comment";
        FEED_LIST_BASE = a + "feed";
        ALBUM_LIST_URL = a + "album/list/%s";
        ALBUM_MEDIA_URL = a + "album/media";
        ALBUM_URL = a + "album/save/%s";

        INVITE_URL = a + "invite";
        INVITE_CODE_URL = a + "invite/code";
        REWARD_CODE_URL = a + "invite/reward";
        TASK_CODE_URL = a + "task/code";
        TASK_REWARD_URL = a + "task/list";

        URL_FILE_UPLOAD = a + "upload/file";
        UPLOAD_URL = b + "files/form/";
        uploadBaseUrl = b + "files/";

        AGREEMENT_URL = b + "page/agreement";
        USER_AGREEMENT_URL = b + "page/user-agreement";
        PRIVACY_URL = b + "page/privacy";
        PRIVACY_POLICY_URL = b + "page/privacy-policy";
        HELP_URL = b + "page/help";
        RULE_URL = b + "page/rules";
        GOOGLE_RULE_URL = b + "page/store-rules";
        WALLET_PAGE_URL = b + "page/wallet";

        String ws = b.replaceFirst("^http", "ws");
        WS_URL_FORMAT = ws + "ws?uid=%s&push_id=%s";
        WEBSOCKET_URL = WS_URL_FORMAT;
    }
}
