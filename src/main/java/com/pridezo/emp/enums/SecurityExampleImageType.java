/*
 * Holds, for each safety-inspection photo, a group type, a title, a subtitle, instructions and a
 * drawable resource id from R.mipmap. Several constants share a type value (1, 2 or 6), so the
 * type groups shots rather than identifying one. The enum has no lookup by type, so callers read
 * values through the getters.
 */
package com.pridezo.emp.enums;

import com.pridezo.emp.R;

public enum SecurityExampleImageType {
    GAS_METER_FRONT_ALL(1, "燃气表-正面全景", "拍照要求", "将燃气表正面照放入取景框，需看清表上液晶读数、字轮数、表钢号。参考下方示例图片", R.mipmap.icon_gas_front),
    GAS_METER_PROTECTION_CARD(1, "燃气表-含防护卡", "拍照要求 ", "将防护卡放入取景框，尽可能看清防护卡号。参考下方示例图片", R.mipmap.icon_gas_protection_card),
    SCENE_WHOLE_KITCHEN(2, "现场全景-厨房全景", "拍照要求", "拍摄尽量含燃气灶、抽油烟机、洗碗池、窗、门，若发现床或液化罐（在柜子内需打开柜门），拍摄在内。参考下方示例图片", R.mipmap.icon_scene_whole_kitchen),
    SCENE_SITUATION_STOVE(6, "现场情况-灶具全景", "拍照要求", "将灶具放入取景框，两个灶的需至少一个灶看清点火针和熄火保护针。参考下方示例图片", R.mipmap.icon_scene_situation_stove),
    SCENE_SITUATION_STOVE_HOSE_JOINT(6, "现场情况-灶具软管接头", "拍照要求", "将软管连接灶具部分放入取景框，需看清接头处，必要情况请打开闪光灯拍摄。参考下方示例图片", R.mipmap.icon_situation_stove_hose_joint),
    SCENE_SITUATION_HEATER_FRONT(6, "现场情况-热水器/采暖炉正面", "拍照要求", "将热水器/采暖炉正面及相连的排烟管道拍摄在画面中。参考下方示例图片", R.mipmap.icon_scene_situation_heater_front),
    SCENE_SITUATION_RUBBER_HOSE_JOINT(6, "现场情况-胶管连接处 ", "拍照要求", "将软管连接接头和阀门放到取景框，若阀门遮挡接头处，请稍微侧拍。参考下方示例图片", R.mipmap.icon_scene_situation_rubber_hose_joint);

    private final String mTitle;
    private final int mType;
    private final String mSecondTitle;
    private final String mDescription;
    private final int mImageId;
     /**
      * The argument order (type, title, secondTitle, description, imageId) differs from the field
      * order, so new constants must pass type first.
      */
     SecurityExampleImageType(int type, String title, String secondTitle, String description, int imageId) {
        mTitle = title;
        mType = type;
        mSecondTitle = secondTitle;
        mDescription = description;
        mImageId = imageId;

    }

    /**
     * The fields are final, so unlike the sibling enums these values cannot change after the
     * constants are created.
     */
    public int getmType() {
        return mType;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmSecondTitle() {
        return mSecondTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public int getmImageId() {
        return mImageId;
    }
}
