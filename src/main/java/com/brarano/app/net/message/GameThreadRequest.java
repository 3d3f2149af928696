/*
 * Posts tid, gid, gameType and fid to GAME_THREAD_URL by serializing the request object itself,
 * and decodes the reply into GameThreadResponse. Each field is set on its own, so no call order is
 * needed.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class GameThreadRequest extends BaseRequest {

	private static final long serialVersionUID = 5346761993275090285L;

	private String tid;
	private String gid;
	private String gameType;
	private String fid;

	public GameThreadRequest() {
		this.setCommandId(87);
	}

	@Override
	public Object dePackage(String json) {
		GameThreadResponse response = new Gson().fromJson(json,
				GameThreadResponse.class);
		return response;
	}

	public String getFid() {
		return fid;
	}

	public String getGameType() {
		return gameType;
	}

	public String getGid() {
		return gid;
	}

	@Override
	public String getHttpEntity() {
		// Gson writes each instance field under its Java name and skips those still null, so only
		// values that were set appear. The static serialVersionUID is never written.
		return new Gson().toJson(this);
	}

	public String getTid() {
		return tid;
	}

	@Override
	public String getUrl() {
		return ApiUrls.GAME_THREAD_URL;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

}
