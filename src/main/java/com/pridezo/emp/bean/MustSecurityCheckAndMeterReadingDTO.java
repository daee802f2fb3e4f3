/*
 * Carries a list of big-class ids as boxed Integers, and the list starts null.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class MustSecurityCheckAndMeterReadingDTO {

    /**
     * 大类
     */
    public List<Integer> bigClassIds;

}
