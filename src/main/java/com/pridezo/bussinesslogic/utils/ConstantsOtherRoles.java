/*
 * Holds shared string keys: two for other-role data sets, lessee and family, and one for a list
 * type.
 */
package com.pridezo.bussinesslogic.utils;

public class ConstantsOtherRoles {

    //租户信息
    public static final String OTHER_ROLES_LESSEE_INFO_DATA = "otherRolesLesseeInfoData"; 

    //家属信息
    public static final String OTHER_ROLES_FAMILY_INFO_DATA = "otherRolesFamilyInfoData";

    public static final String LIST_TYPE = "list_type";

}
