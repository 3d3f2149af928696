/*
 * Holds the charge exchange. ChargeRequest, with command id 114, sends the user, package,
 * platform, pay type and charge id as JSON to ApiUrls.k0 and parses the reply into a
 * PurchaseOrder. PurchaseOrder carries the order's amount, currency, ids, quantity and status, and
 * its meta field nests a WeChatPayParams object parsed from the "meta" key. Both sides have an
 * isAutoSubs flag, but it is transient, so it never crosses the wire and must be copied by hand.
 */
package com.brarano.app.payment.order;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;

import java.io.Serializable;

public class PaymentBeans {

	
	/**
	 * Fields go out under their own names: userId, pkg_id, platform, payType and chargeId. All are
	 * strings, and null ones are omitted from the body.
	 */
	public static class ChargeRequest extends BaseRequest{

		private static final long serialVersionUID = -4369660313781560791L;
		private String userId;
		private String pkg_id;
		private String platform;
		private String payType;
		private String chargeId;

		/**
		 * Transient, so Gson neither writes it into the body nor reads it back; it stays local to
		 * this object.
		 */
		private transient boolean isAutoSubs;

		public ChargeRequest(){
			setCommandId(114);    
		}

		@Override
		public String getUrl() {
			return ApiUrls.k0;
		}

		@Override
		public String getContentType() {
			return null;
		}

		@Override
		public int getMethod() {
			// The method code is the literal 1, as in OrderStatusRequest; compare it with
			// BaseRequest's constants before editing it.
			return 1;
		}

		@Override
		public String getHttpEntity() {
			Gson gson = new Gson();
			// A fresh Gson is built on each call with default settings, so static and transient
			// fields are skipped and nulls are omitted.
			return gson.toJson(this); 
		}

		@Override
		public Object dePackage(String str) {
			Gson gson = new Gson();
			// Malformed text raises Gson's JsonSyntaxException here; a missing field just keeps
			// its default value.
			PurchaseOrder response = gson.fromJson(str, PurchaseOrder.class);
			return response;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getPkg_id() {
			return pkg_id;
		}

		public void setPkg_id(String pkg_id) {
			this.pkg_id = pkg_id;
		}

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public String getChargeId() {
			return chargeId;
		}

		public void setChargeId(String chargeId) {
			this.chargeId = chargeId;
		}

		public String getPayType() {
			return payType;
		}

		public void setPayType(String payType) {
			this.payType = payType;
		}

		/**
		 * Reads the transient flag set by setAutoSubs; it is not part of the JSON that is sent.
		 */
		public boolean isAutoSubs() {
			return isAutoSubs;
		}

		public void setAutoSubs(boolean isAutoSubs) {
			this.isAutoSubs = isAutoSubs;
		}

	}

	/**
	 * Order reply to ChargeRequest; numeric fields default to 0 and strings to null when the reply
	 * lacks them.
	 */
	public static class PurchaseOrder extends BaseResponse{

		private static final long serialVersionUID = 9196310343987137254L;
		private int amount;
		private String currency;
		private String id;
		private String ios_id;
		/**
		 * Nested object parsed from the "meta" key into a WeChatPayParams.
		 */
		private WeChatPayParams meta;
		private String msg;
		private String order_no;
		/**
		 * An int here, while ChargeRequest sends pkg_id as a String, so the same value crosses the
		 * wire in two types.
		 */
		private int pkg_id;
		private String platform;
		private int points;
		private int quantity;
		private int status;
		private String user_id;

		/**
		 * Transient like the request's flag; it starts false after parsing and changes only
		 * through setAutoSubs.
		 */
		private transient boolean isAutoSubs;

