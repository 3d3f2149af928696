/*
 * Runs the app's account flows: sign-in of several kinds, registration, SMS and e-mail codes,
 * password resets, device and location reports, and a 60-second resend countdown. Each public call
 * sets its own pending flag, builds a protocol request and hands it to RequestManager with this
 * object as the callback. Replies arrive in onAsynThread, are passed to onMainThread, and are
 * turned there into shared app state on MeowApp and AppPrefs. Each reply is also posted on
 * EventBus as one ResultEvent whose position is the reply's what code and whose index is its
 * result. Stored credentials and the sign type let autoLogin repeat the last successful sign-in.
 */
package com.brarano.app.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.location.LocationHelper;
import com.brarano.app.message.ChatConnectionManager;
import com.brarano.app.message.ForbiddenWordFilter;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.AccessTokenInfo;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.protocol.BlankResultResponse;
import com.brarano.app.protocol.ChangePasswordRequest;
import com.brarano.app.protocol.ConfigResponse;
import com.brarano.app.protocol.DeviceInfoResponse;
import com.brarano.app.protocol.DevicePosition;
import com.brarano.app.protocol.EmptyResponse;
import com.brarano.app.protocol.FeedbackRequest;
import com.brarano.app.protocol.FeedbackResponse;
import com.brarano.app.protocol.GameDetailResponse2;
import com.brarano.app.protocol.GeolocationRequest;
import com.brarano.app.protocol.ImeiRequest;
import com.brarano.app.protocol.LocationRequest2;
import com.brarano.app.protocol.LocationResponse;
import com.brarano.app.protocol.LoginByPhoneRequest;
import com.brarano.app.protocol.LoginByPhoneResponse;
import com.brarano.app.protocol.LoginRequest;
import com.brarano.app.protocol.LoginRequest2;
import com.brarano.app.protocol.LoginRequest3;
import com.brarano.app.protocol.PlainResponse;
import com.brarano.app.protocol.PollRequest;
import com.brarano.app.protocol.ReportAccountRequest;
import com.brarano.app.protocol.ReportAccountResponse;
import com.brarano.app.protocol.ResetPasswordRequest;
import com.brarano.app.protocol.SendSmsCodeRequest;
import com.brarano.app.protocol.SendSmsCodeResponse;
import com.brarano.app.protocol.SignUpData;
import com.brarano.app.protocol.SmsCodeRequest;
import com.brarano.app.protocol.SmsCodeResponse;
import com.brarano.app.protocol.SmsVerifyRequest;
import com.brarano.app.protocol.StatusResponse2;
import com.brarano.app.protocol.UpdateDeviceRequest;
import com.brarano.app.protocol.UpdateDeviceResponse;
import com.brarano.app.protocol.UserDataResponse;
import com.brarano.app.protocol.UsernameCheck;
import com.brarano.app.protocol.UsernameRequest;
import com.brarano.app.translate.Translator;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameChatManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.network.RequestManager;
import com.brarano.app.service.HeartbeatManager;
import com.brarano.app.service.NotifyHandler;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the callback for every request it sends, so all replies for this class
 * flow back through the same two handler methods.
 */
public class AccountManager extends BaseHandler {

	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way in.
	 */
	private static AccountManager instance = new AccountManager();
	/**
	 * Reason strings written into request reason fields: REASON_NONE is used by
	 * submitDefaultFeedback, and REASON_BIND by sendVerifyCode and verifyPhoneCode.
	 */
	public static String REASON_NONE = "0";
	public static String REASON_RESET = "1";
	public static String REASON_BIND = "2";

	private AccountManager() {
	}

	/**
	 * Each flag drops repeat calls while one request of its kind is in flight. A call sets the
	 * flag before sending, and the matching onMainThread branch clears it when the reply arrives.
	 * If no reply comes, the flag stays set and later calls return silently. Only release clears
	 * signInPending and registerPending from outside a reply.
	 */
	private boolean resetPending = false;
	private boolean signInPending = false;
	private boolean registerPending = false;
	private boolean deviceInfoPending = false;
	/**
	 * Shared by verifyResetCode, sendVerifyCode and verifyPhoneCode, so only one of those three
	 * can be pending at a time. It is cleared in the what 9 branch together with codeResetPending.
	 */
	private boolean changePassword = false;
	private boolean smsPending = false;
	private boolean feedbackPending = false;
	private boolean usernameCheckPending = false;
	private boolean locationPending = false;
	private boolean configPending = false;
	/**
	 * Set by resetPassword and cleared by both the what 41 and the what 9 branches.
	 */
	private boolean codeResetPending = false;
	private boolean emailPending = false;
	private boolean pinPending = false;
	private boolean emailVerifyPending = false;

	public static AccountManager getInstance() {
		return instance;
	}

	/**
	 * Sends a ChangePasswordRequest guarded by resetPending, which the what 5 branch clears. The
	 * second argument fills the old-password field and the third fills the username field.
	 */
	public void changePassword(String newPassword, String passswordMd5, String accessToken) {
		if (resetPending) {
			return;
		}

		resetPending = true;
		ChangePasswordRequest req = new ChangePasswordRequest();
		req.setNewPassword(newPassword);
		req.setOldPassword(passswordMd5);
		req.setUsername(accessToken);
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * Sends a ResetPasswordRequest with reason "0"; verifySmsCode and verifyCode route through
	 * here.
	 */
	public void verifyResetCode(String countryCode, String phoneNumber, String verifyCode) {
		if (changePassword) {
			return;
		}

		changePassword = true;
		ResetPasswordRequest req = new ResetPasswordRequest();
		req.setCountryCode(countryCode);
		req.setPhoneNumber(phoneNumber);
		req.setVerifyCode(verifyCode);
		req.setReason("0");
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * countdown holds the seconds left. countdownHandler is built on first use and reused after
	 * that, so every tick runs on the main thread.
	 */
	private int countdown;
	private boolean countdownRunning;
	private Handler countdownHandler;

	/**
	 * Each what 1 message posts the current value and then decrements it. Starting from 60, events
	 * carry 60, 59 and so on down to 0, with one second between them. After the 0 event the
	 * counter is -1, nothing is rescheduled, and the chain ends.
	 */
	public void startCountdown() {
		if (countdownHandler == null) {
			countdownHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					CountdownEvent event = new CountdownEvent();
					// what == 1 ticks one second down, any other message ends the countdown
					if (msg.what == 1) {
						// The post-decrement puts the value from before the decrement into the
						// event, which is why 0 is still posted before the counter goes negative.
						event.setSeconds(countdown--);
					} else {
						// A what 0 message forces the shown value to 0. Because the counter is
						// then not below zero, one more what 1 is queued a second later; that tick
						// posts 0 again and ends the chain.
						countdown = 0;
						event.setSeconds(countdown);
					}
					EventBus.getDefault().post(event);
					if (countdown < 0) {
						countdownRunning = false;
					} else {
						if (countdownHandler != null) {
							countdownHandler.sendEmptyMessageDelayed(1, 1000);
						}
					}
				}
			};

		}

		// Calling again resets the counter to 60 while reusing the existing handler.
		countdown = 60;
		// Sent with no delay, so the first event, carrying 60, goes out right away.
		countdownHandler.sendEmptyMessage(1);
	}

