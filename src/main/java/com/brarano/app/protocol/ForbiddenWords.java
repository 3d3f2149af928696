/*
 * Fetches the forbidden-word list and regroups it by key. ForbiddenWordsRequest issues a GET,
 * adding ts as a query parameter when set, logs the raw reply and parses it with Gson into
 * ForbiddenWordsResponse. getMapWords then combines two parts of the parsed data: the mgc list of
 * words, each tagged with a level id, and the lvCfg map from a key to comma-separated level ids.
 * From these it builds a map from each key to the words of all its levels.
 */
package com.brarano.app.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.MapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForbiddenWords {
	public static class ForbiddenWordsRequest extends BaseRequest {

		private static final long serialVersionUID = -1345257510031005758L;
		private String ts;

		public ForbiddenWordsRequest() {
			super();
			setCommandId(202);
		}

		@Override
		public String getUrl() {

			// A null or empty ts leaves the bare URL; otherwise ts is appended exactly as stored.
			return ApiUrls.FORBIDDEN_WORDS_URL
					+ (TextUtils.isEmpty(getTs()) ? "" : ("?ts=" + getTs()));
		}

		@Override
		public int getMethod() {
			return HTTP_GET;
		}

		@Override
		public Object dePackage(String data) {
			ULog.log("server forbidden words: " + data);
			Gson gson = new Gson();
			return gson.fromJson(data, ForbiddenWordsResponse.class);
		}

		@Override
		public String getHttpEntity() {
			return null;
		}

		@Override
		public String getContentType() {
			return null;
		}

		public String getTs() {
			return ts;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

	}

	public static class ForbiddenWordsResponse extends BaseResponse {

		private static final long serialVersionUID = 703940548641949110L;

		public String getTs() {
			return ts;
		}

		private String ts;
		private ForbiddenWordsData data;

		/**
		 * Example: lvCfg {"k":"1,2"} with words (1,"a"), (2,"b") and (3,"c") gives
		 * {"k":["a","b"]}. A level listed twice, as in "1,1", adds its words twice.
		 */
		public HashMap<String, String[]> getMapWords() {
			HashMap<String, String[]> words = new HashMap<>();
			// Returns an empty map, never null, when data, lvCfg or the word list is missing or
			// empty.
			if (data != null
					&& !MapUtil
							.isEmpty(data.mapLevelWords)
					&& !ArrayUtils.isEmpty(data.words)) {

				for (Map.Entry<String, String> entry : data.mapLevelWords
						.entrySet()) {
					String key = entry.getKey();
					String values = entry.getValue();
					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(values)) {
						String[] levelIds = values.split(",");

						ArrayList<String> mapWords = null;

						// String.split drops trailing empty strings, so a value made only of
						// commas, such as ",", splits to an empty array. The whole value is then
						// matched as one level id.
						if (ArrayUtils.isEmpty(levelIds)) {
							mapWords = getForbiddenWords(values, data.words);

						} else {
							mapWords = new ArrayList<>();
							for (int i = 0; i < levelIds.length; i++) {
								String levelId = levelIds[i];
								ArrayList<String> tempMapWords = getForbiddenWords(
										levelId, data.words);
								if (tempMapWords != null
										&& tempMapWords.size() > 0) {
									mapWords.addAll(tempMapWords);
								}
							}

						}

						// Keys whose levels matched no word are left out of the result instead of
						// mapping to an empty array.
						if (!ListUtil.isEmpty(mapWords)) {
							String[] tempWords = new String[mapWords.size()];
							mapWords.toArray(tempWords);
							words.put(key, tempWords);
						}

					}

				}
			}

			return words;
		}

		private ArrayList<String> getForbiddenWords(String levelId,
				ForbiddenWord[] words) {
			// An empty id, as produced by "1,,2", yields null, and the caller skips it. Matching
			// uses exact equals, so " 2" with a space does not match level "2".
			if (TextUtils.isEmpty(levelId)) {
				return null;
			}
			ArrayList<String> mapWords = new ArrayList<>();
			for (ForbiddenWord word : words) {
				if (levelId.equals(word.lvId)) {
					mapWords.add(word.keyDesc);
				}
			}

			return mapWords;
		}
	}

	public class ForbiddenWordsData implements Serializable {

		private static final long serialVersionUID = -5263338532399278447L;
		@SerializedName("mgc")
		private ForbiddenWord[] words;
		@SerializedName("lvCfg")
		private HashMap<String, String> mapLevelWords = null;

	}

	private class ForbiddenWord {
		public String lvId;// 等级id
		public String keyDesc;// 屏蔽字内容

	}
}
