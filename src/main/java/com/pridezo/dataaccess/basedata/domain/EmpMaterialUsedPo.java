/*
 * Subclass of MaterialUsedPo that adds no fields or methods of its own.
 */
package com.pridezo.dataaccess.basedata.domain;

public class EmpMaterialUsedPo extends MaterialUsedPo {
}
