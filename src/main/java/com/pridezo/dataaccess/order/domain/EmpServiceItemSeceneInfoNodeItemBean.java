/*
 * Adds two lists to a node item row, the selectable options and the image beans, and defines
 * SelectData, an option that orders by its stored value.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemPo;
import java.util.List;

/**
 * 现场流程节点项，带选项列表与图片
 */
public class EmpServiceItemSeceneInfoNodeItemBean extends ServiceItemSeceneInfoNodeItemPo {

    /**
     * Starts null, unlike imageBeans.
     */
    private List<SelectData> selecList;
    /**
     * Starts as an empty ArrayList, so getImageBeans returns a list that can be added to without a
     * null check unless setImageBeans(null) has been called.
     */
    private List<EmpServiceItemSeceneInfoNodeItemImgeBean> imageBeans = new java.util.ArrayList<>();

    public List<SelectData> getSelecList() {
        return selecList;
    }

    public void setSelecList(List<SelectData> selecList) {
        this.selecList = selecList;
    }

    public List<EmpServiceItemSeceneInfoNodeItemImgeBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageBeans(List<EmpServiceItemSeceneInfoNodeItemImgeBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    /**
     * One option of a select item, parsed from optionData: n is the stored value, v the shown text.
     * Options sort by n.
     */
    public static class SelectData implements Comparable<SelectData> {
        private String n;
        private String v;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        @Override
        public int compareTo(SelectData other) {
            // A null n counts as the empty string, so options without a value sort first.
            String a = n == null ? "" : n;
            String b = other.n == null ? "" : other.n;
            // This is string order, not numeric order: "10" sorts before "9" because '1' comes
            // before '9'.
            return a.compareTo(b);
        }
    }

}
