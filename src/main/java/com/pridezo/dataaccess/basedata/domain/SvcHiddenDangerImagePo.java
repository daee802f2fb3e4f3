/*
 * Holds one row of svc_hidden_danger_image, a hidden-danger photo linked by hiddenDangerId and
 * hiddenTakeStepsId. Lombok @Getter and @Setter on the class generate accessors for every instance
 * field. Unlike the work-order image types, the image id here is a String.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
public class SvcHiddenDangerImagePo extends BasePo {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_ALIAS = "SvcHiddenDangerImage";
	public static final String TABLE_NAME = "svc_hidden_danger_image";
	
	//columns START
	private String hiddenDangerImageId;
	private String hiddenDangerId;
	// 采取步骤ID
	private String hiddenTakeStepsId;
	//用图片的文字说明，拍照的页面在这个地方定义，即暂存隐患图片时传的标签名称（拍照的时候输入的文字标签，多个是“#”拼接）
	private String labelContent;
	private String imageSummary;
	private Integer checkState;
	private Date createTime;
	//columns END

	// 隐患日志ID
	private String hiddenDangerLogCodeId;

}
