/*
 * Holds an app update description; texts is transient, so Java serialization and Gson both skip
 * it.
 */
package com.brarano.app.protocol;

import java.io.Serializable;
import java.util.HashMap;

public class AppUpdateInfo implements Serializable{
	
	public String version;       //版本号
	public String changeLog;
	public String packageUrl;
	public String isForce;
	public transient HashMap<String, String> texts;

}