	public void stopCountdown() {
		if (countdownHandler != null) {
			// The stop message is queued first, and removeMessages then drops any pending ticks
			// ahead of it. The 0 message is still handled afterwards.
			countdownHandler.sendEmptyMessage(0);
			countdownHandler.removeMessages(1);
		}
	}

	@Override
	public void onAsynThread(Message msg) {
		if (msg.what == 6) {
			sendToMainThread(msg);
		} else if (msg.what == 5) {
			sendToMainThread(msg);
		} else if (msg.what == 41) {
			sendToMainThread(msg);
		} else if (msg.what == 3) {
			sendToMainThread(msg);
		} else if (msg.what == 4) {
			sendToMainThread(msg);
		} else if (msg.what == 28) {
			sendToMainThread(msg);
		} else if (msg.what == 9) {
			sendToMainThread(msg);
		} else if (msg.what == 7) {
			sendToMainThread(msg);
		} else if (msg.what == 10) {
			sendToMainThread(msg);
		} else if (msg.what == 11) {
			sendToMainThread(msg);
		} else if (msg.what == 27) {
			sendToMainThread(msg);
		} else if (msg.what == 31) {
			sendToMainThread(msg);
		} else if (msg.what == 8) {
			sendToMainThread(msg);
		} else if (msg.what == 41) {
			sendToMainThread(msg);
		} else if (msg.what == 140) {
			sendToMainThread(msg);
		} else if (msg.what == 142) {
			sendToMainThread(msg);
		} else if (msg.what == 143) {
			sendToMainThread(msg);
		} else if (msg.what == 141) {
			sendToMainThread(msg);
		} else if (msg.what == 196) {
			sendToMainThread(msg);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFileUploadEvent(FileUploader.UploadResult result) {
		if (result == null || StringUtils.isBlank(result.getFileId()) || StringUtils.isBlank(result.getLink())) {
			return;
		}
		ULog.logLine("onFileUploadEvent getProgress:" + result.getStatus());
		if (result.getFileId().equals(uploadingFileId)) {
			UserProfileManager.getSingleton().updateAvatar(result.getLink());
			pendingFileName = null;
			uploadingFileId = null;
		}

	}

	/**
	 * The single event type onMainThread posts for every reply: index holds the result (0 means
	 * success) and position holds the reply's what code. The other getters are aliases over these
	 * fields and over info and data.
	 */
	public static class ResultEvent extends BaseItem {
		public BaseResponse getResponse() {
			return response;
		}

		public void setResponse(BaseResponse response) {
			this.response = response;
		}

		public BaseResponse response;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String info;

		private Object data;

		public Object getData() {
			return data;
		}

		/**
		 * Unchecked: the cast takes effect where the caller assigns the value, so a wrong type
		 * fails there with ClassCastException rather than here.
		 */
		public <T> T getTypedData() {
			return (T) data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		/** The result code, 0 = success (the index); the command id is getCmd/getType. */
		@Override
		public int getCode() {
			return getIndex();
		}

		/**
		 * Both this and getAction return position, which is the what code of the reply that
		 * produced the event.
		 */
		public int getRequestType() {
			return getPosition();
		}

		public int getAction() {
			return getPosition();
		}

		public String getMessage() {
			return info;
		}

		public String getErrorMessage() {
			return info;
		}

		public Object getExtra() {
			return data;
		}

		public Object getExtraData() {
			return data;
		}
	}

	/**
	 * Posted once per countdown tick with the seconds left. Nothing in this class assigns message
	 * or email.
	 */
	public static class CountdownEvent extends BaseItem {
		private int seconds;

		public void setSeconds(int seconds) {
			this.seconds = seconds;
		}

		public int getSeconds() {
			return seconds;
		}

		private String message;

		public String getMessage() {
			return message;
		}

		private String email;

		public String getEmail() {
			return email;
		}
	}

	@Override
	public void onMainThread(Message msg) {
		ResultEvent event = new ResultEvent();
		Bundle b = null;
		if (msg != null) {
			b = msg.getData();
		}
		int ret;
		if (b == null) {
			ret = 1;
		} else {
			ret = b.getInt("result");
		}
		if (msg.what == 6) {
			// On success this immediately signs in with sign type "1", with manual and needConfirm
			// both true. That reply later arrives as what 3; the what 6 event is still posted as
			// well.
			SmsVerifyRequest req = (SmsVerifyRequest) b.getSerializable("req");
			StatusResponse2 resp = (StatusResponse2) b.getSerializable("resp");
			if (ret == 0 && req != null) {
				loginWithCode(req.getCountryCode(), req.getPhoneNumber(), true, true, "1");
			} else if (resp != null) {
				event.setInfo(resp.getInfo());
			}
		} else if (msg.what == 5) {// 修改密码请求
			resetPending = false;
			ChangePasswordRequest req = (ChangePasswordRequest) b.getSerializable("req");
			PlainResponse resp = (PlainResponse) b.getSerializable("resp");
			if (resp != null) {
				// Info is copied only when the result is exactly 1.
				if (ret == 1) {
					event.setInfo(resp.getInfo());
				}
			}
		} else if (msg.what == 41) {
			// Clears the flag resetPassword sets; this reply adds nothing to the event beyond its
			// result code.
			codeResetPending = false;
			LoginByPhoneRequest req = (LoginByPhoneRequest) b.getSerializable("req");
			LoginByPhoneResponse resp = (LoginByPhoneResponse) b.getSerializable("resp");
		} else if (msg.what == 8) {
			smsPending = false;
			if (b != null) {
				SmsCodeRequest req = (SmsCodeRequest) b.getSerializable("req");
				SmsCodeResponse resp = (SmsCodeResponse) b.getSerializable("resp");
				if (resp != null) {
					// The uid from the reply becomes the event's data for listeners.
					event.setData(resp.getuId());
				}
			}
		} else if (msg.what == 11) {
			// This flag is set by checkUsernameAvailable; the availability result itself is read
			// in the what 140 branch.
			usernameCheckPending = false;
		} else if (msg.what == 140) {
			if (b != null) {
				UsernameCheck req = (UsernameCheck) b.getSerializable("resp");
				if (ret == 0) {
					// On success the event data is the Boolean from isNameUsed.
					event.setData(req.isNameUsed());
				}
			}
		} else if (msg.what == 3) {// 登录
			signInPending = false;
			LoginRequest2 req = (LoginRequest2) b.getSerializable("req");
			ConfigResponse resp = (ConfigResponse) b.getSerializable("resp");

			ULog.logLine("signin resp ret= " + ret);

			// Nothing is stored unless the bundle, request and response are all present; otherwise
			// only the bare result is posted.
			if (b != null && req != null && resp != null) {
				if (ret == 0) {
					MeowApp.getInstance().setAppstore(resp.getAppstore());
					// Login state, tokens and uid are written to MeowApp before the follow-up
					// calls below run.
					MeowApp.getInstance().setLoginState(1);
					MeowApp.getInstance().setMatchSwitch(resp.getMatchSwitch());
					AccessTokenInfo at = resp.getAuthorization();

					if (at != null) {
						MeowApp.getInstance().setAccessToken(at.getAccessToken());
						MeowApp.getInstance().setRefreshToken(at.getRefreshToken());
					}

					if (resp.getData() != null) {

						// "1" clears the first-call flag and "0" sets it; any other value leaves
						// it unchanged.
						if ("1".equals(resp.getData().getHasFirstCall())) {
							MeowApp.getInstance().setFirstCallFlag(false);
						} else if ("0".equals(resp.getData().getHasFirstCall())) {
							MeowApp.getInstance().setFirstCallFlag(true);
						}
						Translator.getInstance().setApiKey(resp.getData().getTwKey());
						Translator.getInstance().testSocket();
						MeowApp.getInstance().setUid(resp.getData().getUId());

						VideoGameCallManager.getSingleton().setCallUser(resp.getData());

						// The analytics user id is set only for a uid that is non-empty and not
						// "0".
						if(!StringUtils.isEmpty(resp.getData().getUId()) && !"0".equals(resp.getData().getUId())) {
							AnalyticsManager.getInstance().setUserId(resp.getData().getUId());
						}

						// A ratio of zero or less leaves the stored value alone.
						if (resp.getData().getUsdRatio() > 0f) {
							AppPrefs.setUsdRatio(resp.getData().getUsdRatio());
						}
						
					}

					// Stops any code countdown that is still running, since sign-in has succeeded.
					stopCountdown();

					HeartbeatManager.triggerCheck();

					// Cleared before the websocket connects. autoLogin refuses to run while this
					// flag is set, so clearing it here lets later automatic sign-ins proceed.
					RequestManager.setActiveWsClose(false);

					ChatConnectionManager.connectWebsocket();

					UserProfileManager.getSingleton().refreshSelfFirst();
					FileUploader.getInstance().requestStatus();

					VideoGameCallManager.getSingleton().release();

					// Return values are discarded; these calls run only for what they do inside
					// each manager.
					PrivateChatManager.getSingleton();
					ChatListManager.getInstance().getItems();
					VideoGameChatManager.getSingleton();
					VideoGameCallManager.getSingleton().getInviteInfo();
					PaymentManager.getSingleton().uploadPendingOrders();
					PaymentManager.getSingleton().requestOtherPackages();
					BlockManager.getSingleton().load();
					ForbiddenWordFilter.getSingleton().refreshWords();

					// The stored values are exactly the ones autoLogin reads back to repeat this
					// sign-in by its sign type.
					if (req != null) {
						if (!StringUtils.isBlank(req.getPhoneNumber())) {
							AppPrefs.setPhoneNumber(req.getPhoneNumber());
						}
						if (req.getPassword() != null && req.getPassword().length() > 0) {
							AppPrefs.setPassword(req.getPassword());
						}
						if (req.getAccountName() != null && req.getAccountName().length() > 0) {
							AppPrefs.setAccountName(req.getAccountName());
						}
						if (req.getCode() != null) {
							AppPrefs.setCountryCode(req.getCode());
						}
						if (req.getSignType() != null) {
							// Integer.valueOf throws NumberFormatException for a non-numeric sign
							// type. Sign types 5, 7, 8 and 3 mark the returned data with phone
							// status 1 before it is posted.
							int signType = Integer.valueOf(req.getSignType());
							AppPrefs.setSignType(signType);
							if (signType == 5 || signType == 7 || signType == 8 || signType == 3) {
								if (resp.getData() != null) {
									resp.getData().setPhoneStatus(1);
								}
							}
						}
						if (req.getAuthId() != null) {
							AppPrefs.setAuthId(req.getAuthId());
						}

						if (req.getAccessToken() != null) {
							AppPrefs.setAccessToken(req.getAccessToken());
						}

					}

					if (resp != null && resp.getData() != null) {
						event.setData(resp.getData());
					}
				} else {
					// On failure, listeners get the server's info text.
					event.setInfo(resp.getInfo());
				}
			}
		} else if (msg.what == 4) {// 注册
			// Success stores the uid, tokens and first-call flag the same way a sign-in does, then
			// reports the login with the request's auth type.
			registerPending = false;
			if (b != null) {
				LoginRequest3 req = (LoginRequest3) b.getSerializable("req");
				GameDetailResponse2 resp = (GameDetailResponse2) b.getSerializable("resp");
				if (ret == 0) { // 注册成功
					if (resp != null) {
						if (resp.getData() != null) {
							MeowApp.getInstance().setUid(resp.getData().getUId());

							if(!StringUtils.isEmpty(resp.getData().getUId())
									&& !"0".equals(resp.getData().getUId())) {
								AnalyticsManager.getInstance().setUserId(resp.getData().getUId());
							}

							// req is dereferenced here and below; the auth type becomes the saved
							// sign type.
							GameEventReporter.getInstance().reportLogin(resp.getData().getUId(), req.getAuthType());

							if (resp.getData().getUsdRatio() > 0f) {
								AppPrefs.setUsdRatio(resp.getData().getUsdRatio());
							}
							
							if ("1".equals(resp.getData().getHasFirstCall())) {
								MeowApp.getInstance().setFirstCallFlag(false);
							} else if ("0".equals(resp.getData().getHasFirstCall())) {
								MeowApp.getInstance().setFirstCallFlag(true);
							}
						}
						AccessTokenInfo at = resp.getAuthorization();
						MeowApp.getInstance().setAccessToken(at.getAccessToken());
						MeowApp.getInstance().setRefreshToken(at.getRefreshToken());
						UserProfileManager.getSingleton().refreshCurrentProfile();
					}

					if (resp != null && resp.getData() != null) {
						event.setData(resp.getData());
					}

					// The auth type saved here decides what autoLogin uses later: "1" maps to
					// loginWithCode, "3" to loginWithAuthId, "6" to loginWithThirdParty, "7" to
					// loginWithAccountPassword and "8" to loginWithAccountToken.
					if (req.getAuthType() != null) {
						AppPrefs.setSignType(Integer.valueOf(req.getAuthType()));
					}
					if (req.getAuthId() != null) {
						AppPrefs.setAuthId(req.getAuthId());
					}
					if (req.getAccessToken() != null) {
						AppPrefs.setAccessToken(req.getAccessToken());
					}

					stopCountdown();

					// Set only after a successful registration.
					AppPrefs.markRegistered();
				}
			}
		} else if (msg.what == 28) {// 上传设备信息
			// On success the device id and app-store value are stored, and a Collect_Device
			// analytics event is sent only when the id is non-empty.
			deviceInfoPending = false;
			ImeiRequest req = (ImeiRequest) b.getSerializable("req");
			DeviceInfoResponse resp = (DeviceInfoResponse) b.getSerializable("resp");
			if (b != null && ret == 0) {
				MeowApp.getInstance().setAppstore(resp.getAppstore());
				MeowApp.getInstance().setDeviceId(resp.getDeviceId());
				if (!StringUtils.isEmpty(resp.getDeviceId())) {
					Map<String, String> properties = new HashMap<>();
					properties.put("device_Id", resp.getDeviceId());
					AnalyticsManager.getInstance().trackEvent(MeowApp.getInstance(), "Collect_Device", properties);
				}
			}
		} else if (msg.what == 7) {// 请求短信验证码
			// Clears feedbackPending, the flag submitFeedback sets when it sends the
			// SendSmsCodeRequest this reply answers. On success, any returned tokens and uid are
			// stored and the 60-second countdown starts.
			feedbackPending = false;
			SendSmsCodeRequest req = (SendSmsCodeRequest) b.getSerializable("req");
			SendSmsCodeResponse resp = (SendSmsCodeResponse) b.getSerializable("resp");

			if (b != null) {
				if (ret == 0) {
					if (resp != null) {
						if (resp.getAuthorization() != null) {
							AccessTokenInfo at = resp.getAuthorization();
							MeowApp.getInstance().setUid(at.getUid());
							MeowApp.getInstance().setAccessToken(at.getAccessToken());
							MeowApp.getInstance().setRefreshToken(at.getRefreshToken());
						}
					}
					startCountdown();
				} else {
					if (req != null) {
						// When there is no response, the event gets an empty info string.
						event.setInfo(resp != null ? resp.getInfo() : "");
					}
				}
			}

		} else if (msg.what == 9) {
			// All four ResetPasswordRequest senders reply here, so both flags are cleared
			// whichever one was pending.
			changePassword = false;
			codeResetPending = false;
			ResetPasswordRequest req = (ResetPasswordRequest) b.getSerializable("req");
			UserDataResponse resp = (UserDataResponse) b.getSerializable("resp");

			if (b != null && req != null && resp != null) {
				event.setInfo(resp.getInfo());
				event.setResponse(resp);
			}

			// The uid and tokens are stored whenever the reply carries them, even when the result
			// is not 0.
			if (resp != null && resp.getData() != null) {
				SignUpData data = resp.getData();
				MeowApp.getInstance().setUid(data.getuId());
			}

			if (resp != null && resp.getAuthorization() != null) {
				AccessTokenInfo at = resp.getAuthorization();
				MeowApp.getInstance().setAccessToken(at.getAccessToken());
				MeowApp.getInstance().setRefreshToken(at.getRefreshToken());
			}

			if (ret == 0) { // 验证码验证
				// The location request runs only when AppUtils reports that notifications are
				// enabled.
				if (AppUtils.isNotificationEnabled()) {
					LocationHelper.requestLocation();
				}
				AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
				if (req != null && !StringUtils.isBlank(req.getPhoneNumber())) {
					if (user != null) {
						user.setPhoneNum(req.getPhoneNumber());
					}
					AppPrefs.setPhoneNumber(req.getPhoneNumber());
				}

				if (req != null && req.getCountryCode() != null) {
					if (user != null) {
						user.setCountryCode(req.getCountryCode());
					}
					AppPrefs.setCountryCode(req.getCountryCode());
				}

				// Reason "1", sent by resetPassword, posts an extra success event with position 5,
				// so listeners waiting on a password change see it. Any other non-null reason
				// stops the countdown, and a null reason does neither.
				if (req != null && req.getReason() != null) {
					if (req.getReason().equalsIgnoreCase("1")) {
						ResultEvent re = new ResultEvent();
						re.setIndex(ret);
						re.setPosition(5);
						EventBus.getDefault().post(re);
					} else {
						stopCountdown();
					}
				}
			}

			// The reason becomes the event data so listeners can tell "0", "1" and "2" apart; req
			// is dereferenced here.
			event.setData(req.getReason());
		} else if (msg.what == 27) {// 上报device
			// On success the match switch is stored. The interval is given in seconds and
			// converted to milliseconds, so 30 becomes 30000; a value of 0 keeps the current
			// interval. Any exception in this branch is swallowed.
			locationPending = false;
			try {
				UpdateDeviceRequest req = (UpdateDeviceRequest) b.getSerializable("req");
				UpdateDeviceResponse resp = (UpdateDeviceResponse) b.getSerializable("resp");
				if (ret == 0 && resp != null) {
					MeowApp.getInstance().setMatchSwitch(resp.getMatchSwitch());
					if (resp.getInterval() != 0) {
						NotifyHandler.setInterval(resp.getInterval() * 1000);
					}
				}
			} catch (Exception e) {}

		} else if (msg.what == 31) {
			configPending = false;
			PollRequest req = (PollRequest) b.getSerializable("req");
			BlankResultResponse resp = (BlankResultResponse) b.getSerializable("resp");

			if (b != null && req != null && resp != null) {
				if (ret == 0) {
					// A successful reply logs the user out locally.
					MeowApp.getInstance().setLoginState(0);
					SessionHelper.logout();
				}
			}
		} else if (msg.what == 142) {
			// A failed reply or a missing response stops the countdown; a successful one leaves it
			// running.
			emailPending = false;
			ReportAccountResponse resp = (ReportAccountResponse) b.getSerializable("resp");

			if (resp != null) {
				if (ret != 0) {
					event.setInfo(resp.getInfo());
					stopCountdown();
				}
			} else {
				stopCountdown();
			}
		} else if (msg.what == 143) {
			pinPending = false;
			EmptyResponse resp = (EmptyResponse) b.getSerializable("resp");

			if (resp != null) {
				if (ret != 0) {
					event.setInfo(resp.getInfo());
				}
			}
		} else if (msg.what == 141) {
			emailVerifyPending = false;
			FeedbackResponse resp = (FeedbackResponse) b.getSerializable("resp");

			if (resp != null) {
				if (ret != 0) {
					event.setInfo(resp.getInfo());
				}
			}
		} else if (msg.what == 196) {
			// Saves the reply's country when it is not blank, then sends its city, coordinates,
			// region and IP straight back through reportCityLocation.
			LocationResponse resp = (LocationResponse) b.getSerializable("resp");

			if(resp != null){
				if(!StringUtils.isBlank(resp.getCountry())){
					AppPrefs.setCountry(resp.getCountry());
				}
				reportCityLocation(resp.getCity(), resp.getCityLatLong(), resp.getRegion(), resp.getUserIP());
			}
		}

		// Every handled code ends here: index is the result and position is the what code.
		event.setIndex(ret);
		event.setPosition(msg.what);
		EventBus.getDefault().post(event);

	}

	/**
	 * Lets the next sign-in or registration go out even if an earlier reply never came back.
	 */
	public void release() {
		signInPending = false;
		registerPending = false;
	}

	/**
	 * Sign type "3". All sign-in methods share signInPending, so only one sign-in of any kind can
	 * be in flight. manual true sends "1", while auto true sends autoType "0", the inverse.
	 */
	public void loginWithAuthId(String id, String token, boolean manual, boolean auto) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setSignType("3");
		req.setAccessToken(token);
		req.setAuthId(id);
		req.setManual(manual ? "1" : "0");
		req.setAutoType(auto ? "0" : "1");
		// Every sign-in request carries the current refresh token from MeowApp.
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
	}

	public void loginWithAccountToken(String accountName, String accessToken, boolean manual, boolean auto) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setSignType("8");
		req.setAccountName(accountName);
		req.setAccessToken(accessToken);
		req.setManual(manual ? "1" : "0");
		req.setAutoType(auto ? "0" : "1");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
	}

	public void loginWithPassword(String accountName, String password, boolean manual, boolean auto) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setSignType("5");
		req.setAccountName(accountName);
		req.setPassword(password);
		req.setManual(manual ? "1" : "0");
		req.setAutoType(auto ? "0" : "1");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
	}

