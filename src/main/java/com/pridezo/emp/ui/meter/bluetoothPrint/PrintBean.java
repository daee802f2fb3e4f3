/*
 * One printable line: its text plus big, center and mark flags; all three flags start false and
 * content starts null until set.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

/**
 * Description:打印的一行：内容及是否大字、居中、加标记
 */
public class PrintBean {
    private String content;
    private boolean big;
    private boolean center;
    private boolean mark;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }
}
