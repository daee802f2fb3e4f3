/*
 * Column names of an employee sample table, each returned by toString, so EMP_SAMPLE_ID prints as
 * "emp_sample_id".
 */
package com.pridezo.dataaccess.enums;

public enum SvcEmpSampleTable {

    EMP_SAMPLE_ID("emp_sample_id"),
    EMP_ID("emp_id"),
    SAMPLE_NAME("sample_name"),
    UPDATE_TIME("update_time");

    private String fieldName;

    SvcEmpSampleTable(String fieldName) {
        this.fieldName = fieldName;
    }

    public String toString() {
        return String.valueOf(this.fieldName);
    }
}
