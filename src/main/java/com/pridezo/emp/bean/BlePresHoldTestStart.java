/*
 * Holds the start reading of a pressure-hold test under the field pres_hold_start_test: a
 * timestamp, a start value, a signal strength and a mode string.
 */
package com.pridezo.emp.bean;

public class BlePresHoldTestStart {

    /**
     * pres_hold_start_test : {"tmst":298615658,"start":176.13,"powervalue":0,"mode":"rh"}
     */

    private PresHoldStartTestBean pres_hold_start_test;

    /**
     * As in the end-test holder, the accessor name Pres_hold_test_start differs from the field
     * name pres_hold_start_test, so the property name derived from these methods is not the field
     * name.
     */
    public PresHoldStartTestBean getPres_hold_test_start() {
        return pres_hold_start_test;
    }

    public void setPres_hold_test_start(PresHoldStartTestBean pres_hold_start_test) {
        this.pres_hold_start_test = pres_hold_start_test;
    }

    /**
     * This nested class is static, so it can be created without an outer BlePresHoldTestStart
     * instance.
     */
    public static class PresHoldStartTestBean {
        /**
         * tmst : 298615658
         * start : 176.13
         * powervalue : 0
         * mode : rh
         */

        private long tmst;
        private double start;
        /**
         * powervalue is a boxed Integer and stays null when unset, while the primitives tmst and
         * start default to 0.
         */
        private Integer powervalue;
        private String mode;

        public long getTmst() {
            return tmst;
        }

        public void setTmst(long tmst) {
            this.tmst = tmst;
        }

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public Integer getPowervalue() {
            return powervalue;
        }

        public void setPowervalue(Integer powervalue) {
            this.powervalue = powervalue;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