		public int getAmount() {
			return amount;
		}
		public String getCurrency() {
			return currency;
		}
		public String getId() {
			return id;
		}
		public String getIos_id() {
			return ios_id;
		}
		public WeChatPayParams getMeta() {
			return meta;
		}
		public String getMsg() {
			return msg;
		}
		public String getOrder_no() {
			return order_no;
		}
		public int getPkg_id() {
			return pkg_id;
		}
		public String getPlatform() {
			return platform;
		}
		public int getPoints() {
			return points;
		}
		public int getQuantity() {
			return quantity;
		}
		public int getStatus() {
			return status;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setAmount(int amount) {
			this.amount = amount;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setIos_id(String ios_id) {
			this.ios_id = ios_id;
		}
		public void setMeta(WeChatPayParams meta) {
			this.meta = meta;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}
		public void setPkg_id(int pkg_id) {
			this.pkg_id = pkg_id;
		}
		public void setPlatform(String platform) {
			this.platform = platform;
		}
		public void setPoints(int points) {
			this.points = points;
		}
		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public boolean isAutoSubs() {
			return isAutoSubs;
		}

		public void setAutoSubs(boolean isAutoSubs) {
			this.isAutoSubs = isAutoSubs;
		}

	}

	/**
	 * Payment parameter bundle parsed from PurchaseOrder's meta. Every key matches its field name,
	 * and the three int flags are read through the is accessors.
	 */
	public class WeChatPayParams implements Serializable{

		private static final long serialVersionUID = 4312338149187485862L;
		/**
		 * A String here, while PurchaseOrder.amount is an int; each is parsed separately from its
		 * own object.
		 */
		private String amount;
		private String appid;
		private String body;
		private String businesscode;
		private String code;
		private String cpCode;
		private String cpId;
		/**
		 * Read as a flag through isCpotherpay and also exposed as the raw number by getCpotherpay.
		 */
		private int cpotherpay;
		private String name;
		private String notify_url;
		private String out_trade_no;
		private int payselect_otherpays;
		private int payselect_vac;
		private String platform;
		private String qs;
		private String subject;
		private String total_fee;
		private String type;
		private String url;

		/**
		 * These fields have getters but no setters; Gson sets them from keys of the same names,
		 * such as "nonceStr" and "prepayId".
		 */
		String nonceStr;
		String packageValue;
		String partnerId;
		String prepayId;
		String sign;
		String timeStamp;

		public String getAmount() {
			return amount;
		}

		public String getAppid() {
			return appid;
		}

		public String getBody() {
			return body;
		}

		public String getBusinesscode() {
			return businesscode;
		}

		public String getCode() {
			return code;
		}

		public String getCpCode() {
			return cpCode;
		}

		public String getCpId() {
			return cpId;
		}

		public int getCpotherpay() {
			return cpotherpay;
		}

		public String getName() {
			return name;
		}

		public String getNonceStr() {
			return nonceStr;
		}

		public String getNotify_url() {
			return notify_url;
		}

		public String getOut_trade_no() {
			return out_trade_no;
		}

		public String getPackageValue() {
			return packageValue;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public int getPayselect_otherpays() {
			return payselect_otherpays;
		}

		public int getPayselect_vac() {
			return payselect_vac;
		}

		public String getPlatform() {
			return platform;
		}

		public String getPrepayId() {
			return prepayId;
		}

		public String getQs() {
			return qs;
		}

		public String getSign() {
			return sign;
		}

		public String getSubject() {
			return subject;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		/**
		 * True only for exactly 1; 0, 2 or -1 all give false, and a missing key leaves 0.
		 */
		public boolean isCpotherpay() {
			if(cpotherpay == 1) {
				return true;
			}

			return false;
		}

		/**
		 * Same rule as isCpotherpay: only the value 1 counts as set.
		 */
		public boolean isPayselect_otherpays() {
			if(payselect_otherpays == 1) {
				return true;
			}
			return false;
		}

		/**
		 * Again only 1 gives true; getPayselect_vac returns the raw number.
		 */
		public boolean isPayselect_vac() {
			if(payselect_vac == 1) {
				return true;
			}
			return false;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public void setBusinesscode(String businesscode) {
			this.businesscode = businesscode;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setCpCode(String cpCode) {
			this.cpCode = cpCode;
		}

		public void setCpId(String cpId) {
			this.cpId = cpId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNotify_url(String notify_url) {
			this.notify_url = notify_url;
		}

		public void setOut_trade_no(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setQs(String qs) {
			this.qs = qs;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
