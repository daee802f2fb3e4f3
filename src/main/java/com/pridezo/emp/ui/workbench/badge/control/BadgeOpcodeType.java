/*
 * Maps the numeric opcodes of badge messages to named constants. Each constant stores its code and
 * description, and getType exposes the code. getBadgeOpcodeType turns an incoming code back into a
 * constant and returns DEFAULT for any code it does not know.
 */
package com.pridezo.emp.ui.workbench.badge.control;

public enum BadgeOpcodeType {

    BADGE_OPCODE_TYPE_STATE(82003,"设备状态修改"),
    BADGE_OPCODE_TYPE_DETAIL(82002,"获取设备信息"),
    BADGE_OPCODE_TYPE_AUDIO_FILE(82004,"获取设备录音文件"),
    BADGE_OPCODE_TYPE_WIFI(82022,"设置工牌wifi"),
    BADGE_OPCODE_TYPE_NOTIFY_LOW_BATTERY(81004,"工牌通知：电量过低"),
    BADGE_OPCODE_TYPE_DISK(81002,"工牌通知：空间不足"),
    BADGE_OPCODE_TYPE_DEFAULT(-1,"无操作");

    private  int mType;
    private  String mDesc;

     BadgeOpcodeType(int type,String desc){
        mType = type;
        mDesc = desc;
    }

    public int getType() {
        return mType;
    }

    /**
     * Compares the code with each known constant in turn; for example, 82022 returns WIFI, while
     * an unlisted code such as 99999 falls through to DEFAULT, just as -1 does.
     */
    public static BadgeOpcodeType getBadgeOpcodeType(int type){
        if(type == BADGE_OPCODE_TYPE_STATE.getType()){
            return BADGE_OPCODE_TYPE_STATE;
        }else if(type == BADGE_OPCODE_TYPE_DETAIL.getType()){
            return BADGE_OPCODE_TYPE_DETAIL;
        }else if(type == BADGE_OPCODE_TYPE_AUDIO_FILE.getType()){
            return BADGE_OPCODE_TYPE_AUDIO_FILE;
        }else if(type == BADGE_OPCODE_TYPE_WIFI.getType()){
            return BADGE_OPCODE_TYPE_WIFI;
        }else if(type == BADGE_OPCODE_TYPE_NOTIFY_LOW_BATTERY.getType()){
            return BADGE_OPCODE_TYPE_NOTIFY_LOW_BATTERY;
        }else if(type == BADGE_OPCODE_TYPE_DISK.getType()){
            return BADGE_OPCODE_TYPE_DISK;
        }else {
            return BADGE_OPCODE_TYPE_DEFAULT;
        }
    }
}
