/*
 * POST request with command id 122 that wraps a WithdrawAccount passed to the constructor. The
 * body is the JSON of that account's getData() result, and the reply decodes as a DefaultResponse
 * carrying only inherited fields.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

/**
 * 钻石兑换(提现申请请求协议)
 * 
 */
//类声明
public class DiamondInfoRequest extends BaseRequest {
    private static final long serialVersionUID = 6735511977622560283L;
     private WithdrawAccount info;
    //构造函数
    public DiamondInfoRequest(WithdrawAccount info){
        // getDiamond tolerates a null account, but getHttpEntity dereferences it, so sending needs
        // a non-null account.
        this.info = info;
        setCommandId(122);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            return new Gson().fromJson(response, DefaultResponse.class);
    }
    public int getDiamond(){
        // Returns 0 when the account or its diamond string is missing. For example, "120" gives
        // 120, while a non-numeric string makes parseInt throw NumberFormatException.
        if(info != null && info.getDiamond() != null){
            return Integer.parseInt(info.getDiamond());
        }
        return 0;
    }
    
    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        // Only the account's getData() result is serialized, not the account object itself.
        return new Gson().toJson(info.getData());
    }
    /**
     * @return the info
     */
    public WithdrawAccount getInfo () {
        return info;
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_POST;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        return ApiUrls.DIAMOND_EXCHANGE_URL;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }
}
