/*
 * Stores objects as JSON files whose bytes pass through CodecUtils.encode, at paths given by
 * MediaCache.getFilePath(index, name), and reads them back by decoding and parsing. Every public
 * method is synchronized on the class, so a put cannot interleave with a read or remove. Any read
 * failure comes back as null.
 */
package com.brarano.app.data;

import com.brarano.app.util.CodecUtils;
import com.brarano.app.util.GsonUtil;

import java.io.File;

public class FileCache {

	private static void createFile(int index, String name) {

		File file = new File(MediaCache.getFilePath(index, name));
		try {
			file.createNewFile();
		} catch (Exception e) {
		}
	}

	public static synchronized void remove(int index, String name) {
		String filename = MediaCache.getFilePath(index, name);
		deleteFile(filename);
	}

	public static synchronized void put(int index, String name, Object object) {
		if (null == name || name.length() == 0 || null == object) {
			return;
		}

		// The old file is deleted and an empty one created before writing, so if encode returns
		// null the entry is left as an empty file.
		remove(index, name);

		String content = GsonUtil.toJson(object);// 对象 转换为json

		if (null != content && content.length() > 0) {
			createFile(index, name);
			
			byte[]  contentBuf1=null;
			contentBuf1 = CodecUtils.encode(content.getBytes(), 0);
		
			if (null != contentBuf1) {
				
				String fileName = MediaCache.getFilePath(index, name);
				FileUtils.writeFile(fileName, contentBuf1);
			}
		}

	}

	public static synchronized String readString(String path) {
		byte[] buf = FileUtils.readFile(path);

		if (null != buf) {

			try {

				// A decode failure or exception returns null rather than throwing.
				byte [] buf1 = CodecUtils.decode(buf, 0);
				if(null!=buf1)
				{
					return new String(buf1);	
				}
			} catch (Exception exception) {
			}
		}

		return null;
	}

	public static synchronized Object getObject(int index, String name,
			Class<?> cls) {
		String fileName = MediaCache.getFilePath(index, name);
		return readObject(fileName,cls);
	}

	/**
	 * Returns null when FileUtils.readFile gives null, when decoding fails, or when parsing
	 * throws.
	 */
	public static synchronized Object readObject(String path, Class<?> cls) {
		byte[] buf = FileUtils.readFile(path);

		if (null != buf) {

			try {
				byte [] buf1 = CodecUtils.decode(buf, 0);
				if(null!=buf1)
				{
					return GsonUtil.parseObject(new String(buf1), cls);	
				}
					
			} catch (Exception exception) {
			}
		}

		return null;
	}

	private static void deleteFile(String path) {
		if (null == path || "".equals(path)) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

	}
	
	

}
