/*
 * Public-field holder for an app version check result: a new-version flag, download link, internal
 * and external version numbers, update text and a force-update flag.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable{

	/**
	 * 是否有新版本
	 */
	public String haveNew;
	/**
	 * 下载地址
	 */
	public String updateUrl;
	/**
	 * 对内版本号
	 */
	public int internalVersionNo;
	/**
	 * 对外版本号
	 */
	public String versionNo;
	/**
	 * 更新描述
	 */
	public String updateDescription;
	/**
	 * 是否强制更新
	 */
	public String forceUpdateFlag;

}
