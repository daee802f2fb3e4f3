/*
 * Extends CustomerPo with a label name, a list of FamilyRolesInfoPo family members and an ordered
 * set of label IDs. All three are marked ContentValueKey(ignore = true), unlike the inherited
 * fields.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 客户信息的实体 Customer
 *
 */
public class EmpCustomerPo extends CustomerPo {

    /**
     * 客户标签名称
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String customerLabelName;

    /**
     * 家庭成员列表
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<FamilyRolesInfoPo> memberOfFamilyList;

    /**
     * 客户标签ID列表
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Set<String> customerLabelIds = new LinkedHashSet<>();

    public String getCustomerLabelName() {
        return customerLabelName;
    }

    public void setCustomerLabelName(String value) {
        this.customerLabelName = value;
    }

    public List<FamilyRolesInfoPo> getMemberOfFamilyList() {
        return memberOfFamilyList;
    }

    public void setMemberOfFamilyList(List<FamilyRolesInfoPo> memberOfFamilyList) {
        this.memberOfFamilyList = memberOfFamilyList;
    }

    public Set<String> getCustomerLabelIds() {
        return customerLabelIds;
    }

    /**
     * Replaces the set outright and may set it to null; addCustomerLabelIds rebuilds an empty set
     * in that case.
     */
    public void setCustomerLabelIds(Set<String> customerLabelIds) {
        this.customerLabelIds = customerLabelIds;
    }

    /**
     * Adds each given ID in order, dropping repeats while the set is a LinkedHashSet: with {a},
     * adding b and a gives {a, b}. Passing no arguments adds nothing, and an explicit null array
     * makes Arrays.asList throw.
     */
    public void addCustomerLabelIds(String... customerLabelIds) {
        if (this.customerLabelIds == null) {
            this.customerLabelIds = new LinkedHashSet<>();
        }
        this.getCustomerLabelIds().addAll(Arrays.asList(customerLabelIds));
    }

}
