/*
 * Profile with public fields, nested in ReportUserRequest; Gson uses the field names as JSON keys.
 */
package com.brarano.app.net.message;

public class UserProfile {

	public String name; //用户名称
    public String oid;
    public String mid;
    public String desc; //用户简介
}
