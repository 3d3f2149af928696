/*
 * Drives in-app purchases and the recharge catalogue. Request methods send commands through
 * RequestManager with this object as the handler. Replies whose what is in commandIds move to the
 * main thread, where onMainThread stores channels, packages, VIP and check-in state and posts a
 * PaymentResultEvent. A purchase runs startPurchase, and the charge reply (114) then hands the
 * order to a Google Pay handler. Reported results that fail are saved to FileCache type 1000, and
 * OrderUploadTask resends them one at a time.
 */
package com.brarano.app.data;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.model.BaseItem;
import com.brarano.app.pay.PayHandler;
import com.brarano.app.pay.google.GooglePayHandler;
import com.brarano.app.protocol.BlankResponse;
import com.brarano.app.protocol.ConfigRequest;
import com.brarano.app.payment.order.OrderStatusRequest;
import com.brarano.app.payment.order.PaymentBeans.ChargeRequest;
import com.brarano.app.payment.order.PaymentBeans.PurchaseOrder;
import com.brarano.app.net.message.ChannelCodeRequest;
import com.brarano.app.net.message.ChannelListResponse;
import com.brarano.app.net.message.CheckInResponse;
import com.brarano.app.net.message.CodeUrlRequest;
import com.brarano.app.net.message.PayChannel;
import com.brarano.app.net.message.PayType;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.AsyncRunner;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.EventCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PaymentManager extends BaseHandler {

	private RechargeProduct selectedPackage;

	/**
	 * Copied into each Google Pay order built from a charge reply; it stays empty until setIosId
	 * is called.
	 */
	private String iosId = "";

	private RechargeProduct[] packages;

	private RechargeProduct[] otherPackages;

	private PayChannel[] channels;

	private static PaymentManager instance;

	/**
	 * Reply ids that onAsynThread lets through. It is filled once, when the singleton is created.
	 */
	private ArrayList<Integer> commandIds = new ArrayList<Integer>();

	/**
	 * Created on the first Google Pay purchase and reused afterwards. The 114 reply calls it, so
	 * that reply needs an earlier startPurchase with that pay type.
	 */
	private PayHandler payHelper = null;

	/**
	 * Held weakly so a finished Activity can be collected; payHelper.pay may then receive null.
	 */
	private WeakReference<Activity> activityRef = null;

	private int vipType = 0;

	/**
	 * 1 means checked in. It is set by 156 replies and by a successful 188 reply.
	 */
	private int checkIn = 0;

	/**
	 * 本体内置googlepay的type类型
	 */
	public static String googlePayType = "googlepay";

	public static PaymentManager getSingleton() {
		if (instance != null) {
			return instance;
		}

		// Double-checked creation; the six ids are added only when the instance is first built.
		synchronized (PaymentManager.class) {
			if (instance == null) {
				instance = new PaymentManager();
				if (instance.commandIds == null) {
					instance.commandIds = new ArrayList<Integer>();
				} else {
					instance.commandIds.clear();
				}
				instance.commandIds
						.add(103);
				instance.commandIds
						.add(102);
				instance.commandIds
						.add(156);
				instance.commandIds
						.add(114);
				instance.commandIds
						.add(80);
				instance.commandIds
						.add(188);
			}

		}
		return instance;
	}

	/**
	 * 更新包信息
	 * @param packageId
	 */
	public void requestPackageInfo(String packageId){
		ChannelCodeRequest req = new ChannelCodeRequest();
		req.setCode(AppPrefs.getCountryCode());
		req.setPkgId(packageId);
		RequestManager.getInstance().request(req, this);
	}

	public void setIosId(String iosId) {
		this.iosId = iosId;
	}

	/**
	 * Command 102; its reply fills packages.
	 */
	public void requestPackages() {
		CodeUrlRequest req1 = new CodeUrlRequest();
		req1.setCommandId(102);
		req1.setUrl(ApiUrls.payPackageUrl);
		req1.setCode(AppPrefs.getCountryCode());
		RequestManager.getInstance().request(req1, this);
	}

	public RechargeProduct getSelectedPackage() {
		return this.selectedPackage;
	}

	public RechargeProduct[] getPackages() {
		return packages;
	}

	public PayChannel[] getChannels() {
		return channels;
	}

	public RechargeProduct[] getOtherPackages() {
		return otherPackages;
	}

	public int getVipType() {
		return vipType;
	}

	/**
	 * Command 156; its reply fills otherPackages, vipType and checkIn.
	 */
	public void requestOtherPackages() {
		CodeUrlRequest req1 = new CodeUrlRequest();
		req1.setCommandId(156);
		req1.setUrl(ApiUrls.otherPayPackageUrl);
		req1.setCode(AppPrefs.getCountryCode());
		RequestManager.getInstance().request(req1, this);
	}

	public boolean isCheckedIn() {
		return 1 == checkIn;
	}

	public void uploadPendingOrders() {
		AsyncRunner.runAsync(new OrderUploadTask());
	}

	public PaymentManager() {
	}

	@Override
	public void onAsynThread(Message msg) {
		// Replies with any other id are dropped on the worker thread.
		if (commandIds.contains(msg.what)) {
			sendToMainThread(msg);
		}
	}

	@Override
	public void onMainThread(Message msg) {
		PaymentResultEvent item = new PaymentResultEvent();
		Bundle data = (msg != null ? msg.getData() : null);
		// Missing data counts as result 1. The event's position holds the reply id and its index
		// holds the result, and it is posted for every reply that reaches this method, whatever
		// the outcome.
		int result = (data != null ? data
				.getInt("result") : 1);
		item.setPosition(msg.what);
		item.setIndex(result);

		switch (msg.what) {
			case 103: {
				ChannelListResponse req1 = (ChannelListResponse) data
						.getSerializable("resp");
				if (result == 0 && req1 != null) {
					// A successful reply without channels falls back to a single GooglePay channel
					// whose type matches googlePayType. A failed reply leaves channels as they
					// were.
					if(req1.getChannels() != null) {
						channels = req1.getChannels();
					}else {
						PayChannel channel = new PayChannel();
						channel.setName("GooglePay");
						channel.setType("googlepay");
						channels = new PayChannel[]{channel};
					}
				}
			}
				break;
			case 80: {
				OrderStatusRequest req4 = (OrderStatusRequest) data
						.getSerializable("req");
				// Result 0 or 1 deletes the saved copy and starts the next upload; any other
				// result saves the request again. Saved orders therefore drain one per round trip,
				// and the chain stops at the first report that fails again.
				if (result != 0 && result != 1) {
					submitOrderInfo(req4);
				} else {
					if (req4 != null) {
						cacheOrderNo(req4.getOrder_no());
					}
					uploadPendingOrders();
				}
				// Only result 0 refreshes the call info and the user's own profile.
				if (result == 0) {
					VideoGameCallManager.getSingleton().requestCallInfo();
					UserProfileManager.getSingleton().refreshSelf();
				}
			}
				break;
			case 102:
			case 156: {
				CheckInResponse req2 = (CheckInResponse) data
						.getSerializable("resp");
				if (result == 0 && req2 != null) {
					// A reply without a package array changes nothing, VIP and check-in state
					// included.
					if (req2.getPackages() != null) {
						if (msg.what == 102) {
							packages = req2.getPackages();
						} else {
							otherPackages = req2.getPackages();

							// days take the points value
							if (otherPackages != null && otherPackages.length > 0) {
								for (RechargeProduct product : otherPackages) {
									product.setDays(product.getPoints());
								}
							}

							// vipType 2, for example, becomes the string "2" in the current
							// profile's VIP status.
							vipType = req2.getVipType();
							checkIn = req2.getCheckIn();
							AnchorProfile profile = VideoGameCallManager.getSingleton()
									.getCurrentUser();
							if (profile != null) {
								profile.setVipStatus("" + vipType);
							}
						}
					}
				}
			}
				break;
			case 188: {
				BlankResponse req2 = (BlankResponse) data
						.getSerializable("resp");
				if (result == 0) {
					// Sets check-in directly on success; the response body is not read.
					checkIn = 1;
				}
			}
				break;
			case 114:
				ChargeRequest req3 = (ChargeRequest) data
						.getSerializable("req");
				PurchaseOrder order = (PurchaseOrder) data
						.getSerializable("resp");
				if (result == 0 && order != null && req3 != null) {
					// The order reaches payHelper only when the request carries a pay type and its
					// platform equals googlePayType. startPurchase sets a pay type only for Google
					// Pay.
					if (req3.getPayType() != null) {
						if (req3.getPlatform().equals(googlePayType)) {
							order.setIos_id(iosId);
							order.setAutoSubs(req3.isAutoSubs());
							payHelper.pay(activityRef.get(), order);
						}
					}
				}
				break;
			default:
				break;
		}

		EventBus.getDefault().post(item);
	}

	public void requestBlankConfig() {
		ConfigRequest req1 = new ConfigRequest();
		RequestManager.getInstance().request(req1, this);
	}

	/**
	 * Stores the Activity before the null-package check, so even a call that returns early
	 * replaces activityRef; a null Activity keeps the previous one. Only Google Pay gets pay type
	 * "4" and an initialised payHelper, and other types send the charge without a pay type.
	 */
	public void startPurchase(RechargeProduct pkg, String platform,
							  PayType type, Activity activity) {
		if (activity != null) {
			activityRef = new WeakReference<Activity>(activity);
		}
		if (pkg == null) {
			return;
		}
		this.selectedPackage = pkg;
		ChargeRequest req2 = new ChargeRequest();
		req2.setUserId(MeowApp.getInstance().getLoginUid());
		req2.setPkg_id(pkg.getId() + "");
		req2.setPlatform(platform);
		req2.setAutoSubs(pkg.isAutoRenew());
		if (type == PayType.E_PAYTYPE_GOOLEPAY) {
			if (payHelper == null) {
				payHelper = new GooglePayHandler();
			}
			req2.setPayType("4");
			payHelper.init(activity);
		}
		RequestManager.getInstance().request(req2, this);
	}

	/**
	 * 异步删除本地缓存的该订单信息
	 */
	private void cacheOrderNo(String orderNo) {
		if (StringUtils.isEmpty(orderNo)) {
			return;
		}
		AsyncRunner.runAsync(new ErrorReportTask(orderNo));
	}

	/**
	 * The order-status case in onMainThread reads this request back from "req" and caches it when
	 * the result is neither 0 nor 1.
	 */
	public void reportPayResult(String orderNo, String resultStatus,
								String platform, String responseMsg) {
		OrderStatusRequest req4 = new OrderStatusRequest();
		req4.setPlatform(platform);
		req4.setOrder_no(orderNo);
		req4.setResult_status(resultStatus);
		req4.setResponse_msg(responseMsg);
		RequestManager.getInstance().request(req4, this);
	}

	/**
	 * Scans the type-1000 cache directory and takes the first name MediaCache still reports as
	 * present. It loads that file as OrderInfo and reports it. Because it runs on AsyncRunner,
	 * reportPayResult is issued off the main thread. Errors are printed and swallowed, and an
	 * empty or missing directory sends nothing.
	 */
	public class OrderUploadTask implements EventCallback {

		@Override
		public void execute(Object... params) {
			try {
				String fileName = null;
				String fileType = MediaCache
						.getTypeDir(1000);
				if (!StringUtils.isEmpty(fileType)) {
					File dir = new File(fileType);
					if (dir.exists() && dir.isDirectory()) {
						String[] names = dir.list();
						if (names != null && names.length > 0) {
							for (String name : names) {
								if (MediaCache.fileExists(
										1000, name)) {
									fileName = name;
									break;
								}
							}
						}
					}
				}

				if (!StringUtils.isEmpty(fileName)) {
					OrderInfo order = (OrderInfo) FileCache
							.getObject(1000,fileName,
									OrderInfo.class);
					if (order != null) {
						reportPayResult(order.getOrderNo(),
								order.getResultStatus(), order.getPlatform(),
								order.getResponseMsg());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes one cached order by its number; failures are printed and ignored.
	 */
	public class ErrorReportTask implements EventCallback {

		private String orderNo;

		public ErrorReportTask(String orderNo) {
			super();
			this.orderNo = orderNo;
		}

		@Override
		public void execute(Object... params) {
			try {
				if (!StringUtils.isEmpty(orderNo)) {
					FileCache.remove(1000,orderNo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes an OrderInfo to the type-1000 cache keyed by its order number, the same key
	 * ErrorReportTask later removes. Null info or an empty number writes nothing.
	 */
	public static class OrderSubmitTask implements EventCallback {
		private OrderInfo orderInfo;

		public OrderSubmitTask(OrderInfo orderInfo) {
			super();
			this.orderInfo = orderInfo;
		}

		@Override
		public void execute(Object... params) {
			if (orderInfo != null && !StringUtils.isEmpty(orderInfo.orderNo)) {
				try {
					FileCache.put(1000, orderInfo.orderNo,
							orderInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Copies the request's result fields into an OrderInfo and saves it off the main thread; a
	 * null request saves nothing.
	 */
	private void submitOrderInfo(OrderStatusRequest req4) {
        if(req4 != null) {

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setOrderNo(req4.getOrder_no());
            orderInfo.setResultStatus(req4.getResult_status());
            orderInfo.setPlatform(req4.getPlatform());
            orderInfo.setResponseMsg(req4.getResponse_msg());
            orderInfo.setUserId(MeowApp.getInstance().getLoginUid());

            AsyncRunner.runAsync(new OrderSubmitTask(orderInfo));
        }
    }

	public class OrderInfo {
		private String orderNo;
		private String resultStatus;
		private String platform;
		private String responseMsg;

		public void setUserId(String loginUid) {
		}

		public String getPlatform() {
			return platform;
		}

		public String getResponseMsg() {
			return responseMsg;
		}

		public String getResultStatus() {
			return resultStatus;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setResponseMsg(String responseMsg) {
			this.responseMsg = responseMsg;
		}

		public void setResultStatus(String resultStatus) {
			this.resultStatus = resultStatus;

		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}
	}

	/**
	 * getEventId returns the reply id set in onMainThread, and the result code sits in the index.
	 */
	public static class PaymentResultEvent extends BaseItem {

		public int getEventId() {
			return getPosition();
		}
	}

	/**
	 * The package of the last purchase started.
	 */
	public RechargeProduct getLastProduct() {
		return getSelectedPackage();
	}

	/**
	 * The user's VIP type as the packages reply gave it (2 = subscribed).
	 */
	public int getVipState() {
		return getVipType();
	}

	/**
	 * The daily check-in (command 188).
	 */
	public void requestCheckInStatus() {
		requestBlankConfig();
	}
}
