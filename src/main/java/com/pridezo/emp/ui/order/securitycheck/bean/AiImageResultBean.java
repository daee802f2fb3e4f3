/*
 * Holds one image recognition result: the image id and a list of danger items found in it. Each
 * item carries six string fields: steelCode, first, second, third, dangerCode and message. Both
 * outer fields start null and are plain get and set pairs.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

import java.util.List;

/**
 * 图片识别结果
 */

public class AiImageResultBean {

    /**
     * 隐患项
     */
    public class AiImageRessultItemBean {
        /**
         * AiImageRessultItemBean is a non-static inner class, so an item can only be created
         * through an enclosing AiImageResultBean instance.
         */
        private String steelCode;
        private String third;
        private String second;
        private String first;
        private String dangerCode;
        private String message;

        public String getSteelCode() {
            return steelCode;
        }

        public void setSteelCode(String steelCode) {
            this.steelCode = steelCode;
        }

        public String getThird() {
            return third;
        }

        public void setThird(String third) {
            this.third = third;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getDangerCode() {
            return dangerCode;
        }

        public void setDangerCode(String dangerCode) {
            this.dangerCode = dangerCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 图片id
     */
    private String imgId;

    /**
     * 隐患集合
     */
    private List<AiImageRessultItemBean> dangerList;

    /**
     * Returns the stored list reference itself, which stays null until setDangerList is called.
     */
    public List<AiImageRessultItemBean> getDangerList() {
        return dangerList;
    }

    public void setDangerList(List<AiImageRessultItemBean> dangerList) {
        this.dangerList = dangerList;
    }

    /**
     * imgId is written only through setImgeId, and this returns null until that call.
     */
    public String getImgId() {
        return imgId;
    }

    public void setImgeId(String imgId) {
        this.imgId = imgId;
    }
}
