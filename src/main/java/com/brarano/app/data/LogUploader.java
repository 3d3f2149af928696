/*
 * Uploads local log files and deletes each file once its upload reply arrives. requestUpload
 * returns at once on gprs or edge networks; otherwise it captures the log directory and the app
 * version and posts message 61 to the async thread. Handling 61 there lists the regular files
 * whose path ends in "txt", sorts them and sends at most ten upload requests with this handler as
 * callback. Each reply, code 1, queues message 62, which deletes the file named in the request.
 * All of this work runs in onAsynThread, and onMainThread does nothing.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.network.RequestManager;
import com.brarano.app.protocol.PlainResponse2;
import com.brarano.app.protocol.UploadRequest;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.DeviceInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

public class LogUploader extends BaseHandler {
	private static LogUploader instance = new LogUploader();

	private LogUploader() {

	}

	public static LogUploader getInstance() {
		return instance;
	}

	public void requestUpload() {
		String networkType = DeviceInfo.getNetworkType();
		if ("gprs".equals(networkType) || "edge".equals(networkType)){
			return;
		}
		Bundle b = new Bundle();
		// Directory and version are read on the caller's thread and carried in the bundle, so the
		// async handler needs neither.
		b.putString("dir", MediaCache.getTypeDir(7));
		b.putString("ver", DeviceInfo.getVersionName());
		Message m = new Message();
		m.what = 61;
		m.setData(b);
		sendToAsynThread(m);
	}

	@Override
	public void onMainThread(Message msg) {
	}

	@Override
	public void onAsynThread(Message msg) {
		Bundle b = msg.getData();
		switch (msg.what) {
		case 61:
			String dir = b.getString("dir");
			String version = b.getString("ver");

			if (dir == null  || version==null) {
				return;
			}

			File file = new File(dir);
			if (!file.exists()) {
				return;
			}

			File[] attachedFile = file.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					// Accepts only non-directory entries whose path ends in "txt".
					if (file.getName().equals(".") || 
							file.getName().equals("..") || 
							file.isDirectory()) {
						return false;
					}
					if (file.getPath()!=null && file.getPath().endsWith("txt")) {
						return true;
					}
					return false;
				}
			});

			if (attachedFile == null || attachedFile.length == 0) {
				return;
			}

			int nCount = attachedFile.length;
			String[] logfiles = new String[attachedFile.length];
			String[] paths = new String[attachedFile.length];
			for (int ii = 0; ii < nCount; ++ii) {
				logfiles[ii] = attachedFile[ii].getName();
				paths[ii] = attachedFile[ii].getAbsolutePath();
			}
			// Names and paths are sorted separately but in the same descending order; since every
			// file shares one directory, index ii still pairs a name with its path. With a.txt and
			// b.txt, b.txt comes first.
			Arrays.sort(logfiles,Collections.reverseOrder());
			Arrays.sort(paths,Collections.reverseOrder());
			// 每次最多上传 10 个日志文件
			int uploadCount = logfiles.length>10?10:logfiles.length;
			for (int ii = 0; ii < uploadCount; ++ii) {
				UploadRequest req = new UploadRequest();
				req.setUpyun(true);
				req.setFileName(paths[ii]);
				// The remote key combines the version, the trimmed channel id, the category
				// MediaCache.classifyException gives for the name, and the name itself.
				req.setSAVE_KEY("/Meow/"+ version + "_" + AppUtils.getChannelId().trim() + "/" + MediaCache.classifyException(logfiles[ii]) +"/"+ logfiles[ii]);
				req.setAPI_KEY("UPYUN_API_KEY_PLACEHOLDER");
				req.setBUCKET("android-crash-logs");
				RequestManager.getInstance().buildCashFileFormRequest(req, this);

				// The sleep runs after even indices, so ten uploads give five 50 ms pauses.
				if (ii%2 == 0) {
					try {
						Thread.sleep(50);
					} catch (Exception e) {
					}
				}
			}
			break;
		case 62:
			String filepath = b.getString("file");
			if (filepath==null || filepath.length()==0) {
				return;
			}
			file = new File(filepath);
			if (!file.exists()) {
				return;
			}
			file.delete();
			break;
		// The upload reply queues message 62 for the request's file path, so deletion goes through
		// the same async handler.
		case 1:
			// 上传完成后删除本地日志文件
			UploadRequest req = (UploadRequest) b.getSerializable("req");
			PlainResponse2 resp = (PlainResponse2) b.getSerializable("resp");
			if (b != null) {
				Bundle success = new Bundle();
				success.putString("file", req.getFileName());
				Message message = new Message();
				message.setData(success);
				message.what = 62;
				sendToAsynThread(message);
			}
			break;
		default:
			break;

		}
	}
}
