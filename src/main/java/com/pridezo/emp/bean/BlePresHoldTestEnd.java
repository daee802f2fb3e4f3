/*
 * Holds the end reading of a pressure-hold test under the field pres_hold_end_test: a timestamp,
 * an end value and a mode string, each reached through getters and setters.
 */
package com.pridezo.emp.bean;

public class BlePresHoldTestEnd {
    private PresHoldEndTestBean pres_hold_end_test;

    /**
     * The accessors are named Pres_hold_test_end while the field is pres_hold_end_test, so the
     * property name derived from these methods differs from the field name.
     */
    public PresHoldEndTestBean getPres_hold_test_end() {
        return pres_hold_end_test;
    }

    public void setPres_hold_test_end(PresHoldEndTestBean pres_hold_end_test) {
        this.pres_hold_end_test = pres_hold_end_test;
    }

    public static class PresHoldEndTestBean {


        /**
         * tmst : 98795354660
         * end : 336.55
         * mode : rh
         */

        private long tmst;
        private double end;//结束值
        /**
         * mode is a free string with no allowed-value check.
         */
        private String mode;

        public long getTmst() {
            return tmst;
        }

        public void setTmst(long tmst) {
            this.tmst = tmst;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