	public void resetPassword(String countryCode, String phoneNumber, String code, String password) {
		if (codeResetPending) {
			return;
		}
		codeResetPending = true;
		ResetPasswordRequest req = new ResetPasswordRequest();
		req.setCountryCode(countryCode);
		req.setPhoneNumber(phoneNumber);
		req.setVerifyCode(code);
		req.setPassword(password);
		req.setReason("1");
		RequestManager.getInstance().request(req, this);
	}

	public void loginWithThirdParty(String oauthToken, String oauthSecret, boolean manual, boolean auto) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setManual(manual ? "1" : "0");
		req.setAutoType(auto ? "0" : "1");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		req.setAuthId(oauthToken);
		req.setAccessToken(oauthSecret);
		req.setSignType("6");
		RequestManager.getInstance().request(req, this);
	}

	public void fetchSwitches() {
		if (configPending) {
			return;
		}
		configPending = true;
		PollRequest req = new PollRequest();
		RequestManager.getInstance().request(req, this);
	}

	public boolean autoLogin() {

		if (RequestManager.isActiveWsClose()) {
			return false;
		}

		String accessToken = MeowApp.getInstance().getRefreshToken();
		String uid = MeowApp.getInstance().getUid();
		if (StringUtils.isBlank(accessToken) || StringUtils.isBlank(uid) || "0".equalsIgnoreCase(uid)) {
			return false;
		}

		int type = AppPrefs.getSignType();
		// Type 1 uses its own if; the chain below has no branch for 1, so only one method ever
		// runs.
		if (type == 1) {
			loginWithCode(AppPrefs.getCountryCode(), AppPrefs.getPhoneNumber(), false, false, "1");
		}
		if (type == 2) {
			loginWithPhonePassword(AppPrefs.getCountryCode(), AppPrefs.getPhoneNumber(), AppPrefs.getPassword(), false, false);
		} else if (type == 6) {
			loginWithThirdParty(AppPrefs.getAuthId(), AppPrefs.getOauthSecret(), false, false);
		} else if (type == 5) {
			loginWithPassword(AppPrefs.getAccountName(), AppPrefs.getPassword(), false, false);
		} else if (type == 7) {
			loginWithAccountPassword(AppPrefs.getAccountName(), AppPrefs.getPassword(), false, false);
		} else if (type == 8) {
			loginWithAccountToken(AppPrefs.getAccountName(), AppPrefs.getAccessToken(), false, false);
		} else if (type == 3) {
			loginWithAuthId(AppPrefs.getAuthId(), AppPrefs.getAccessToken(), false, false);
		}

		return signInPending;
	}

	public void uploadDeviceInfo() {
		// When no upload is needed and a device id is already saved, this posts a success event at
		// position 28 without sending anything, so listeners proceed as if a reply had come.
		if (!MeowApp.getInstance().isDeviceUploadNeeded()
				&& !StringUtils.isBlank(AppPrefs.getSavedDeviceId())) {
			ResultEvent event = new ResultEvent();
			event.setIndex(0);
			event.setPosition(28);
			EventBus.getDefault().post(event);
			return;
		}

		if (deviceInfoPending) {
			return;
		}
		deviceInfoPending = true;
		ImeiRequest req = new ImeiRequest();
		RequestManager.getInstance().request(req, this);
	}

	public void fetchAppConfig() {
		// No pending flag here, so every call sends a request.
		GeolocationRequest req = new GeolocationRequest();
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * type becomes the sign type unchanged; the what 6 branch passes "1" and autoLogin uses it for
	 * sign type 1.
	 */
	public void loginWithCode(String countryCode, String phoneNumber, boolean isManual, boolean needConfirm, String type) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setCode(countryCode);
		req.setManual(isManual ? "1" : "0");
		req.setAutoType(needConfirm ? "0" : "1");
		req.setPhoneNumber(phoneNumber);
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		req.setSignType(type);
		RequestManager.getInstance().request(req, this);
	}

	public void sendVerifyCode(String phone, String countryCode, String password) {
		// A null or empty phone is ignored before the flag is checked. The password argument is
		// sent as the verify code, with reason REASON_BIND.
		if (StringUtils.isNullOrEmpty(phone)) {
			return;
		}
		if (changePassword) {
			return;
		}

		changePassword = true;
		ResetPasswordRequest req = new ResetPasswordRequest();
		req.setCountryCode(countryCode);
		req.setPhoneNumber(phone);
		req.setVerifyCode(password);
		req.setReason(REASON_BIND);
		RequestManager.getInstance().request(req, this);
	}

	public void reportLocation() {
		// locationPending is cleared by the what 27 branch. Latitude and longitude come from
		// prefs, and the location text is added only when it is non-empty. The push token and
		// vendor ride along in the same request.
		if (locationPending) {
			return;
		}
		locationPending = true;
		String deviceId = AppPrefs.getDeviceId();
		String token = MeowApp.getInstance().getRefreshToken();
		String uid = MeowApp.getInstance().getUid();

		String snLat = AppPrefs.getLatitude();
		String snLng = AppPrefs.getLongitude();
		DevicePosition position = new DevicePosition();
		position.setLatitude(snLat);
		position.setLongitude(snLng);
		if (!StringUtils.isNullOrEmpty(AppPrefs.getLocation())) {
			position.setLocation(AppPrefs.getLocation());
		}
		String pushId = PushManager.getSingleton().getToken();
		String pushType = PushManager.getSingleton().getPushVendor();
		UpdateDeviceRequest req = new UpdateDeviceRequest();
		req.setDeviceId(deviceId);
		req.setRefreshToken(token);
		req.setUid(uid);
		req.setPosition(position);
		req.setPushId(pushId);
		req.setPushType(pushType);
		RequestManager.getInstance().request(req, this);

	}

	public void submitFeedback(String countryCode, String phoneNumber, String reason) {
		// The reply, handled under what 7, starts the countdown on success.
		if (feedbackPending) {
			return;
		}
		feedbackPending = true;
		SendSmsCodeRequest req = new SendSmsCodeRequest();
		req.setCode(countryCode);
		req.setPhoneNumber(phoneNumber);
		req.setReason(reason);
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * Sign type "2", which autoLogin replays with the saved country code, phone and password.
	 */
	public void loginWithPhonePassword(String countryCode, String phoneNumber, String password, boolean isManual, boolean needConfirm) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setCode(countryCode);
		req.setManual(isManual ? "1" : "0");
		req.setAutoType(needConfirm ? "0" : "1");
		req.setPhoneNumber(phoneNumber);
		req.setPassword(password);
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		req.setSignType("2");// 手机号登录类型
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * The auth type "6" goes both into the request headers and into the body.
	 */
	public void registerSocialLogin(String nickname, String headImg, String gender, String birthday, String authId, String accessToken, String unionId) {
		if (registerPending) {
			return;
		}
		registerPending = true;
		LoginRequest3 req = new LoginRequest3();
		req.getHeaders().put("auth_type", "6");
		req.setAuthType("6");
		req.setHeadImg(headImg);
		req.setNickname(nickname);
		req.setGender(gender);
		req.setBirthday(birthday);
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		req.setAccessToken(accessToken);
		req.setAuthId(authId);
		req.setUnionId(unionId);
		RequestManager.getInstance().request(req, this);
	}

	public void submitDefaultFeedback(String countryCode, String phoneNumber) {
		submitFeedback(countryCode, phoneNumber, REASON_NONE);
	}

	public void loginWithAccountPassword(String accountName, String password, boolean isManual, boolean needConfirm) {
		if (signInPending) {
			return;
		}
		signInPending = true;
		LoginRequest2 req = new LoginRequest2();
		req.setSignType("7");
		req.setAccountName(accountName);
		req.setPassword(password);
		req.setManual(isManual ? "1" : "0");
		req.setAutoType(needConfirm ? "0" : "1");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
	}

	public void registerWithAccountQuick(String accountName, String randomCode, String nickname,
			String headImage, String gender, String birthday, boolean protocol) {
		if (registerPending) {
			return;
		}
		registerPending = true;
		LoginRequest3 req = new LoginRequest3();
		req.getHeaders().put("auth_type", "8");
		req.setAuthType("8");
		req.setHeadImg(headImage);
		req.setNickname(nickname);
		req.setGender(gender);
		req.setBirthday(birthday);
		req.setAccessToken(randomCode);
		req.setAccountName(accountName);
		req.setIsQuick(protocol ? "1" : "0");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);

		GameEventReporter.getInstance().reportRegister(accountName);
	}

	public void registerWithPhone(String countryCode, String phoneNumber, String nickname, String password,
			String headImg, String gender, String birthday) {
		if (registerPending) {
			return;
		}
		registerPending = true;
		LoginRequest3 req = new LoginRequest3();
		req.getHeaders().put("auth_type", "1");
		req.setAuthType("1");
		req.setCountryCode(countryCode);
		req.setHeadImg(headImg);
		req.setNickname(nickname);
		req.setPassword(password);
		req.setPhoneNumber(phoneNumber);
		req.setGender(gender);
		req.setBirthday(birthday);
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
	}

	public void registerAndSignIn(String account, String password, String nickname, String image, String age) {
		// Gender is fixed to "2" and quick mode to true. The avatar upload starts even if the
		// registration call was dropped as pending.
		registerWithAccountQuick(account, password, nickname, image, "2", age, true);
		uploadFile(image);
	}

	/**
	 * Shared with onFileUploadEvent: pendingFileName marks the latest requested image, and
	 * uploadingFileId marks the upload whose result should update the avatar.
	 */
	private String uploadingFileId = null;
	private String pendingFileName = null;

	private void uploadFile(String path) {
		// A blank path is ignored. A new call replaces pendingFileName, so completion of an
		// earlier download no longer matches and is skipped.
		if (StringUtils.isBlank(path)) {
			return;
		}

		pendingFileName = path;

		FileDownloader.getInstance().download(path, 0, new DownloadListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int rate, String url) {

			}

			@Override
			public void onFail() {

			}

			@Override
			public void onComplete(String localPath, String url) {
				if (StringUtils.isBlank(url)) {
					return;
				}

				if (url.equals(pendingFileName)) {
					// onFileUploadEvent updates the avatar only for a result whose file id equals
					// this value.
					uploadingFileId = localPath;

					FileUploader.getInstance().uploadHeadImage((byte) 1, localPath);
				}
			}
		});
	}

	/**
	 * Auth type "7", carrying the account name and password; the registration is reported right
	 * after the request is queued.
	 */
	public void registerWithAccountPassword(String accountName, String password, String nickname,
			String headImage, String gender, String birthday) {
		if (registerPending) {
			return;
		}
		registerPending = true;
		LoginRequest3 req = new LoginRequest3();
		req.getHeaders().put("auth_type", "7");
		req.setAuthType("7");
		req.setHeadImg(headImage);
		req.setNickname(nickname);
		req.setGender(gender);
		req.setBirthday(birthday);
		req.setPassword(password);
		req.setAccountName(accountName);
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);

		GameEventReporter.getInstance().reportRegister(accountName);
	}

	/**
	 * No pending flag, so every call, including each what 196 reply, sends a new request.
	 */
	public void reportCityLocation(String city, String cityLatLong, String region, String userIP){
		LocationRequest2 req = new LocationRequest2();
		req.setCity(city);
		req.setCityLatLong(cityLatLong);
		req.setRegion(region);
		req.setUserIP(userIP);
		RequestManager.getInstance().request(req, this);
	}

	public void requestAccountRecovery(String email, String reason) {
		// A blank address is ignored. emailPending is cleared by the what 142 branch.
		if (emailPending || StringUtils.isBlank(email)) {
			return;
		}

		emailPending = true;
		ReportAccountRequest req = new ReportAccountRequest();
		req.setAccountName(email);
		req.setReason(reason);
		RequestManager.getInstance().request(req, this);
	}

	public void verifyAccountPin(String email, String password, String pin) {
		// Sends a LoginRequest with reason "1" and the pin; pinPending is cleared by the what 143
		// branch.
		if (pinPending) {
			return;
		}
		pinPending = true;

		LoginRequest req = new LoginRequest();
		req.setAccountName(email);
		req.setPassword(password);
		req.setReason("1");
		req.setPinCode(pin);
		RequestManager.getInstance().request(req, this);
	}

	public void registerWithAuthId(String authId, String accessToken, String nickname,
			String headImage, String gender, String birthday, boolean checked) {
		if (registerPending) {
			return;
		}
		registerPending = true;
		LoginRequest3 req = new LoginRequest3();
		req.getHeaders().put("auth_type", "3");
		req.setAuthType("3");
		req.setHeadImg(headImage);
		req.setNickname(nickname);
		req.setGender(gender);
		req.setBirthday(birthday);
		req.setAccessToken(accessToken);
		req.setAuthId(authId);
		req.setIsQuick(checked ? "1" : "0");
		req.setRefreshToken(MeowApp.getInstance().getRefreshToken());
		RequestManager.getInstance().request(req, this);
		GameEventReporter.getInstance().reportRegister(authId);
	}

	public void registerAndLogin(String authId, String accessToken, String nickname, String headImg, String age) {
		// Same sequence as registerAndSignIn, but through registerWithAuthId.
		registerWithAuthId(authId, accessToken, nickname, headImg, "2", age, true);
		uploadFile(headImg);
	}

	public void requestSmsCode(String countryCode, String phoneNumber) {
		// smsPending is cleared by the what 8 branch, which returns the uid.
		if (smsPending) {
			return;
		}
		smsPending = true;
		SmsCodeRequest req = new SmsCodeRequest();
		req.setCountryCode(countryCode);
		req.setPhoneNumber(phoneNumber);
		RequestManager.getInstance().request(req, this);
	}

	public void verifyEmail(String email, String pinCode, String reason) {
		// A blank address or code is ignored. emailVerifyPending is cleared by the what 141
		// branch.
		if (emailVerifyPending || StringUtils.isBlank(email)
				|| StringUtils.isBlank(pinCode)) {
			return;
		}

		emailVerifyPending = true;
		FeedbackRequest req = new FeedbackRequest();
		req.setEmail(email);
		req.setPinCode(pinCode);
		req.setReason(reason);
		RequestManager.getInstance().request(req, this);
	}

	public void checkUsernameAvailable(String code) {
		// The flag is cleared by the what 11 branch, while the name-used result is read in the
		// what 140 branch.
		if (usernameCheckPending) {
			return;
		}
		usernameCheckPending = true;
		UsernameRequest req = new UsernameRequest();
		req.setUsername(code);
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * Checks an SMS code (command 9, reason 0); the reply's uid tells a known phone (sign in) from a
	 * new one (sign up).
	 */
	public void verifySmsCode(String countryCode, String phoneNumber, String code) {
		// Shares the changePassword flag with verifyCode and verifyPhoneCode, so only one of these
		// checks is in flight at a time.
		verifyResetCode(countryCode, phoneNumber, code);
	}

	/**
	 * Checks the code sent to a phone (command 9).
	 */
	public void verifyCode(String countryCode, String phoneNumber, String code) {
		verifyResetCode(countryCode, phoneNumber, code);
	}

	/**
	 * Binds the phone to the account with the code sent to it (command 9, reason 2).
	 */
	public void verifyPhoneCode(String countryCode, String phoneNumber, String code) {
		// Same request as sendVerifyCode, without its blank-phone check.
		if (changePassword) {
			return;
		}
		changePassword = true;
		ResetPasswordRequest req = new ResetPasswordRequest();
		req.setCountryCode(countryCode);
		req.setPhoneNumber(phoneNumber);
		req.setVerifyCode(code);
		req.setReason(REASON_BIND);
		RequestManager.getInstance().request(req, this);
	}

	/**
	 * A new password for the account of a phone (command 9, then 5 on success).
	 */
	public void resetPasswordByPhone(String countryCode, String phoneNumber, String code, String password) {
		// Guarded by codeResetPending, so it can run while a verifyCode check is pending.
		resetPassword(countryCode, phoneNumber, code, password);
	}

	/**
	 * Sends a code to an e-mail address: reason "1" sign-in or reset, "0" sign-up (command 142).
	 */
	public void requestEmailCode(String email, String reason) {
		requestAccountRecovery(email, reason);
	}

	public void sendEmailVerifyCode(String email, String reason) {
		// Identical to requestEmailCode, sharing emailPending.
		requestAccountRecovery(email, reason);
	}

	/**
	 * Checks the code sent to an e-mail address (command 141).
	 */
	public void verifyEmailCode(String email, String code, String reason) {
		verifyEmail(email, code, reason);
	}

	/**
	 * A new password for the account of an e-mail address, with the code sent to it (command 143).
	 */
	public void resetPasswordByEmail(String email, String password, String code) {
		verifyAccountPin(email, password, code);
	}

	/**
	 * Signs in with an e-mail address and the code sent to it (command 3).
	 */
	public void loginWithEmail(String email, String code, boolean manual, boolean auto) {
		// The code is sent as the password with sign type "7", so after success it is the value
		// saved by AppPrefs.setPassword.
		loginWithAccountPassword(email, code, manual, auto);
	}

	/**
	 * Signs in with a Google account (its e-mail and id token) as a third-party sign-in (command 3).
	 */
	public void loginWithGoogle(String email, String token, boolean manual, boolean auto) {
		loginWithThirdParty(email, token, manual, auto);
	}

	/**
	 * Signs in with a Facebook account (its id and access token) as a third-party sign-in (command 3).
	 */
	public void loginWithFacebook(String id, String token, boolean manual, boolean auto) {
		loginWithThirdParty(id, token, manual, auto);
	}

	/**
	 * Registers a Google account with its name, picture and birth year (command 4).
	 */
	public void registerWithGoogle(String email, String token, String nickname, String picture, String birthday) {
		// Gender is fixed to "2" and no union id is sent.
		registerSocialLogin(nickname, picture, "2", birthday, email, token, null);
	}

	public void registerWithFacebook(String id, String token, String nickname, String picture, String birthday) {
		// Same request shape as registerWithGoogle.
		registerSocialLogin(nickname, picture, "2", birthday, id, token, null);
	}

	public String getCountryCode(Context context) {
		// Each array entry is split at commas into code and region, and the region is compared
		// case-insensitively with the default locale's country. For a locale country "FR" and an
		// entry "33,FR", the result is "33". The first match wins, an empty string comes back when
		// nothing matches, and an entry with no comma throws ArrayIndexOutOfBoundsException.
		String strCountryID = "";
		String CountryID = Locale.getDefault().getCountry();
		ULog.logLine("ssCountryID--->>>" + CountryID);

		String[] arrCountryCode = context.getResources().getStringArray(R.array.CountryCodes);

		for (int i = 0; i < arrCountryCode.length; i++) {
			String[] arrMap = arrCountryCode[i].split(",");
			if (arrMap[1].equalsIgnoreCase(CountryID)) {
				strCountryID = arrMap[0];
				break;
			}
		}

		return strCountryID;
	}

}
