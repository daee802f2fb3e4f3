/*
 * Catalogue of hazard kinds found on gas appliances and hoses, coded "1" to "21" as strings. Each
 * description is a hyphen-separated path giving the hazard category, then the device, then the
 * specific problem. Merchant variants prepend an extra segment. There is no reverse lookup here,
 * so turning a code back into a constant means scanning values() and comparing getmCode().
 */
package com.pridezo.dataaccess.enums;

public enum DeviceAndHiddenType {
    /**
     * Codes 1–3 cover water heaters and heating stoves together, while 8–11 split the same
     * problems per device.
     */
    Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE("1","设备隐患-热水器/采暖炉-使用直排热水器"),
    Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR("2","设备隐患-热水器/采暖炉-超期使用（8年）"),
    Hidden_HEATER_AND_HEATING_NO_BALANCED("3","设备隐患-热水器/采暖炉-非平衡式燃气热水器在浴室内"),
    Hidden_GAS_NO_FLAMEOUT_PROTECTION("4","设备隐患-燃气灶-无熄火保护装置/熄火保护装置失效"),
    Hidden_GAS_LIMIT_8_YEAR("5","设备隐患-燃气灶-超期使用（8年）"),
    Hidden_ALARM_LIMIT_5_YEAR("6","设备隐患-报警器-超期使用（5年）"),
    Hidden_HOSE_LIMIT_18_YEAR("7","管道隐患-软管-年限超期（18个月）"),
    HIDDEN_HEATING_LIMIT_8_YEAR("8","设备隐患-采暖炉-超期使用（8年）"),
    Hidden_HEATER_DIRECT_DISCHARGE("9","设备隐患-热水器-使用直排热水器"),
    Hidden_HEATER_LIMIT_8_YEAR("10","设备隐患-热水器-超期使用（8年）"),
    Hidden_HEATER_NO_BALANCED("11","设备隐患-热水器-非平衡式燃气热水器在浴室内"),
    HIDDEN_HOSE_GAS_LIMIT_18_MONTH("12","管道隐患-软管-灶具胶管年限超期（18个月）"),
    HIDDEN_HOSE_HEATER_LIMIT_18_MONTH("13","管道隐患-软管-热水器胶管年限超期（18个月）"),
    HIDDEN_HOSE_HEATING_LIMIT_18_MONTH("14","管道隐患-软管-采暖炉胶管年限超期（18个月）"),
    /**
     * Codes 15–21 repeat resident hazards with a leading merchant segment in the label, so
     * merchant and resident cases keep distinct codes.
     */
    HIDDEN_MERCHANT_HEATER_DIRECT_DISCHARGE("15","商户-设备隐患-热水器-使用直排热水器"),
    Hidden_MERCHANT_GAS_NO_FLAMEOUT_PROTECTION("16","商户-设备隐患-燃气灶-无熄火保护装置/熄火保护装置失效"),
    Hidden_MERCHANT_HEATER_NO_BALANCED("17","商户-设备隐患-热水器-非平衡式燃气热水器在浴室内"),
    Hidden_MERCHANT_HEATER_LIMIT_8_YEAR("18","商户-设备隐患-热水器-超期使用（8年）"),
    HIDDEN_MERCHANT_HEATING_LIMIT_8_YEAR("19","商户-设备隐患-采暖炉-超期使用（8年）"),
    Hidden_MERCHANT_GAS_LIMIT_8_YEAR("20","商户-设备隐患-燃气灶-超期使用（8年）"),
    Hidden_MERCHANT_ALARM_LIMIT_5_YEAR("21","商户-设备隐患-报警器-超期使用（5年）");

    private String mCode;
    private String mDescription;

    DeviceAndHiddenType(String code, String description) {
        mCode = code;
        mDescription = description;
    }

    public String getmCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }
}
