/*
 * Describes one element of a model: its id, name, description, score and icon path, plus a flag
 * that marks it as a module item or an option, with a matching flag description. Every field is a
 * String, the score included, so a numeric score has to be parsed before any arithmetic.
 */
package com.pridezo.emp.bean;

public class ModelElementBean {

	private String modelElementId;// 模块项Id,示例：001
	private String modelElementName;//模块项名称示例：性别
	private String modelElementDesc;//模块项描述，示例：男
	private String modelElementScore;//模块项分数，示例：0
	private String iconUrl;//图标路径
	private String identifyFlag;//模块项标识,示例：0 模块项，1 选项
	private String identifyFlagDesc;//模块项描述，示例：模块项，选项


	public String getModelElementId() {
		return modelElementId;
	}

	public void setModelElementId(String modelElementId) {
		this.modelElementId = modelElementId;
	}

	public String getModelElementName() {
		return modelElementName;
	}

	public void setModelElementName(String modelElementName) {
		this.modelElementName = modelElementName;
	}

	public String getModelElementDesc() {
		return modelElementDesc;
	}

	public void setModelElementDesc(String modelElementDesc) {
		this.modelElementDesc = modelElementDesc;
	}

	public String getModelElementScore() {
		return modelElementScore;
	}

	public void setModelElementScore(String modelElementScore) {
		this.modelElementScore = modelElementScore;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * identifyFlag and identifyFlagDesc are set independently, and nothing here keeps the
	 * description in step with the flag.
	 */
	public String getIdentifyFlag() {
		return identifyFlag;
	}

	public void setIdentifyFlag(String identifyFlag) {
		this.identifyFlag = identifyFlag;
	}

	public String getIdentifyFlagDesc() {
		return identifyFlagDesc;
	}

	public void setIdentifyFlagDesc(String identifyFlagDesc) {
		this.identifyFlagDesc = identifyFlagDesc;
	}
}
