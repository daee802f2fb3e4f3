/*
 * Labels the six after-sale photo categories with codes 20 through 25. The instance getter returns
 * one constant's label, and the static overload maps a raw integer code back to its label.
 */
package com.pridezo.dataaccess.enums;

public enum AfterSaleServiceImageType {
    machine_unboxing(20, "机器开箱图片"),
    complete_nameplate(21, "完工、铭牌照片"),
    before_homework(22, "作业前照片"),
    during_homework(23, "作业中照片"),
    complete_homework(24, "作业完成照片"),
    refund(25, "退货照片");

    private Integer code;
    private String description;

    AfterSaleServiceImageType(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Walks the constants in order and compares each one's code, unboxed from Integer, by value.
     * For example, 22 yields the "before work" label. Any code outside 20–25, such as 0 or 26,
     * returns an empty string rather than null.
     */
    public static String getDescription(int type) {
        if (type == AfterSaleServiceImageType.machine_unboxing.getCode()){
            return AfterSaleServiceImageType.machine_unboxing.getDescription();
        } else if (type == AfterSaleServiceImageType.complete_nameplate.getCode()){
            return AfterSaleServiceImageType.complete_nameplate.getDescription();
        } else if (type == AfterSaleServiceImageType.before_homework.getCode()){
            return AfterSaleServiceImageType.before_homework.getDescription();
        } else if (type == AfterSaleServiceImageType.during_homework.getCode()){
            return AfterSaleServiceImageType.during_homework.getDescription();
        } else if (type == AfterSaleServiceImageType.complete_homework.getCode()){
            return AfterSaleServiceImageType.complete_homework.getDescription();
        } else if (type == AfterSaleServiceImageType.refund.getCode()){
            return AfterSaleServiceImageType.refund.getDescription();
        } else {
            return "";
        }
    }
}
