package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.model.BaseItem;
import com.brarano.app.data.model.CountryInfo;
import com.brarano.app.data.model.LocalContact;
import com.brarano.app.data.model.UserInfo;
import com.brarano.app.protocol.ContactsListResponse;
import com.brarano.app.protocol.ContactsResponse;
import com.brarano.app.protocol.ContactsUploadRequest;
import com.brarano.app.protocol.Contact;
import com.brarano.app.protocol.EmptyPostRequest;
import com.brarano.app.protocol.GeoSetting;
import com.brarano.app.protocol.GeoRequest;
import com.brarano.app.protocol.DataResponse;
import com.brarano.app.protocol.ServerListRequest;
import com.brarano.app.protocol.ServerListResponse;
import com.brarano.app.protocol.ShareInfo;
import com.brarano.app.protocol.ProfileResponse;
import com.brarano.app.protocol.UserProfileRequest;
import com.brarano.app.protocol.SignedRequest;
import com.brarano.app.protocol.BlankResponse2;
import com.brarano.app.protocol.ReportUserRequest;
import com.brarano.app.protocol.UserInfoRequest4;
import com.brarano.app.protocol.SimpleResponse;
import com.brarano.app.protocol.ProfileResponse2;
import com.brarano.app.protocol.TransferStatusRequest;
import com.brarano.app.protocol.TransferStatusResponse;
import com.brarano.app.protocol.UploadContactsRequest;
import com.brarano.app.protocol.UploadContactsResponse;
import com.brarano.app.protocol.GetUserByNameRequest;
import com.brarano.app.protocol.GoodsListResponse;
import com.brarano.app.network.CryptoUtil;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.ContactSmsHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactManager extends BaseHandler {

    private int countryListWhat;
    private static ContactManager instance;
    private ShareInfo shareInfo;
    private boolean requesting;

    static {
        instance = new ContactManager();
    }


    public void requestUserInfo() {
        if (requesting)
            return;
        requesting = true;
        UserInfoRequest4 request = new UserInfoRequest4();
        RequestManager.getInstance().request(request, this);
    }

    /**
     * 国家代码列表
     */
    private ArrayList<CountryInfo> countryList;
    /**
     * 会员账号列表
     */
    private ArrayList<com.brarano.app.data.model.UserInfo> contactList;
    private ArrayList<com.brarano.app.data.model.UserInfo> selectedContacts;

    private ArrayList<UserInfo> goodsList;
    private GeoSetting geoSetting;

    private ContactManager() {
        countryList = new ArrayList<>();
        selectedContacts = new ArrayList<>();
        contactList = new ArrayList<>();
        new ArrayList<>();
        new LinkedHashMap<>();
        new ArrayList<>();
        goodsList = new ArrayList<>();
        this.geoSetting = null;
        countryListWhat = 128;
    }

    public static ContactManager getInstance() {
        return instance;
    }


    public static class ContactEvent extends BaseItem {

        public void setShareText(String text) {
        }
    }


    /**
     * 获取国家代码列表，列表为空时在异步线程中读取
     */
    public ArrayList<CountryInfo> getCountryList() {
        if (countryList.size() != 0) {
            return countryList;
        }
        Message message = new Message();
        message.what = countryListWhat;
        this.sendToAsynThread(message);
        return this.countryList;
    }

    public String getShareTitle() {
        return shareInfo == null ? null : shareInfo.getTitle() + shareInfo.getUrl();
    }

    /**
     * The text of an invite sent to a contact.
     */
    public String getInviteMessage() {
        return getShareTitle();
    }

    /**
     * The user's contact card settings (command 40).
     */
    public void loadContacts() {
        requestUserInfo();
    }

    // 异步线程
    @Override
    public void onAsynThread(Message msg) {
        if (msg.what == 12) {
            this.sendToMainThread(msg);
        } else if (msg.what == 40) {
            this.sendToMainThread(msg);
        } else if (msg.what == 24) {
            this.sendToMainThread(msg);
        } else if (msg.what == 25) {
            this.sendToMainThread(msg);
        } else if (msg.what == 26) {
            // 将本次上传的通讯录合并到本地缓存
            Bundle bundle = null;
            if (msg != null) {
                bundle = msg.getData();
            }
            if (bundle != null) {
                ContactsUploadRequest request = (ContactsUploadRequest) bundle.getSerializable("req");
                if (request != null && request.getContacts() != null) {
                    Contact[] j = (Contact[]) FileCache.getObject(3, MeowApp.getInstance().getLoginUid() + "", Contact[].class);
                    Contact[] t = request.getContacts();
                    if (j == null || j.length == 0) {
                        FileCache.put(3, MeowApp.getInstance().getLoginUid() + "", t);
                    } else {
                        Contact[] k = new Contact[j.length + t.length];
                        System.arraycopy(j, 0, k, 0, j.length);
                        System.arraycopy(t, 0, k, j.length, t.length);
                        FileCache.put(3, MeowApp.getInstance().getLoginUid() + "", k);
                    }
                }
            }
            this.sendToMainThread(msg);
        } else if (msg.what == 39) {
            this.sendToMainThread(msg);
        } else if (msg.what == 30) {
            this.sendToMainThread(msg);
        } else if (msg.what == 32) {
            this.sendToMainThread(msg);
        } else if (msg.what == 33) {
            this.sendToMainThread(msg);
        } else if (msg.what == countryListWhat) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", 1);
            try {
                InputStream inputStream = MeowApp.getAppContext().getResources().getAssets().open("countrycodelist");
                String countryCodeList = null;
                if (inputStream != null)
                    countryCodeList = CryptoUtil.inputStream2String(inputStream);
                Gson gson = new Gson();
                CountryInfo[] array = gson.fromJson(countryCodeList, CountryInfo[].class);
                ArrayList<CountryInfo> list = new ArrayList<CountryInfo>();
                java.util.Collections.addAll(list, array);
                java.util.Collections.sort(list);
                CountryInfo[] array3 = new CountryInfo[list.size()];
                list.toArray(array3);
                bundle.putSerializable("array", array3);
                bundle.putInt("result", 0);
            } catch (Exception e) {
            }
            msg.setData(bundle);
            this.sendToMainThread(msg);
        } else if (msg.what == 42) {
            // 筛选出号码尚未上传过的本地联系人
            Bundle bundle = new Bundle();
            ArrayList<LocalContact> customContacts = new ArrayList<>(ContactSmsHelper.getContacts());
            ArrayList<String> localNumbers = new ArrayList<>();
            ArrayList<LocalContact> numberedContacts = new ArrayList<>();
            if (ContactSmsHelper.getContacts() != null && ContactSmsHelper.getContacts().size() > 0) {
                for (int i = 0; i < ContactSmsHelper.getContacts().size(); i++) {
                    String number = ContactSmsHelper.getContacts().get(i).getPhoneNo();
                    if (!TextUtils.isEmpty(number)) {
                        number = number.replaceAll("\\+", "").replaceAll("\\-", "").replaceAll("\\s", "");
                        localNumbers.add(number);
                        numberedContacts.add(ContactSmsHelper.getContacts().get(i));
                    }
                }
            }
            Contact[] serverContactsData = (Contact[]) FileCache.getObject(3, MeowApp.getInstance().getLoginUid() + "", Contact[].class);
            ArrayList<String> serverNubmers = new ArrayList<>();
            if (serverContactsData != null && serverContactsData.length > 0) {
                for (int i = 0; i < serverContactsData.length; i++) {
                    String number = serverContactsData[i].getPhoneNumber().replaceAll("\\+", "").replaceAll("\\-", "").replaceAll("\\s", "");
                    if (!TextUtils.isEmpty(number)) {
                        serverNubmers.add(number);
                    }
                }
            }
            ArrayList<LocalContact> toFriendsLists = new ArrayList<>();
            if (localNumbers.size() > 0 && serverNubmers.size() > 0) {
                for (int i = 0; i < localNumbers.size(); i++) {
                    if (!serverNubmers.contains(localNumbers.get(i))) {
                        toFriendsLists.add(numberedContacts.get(i));
                    }
                }
                customContacts = toFriendsLists;
            } else if (serverNubmers.size() != 0) {
                customContacts = toFriendsLists;
            }
            bundle.putSerializable("data", customContacts);
            msg.setData(bundle);
            this.sendToMainThread(msg);
        } else if (msg.what == 65) {
            this.sendToMainThread(msg);
        } else if (msg.what == 78) {
            this.sendToMainThread(msg);
        }
    }

    // 主线程
    @Override
    public void onMainThread(Message message) {
        Bundle bundle = null;
        if (message != null) {
            bundle = message.getData();
        }
        ContactEvent event = new ContactEvent();
        int result = 1;
        if (message.what == 12) {
            GeoRequest request = (GeoRequest) bundle.getSerializable("req");
            DataResponse response = (DataResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
        } else if (message.what == 40) {
            requesting = false;
            UserInfoRequest4 request = (UserInfoRequest4) bundle.getSerializable("req");
            ProfileResponse2 response = (ProfileResponse2) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            if (response != null && response.getData() != null) {
                this.geoSetting = response.getData();
                AppPrefs.setSettings(geoSetting);
            }
        } else if (message.what == 24) {
            GetUserByNameRequest request = (GetUserByNameRequest) bundle.getSerializable("req");
            GoodsListResponse response = (GoodsListResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            goodsList.clear();
            if (response != null && response.getData() != null) {
                for (int i = 0; i < response.getData().length; i++) {
                    goodsList.add(new com.brarano.app.data.model.UserInfo(response.getData()[i]));
                }
            }
        } else if (message.what == 25) {
            ServerListRequest request = (ServerListRequest) bundle.getSerializable("req");
            ServerListResponse response = (ServerListResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            if (response != null && response.getData() != null) {
                selectedContacts.clear();
                for (int i = 0; i < response.getData().length; i++) {
                    com.brarano.app.data.model.UserInfo userInfo = new com.brarano.app.data.model.UserInfo(response.getData()[i]);
                    userInfo.setChoosed(true);
                    selectedContacts.add(userInfo);
                }
            }
        } else if (message.what == 26) {
            ContactsUploadRequest request = (ContactsUploadRequest) bundle.getSerializable("req");
            ContactsListResponse response = (ContactsListResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            if (response != null && response.getData() != null && response.getData().length > 0) {
                contactList.clear();
                for (int i = 0; i < response.getData().length; i++) {
                    com.brarano.app.data.model.UserInfo userInfo = new com.brarano.app.data.model.UserInfo(response.getData()[i]);
                    contactList.add(userInfo);
                }
            }
        } else if (message.what == 39) {
            EmptyPostRequest request = (EmptyPostRequest) bundle.getSerializable("req");
            ContactsResponse response = (ContactsResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            if (response != null && response.getData() != null && response.getData().length > 0) {
                contactList.clear();
                for (int i = 0; i < response.getData().length; i++) {
                    com.brarano.app.data.model.UserInfo userInfo = new com.brarano.app.data.model.UserInfo(response.getData()[i]);
                    contactList.add(userInfo);
                }
            }
        } else if (message.what == 30) {
            TransferStatusRequest request = (TransferStatusRequest) bundle.getSerializable("req");
            TransferStatusResponse response = (TransferStatusResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
        } else if (message.what == 32) {
            SignedRequest request = (SignedRequest) bundle.getSerializable("req");
            BlankResponse2 response = (BlankResponse2) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
        } else if (message.what == 33) {
            UserProfileRequest request = (UserProfileRequest) bundle.getSerializable("req");
            ProfileResponse response = (ProfileResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
            if (response != null && response.getData() != null && request != null) {
                if ("2".equals(request.getType())) {
                    shareInfo = response.getData();
                } else {
                    event.setShareText(response.getData().getTitle() + response.getData().getUrl());
                }
            }
        } else if (message.what == countryListWhat) {
            if (bundle != null) {
                result = bundle.getInt("result");
                if (result == 0) {
                    CountryInfo[] array2 = (CountryInfo[]) bundle.getSerializable("array");
                    if (array2 != null) {
                        ArrayList<CountryInfo> list2 = new ArrayList<CountryInfo>();
                        java.util.Collections.addAll(list2, array2);
                        this.countryList = list2;
                    }
                }
            }
        } else if (message.what == 42) {
            if (bundle != null) {
                ArrayList list = (ArrayList) bundle.getSerializable("data");
            }
        } else if (message.what == 65) {
            ReportUserRequest request = (ReportUserRequest) bundle.getSerializable("req");
            SimpleResponse response = (SimpleResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
        } else if (message.what == 78) {
            UploadContactsRequest request = (UploadContactsRequest) bundle.getSerializable("req");
            UploadContactsResponse response = (UploadContactsResponse) bundle.getSerializable("resp");
            if (bundle != null) {
                result = bundle.getInt("result");
            }
        }
        event.setIndex(result);
        event.setPosition(message.what);
        EventBus.getDefault().post(event);
    }

}
