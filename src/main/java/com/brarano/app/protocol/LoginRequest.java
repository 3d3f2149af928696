/*
 * Login request sent as a POST whose body is this object in JSON. Its fields are set only through
 * setters, and the reply is parsed as EmptyResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class LoginRequest extends BaseRequest {

	private static final long serialVersionUID = -1496645829681810405L;
    
    private String accountName;
    private String password;
    private String pinCode;
    private String reason;

    public LoginRequest() {
        super();
        setCommandId(143);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }


    public void setReason(String reason) {
        this.reason = reason;
    }


	@Override
	public String getUrl() {
		return ApiUrls.LOGIN_URL;
	}


	@Override
	public String getContentType() {
		return null;
	}


	@Override
	public int getMethod() {
		return HTTP_POST;
	}

   
	@Override
	public Object dePackage(String data) {
		Gson gson = new Gson();
		return gson.fromJson(data, EmptyResponse.class);
	}
    /**
     * With default Gson, accountName, password, pinCode and reason go into the body under those
     * names, and any left unset are omitted rather than sent as null. Non-transient fields
     * inherited from BaseRequest are written as well.
     */
    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
