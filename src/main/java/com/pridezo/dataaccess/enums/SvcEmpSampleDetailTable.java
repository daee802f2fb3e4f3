/*
 * Names the columns of an employee sample-detail table; toString returns the stored column name,
 * for example "sample_detail_id", instead of the constant name.
 */
package com.pridezo.dataaccess.enums;

public enum SvcEmpSampleDetailTable {

    SAMPLE_DETAIL_ID("sample_detail_id"),
    SAMPLE_ID("sample_id"),
    MATERIAL_ID("material_id"),
    EMP_ID("emp_id"),
    AMOUNT("amount"),
    UPDATE_TIME("update_time");


    @Override
    public String toString() {
        return String.valueOf(this.field);
    }

    SvcEmpSampleDetailTable(String field) {
        this.field = field;
    }

    private String field;

}
