package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

public class HiddenMaintainBean implements Serializable{
    public String hiddenDangerId;
    public Integer hiddenDangerAttach;// 0不限定0天（立即整改）、 1.限定7天   2.、限定15天   3.限定30天
    /**
     * A new bean reads 0, in progress; HiddenDangerListVo codes the same status as 1 and 2.
     */
    public int improveStatus;//整改状态    0整改中   1已整改
    public Date limitChangeDate;//限定整改日期
    public Date findDate;//隐患发现时间
    public String hiddenDangerContent;//隐患内容
    public String hiddenDangerDesc;//隐患描述
    public int hiddenDangerType;
    public boolean isSelect;//是否选中（用于隐患告知界面）
}
