/*
 * Public-field holder for one large image: its path, its description and a creation time kept as a
 * string.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BigPicBean implements Serializable {

	/**
	 * 大图路径
	 */
	public String imgPath;

	/**
	 * 大图描述
	 */
	public String summary;
	
	public String createTime;

}
