/*
 * Holds the card-service endpoint URLs, each built as HTTP_HOST_LY plus a path. The paths fall
 * into three groups: login lookups, v3/app/openCard calls for accounts, cards and gas, and
 * encrypt/ calls for encrypting, decrypting, checking keys, building and writing cards.
 */
package com.pridezo.emp.common.api;

/**
 * 蓝牙工具模块
 * */
public interface HttpBluetooth {

    /**
     * Every URL here is a compile-time constant joined to this host, so Java copies the full
     * values into the classes that read them, and changing the host means recompiling those
     * classes. For example, BLUE_CARD_WRITE is this host followed by encrypt/write.
     */
    String HTTP_HOST_LY = "https://meter-card.example/";

    //获取区域版本信息
    String GET_CITY_CODE = HTTP_HOST_LY + "encryption/app/getCityCode";

    //注册
    String BLUE_CARD_REGISTER = HTTP_HOST_LY + "v3/app/openCard/register";

    //新增 获取卡表用户列表
    String BLUE_CARD_DISPATCH_GET_CUSTOMiNFOlIST = HTTP_HOST_LY + "/v3/app/openCard/getCustomInfoList";

    //获取公司列表
    String BLUE_CARD_LOGIN_GET_COMPAY = HTTP_HOST_LY + "login/getCompay";

    //获取补卡原因
    String BLUE_CARD_GET_PATCH_REASON = HTTP_HOST_LY + "login/getPatchReason";

    //补卡请求
    String BLUE_CARD_PATCH_CARD = HTTP_HOST_LY + "/v3/app/openCard/patchCard";

    //区域信息控制
    String BLUE_CARD_GET_CARD_VERSION = HTTP_HOST_LY + "/v3/app/openCard/getCardVersion";

    //补气请求
    String BLUE_CARD_PATCH_GAS = HTTP_HOST_LY + "/v3/app/openCard/patchGas";

    //调度员获取卡表区域列表
    String BLUE_CARD_DISPATCH_GET_CUSTOMER_AREALIST = HTTP_HOST_LY + "/v3/app/openCard/getCustomerAreaList";

    //调度员获取卡表楼栋列表
    String BLUE_CARD_DISPATCH_GET_CUSTOMER_BUILDINGlIST = HTTP_HOST_LY + "/v3/app/openCard/getCustomerBuildingList";

    //调度员根据卡表号获取客户信息
    String BLUE_CARD_DISPATCH_FINDCUSTOMER_BY_CARD = HTTP_HOST_LY + "/v3/app/openCard/findCustomerByCard";

    //调度员根据客户获取卡表信息
    String BLUE_CARD_DISPATCH_GET_CARDINFO = HTTP_HOST_LY + "v3/app/openCard/getCardInfo";

    //加密请求
    String BLUE_CARD_ENCRYPT = HTTP_HOST_LY + "encrypt/encrypt";

    //检验密钥
    String BLUE_CARD_checkClient = HTTP_HOST_LY + "encrypt/checkClient";

    //蓝牙卡写卡
    String BLUE_CARD_WRITE = HTTP_HOST_LY + "encrypt/write";

    //卡表请求解密
    String BLUE_CARD_DECRYPT = HTTP_HOST_LY + "encrypt/decrypt";

    //卡表销户/退气请求
    String BLUE_CARD_ENCRYPT_DECODE = HTTP_HOST_LY + "encrypt/decode";

    //创建新的写卡功能
    String BLUE_CARD_BUILD = HTTP_HOST_LY + "encrypt/build";
}
