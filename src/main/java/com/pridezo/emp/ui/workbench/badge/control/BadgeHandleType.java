/*
 * Lists the steps of handling a badge, from turning on phone Bluetooth through searching,
 * connecting, recording, reading details and setting Wi-Fi, plus DEFAULT for no operation; each
 * constant is declared with a number and a description.
 */
package com.pridezo.emp.ui.workbench.badge.control;

public enum BadgeHandleType {

    BADGE_HANDLE_TYPE_OPEN_BLUETOOTH(1,"打开手机蓝牙"),
    BADGE_HANDLE_TYPE_SEARCH_BLUETOOTH_DEVICE(2,"搜索智慧工牌"),
    BADGE_HANDLE_TYPE_CONNECT(3,"连接智慧工牌"),
    BADGE_HANDLE_TYPE_AUDIO_FILE(4,"获取工牌录音文件"),
    BADGE_HANDLE_TYPE_AUDIO_START(5,"开始录音"),
    BADGE_HANDLE_TYPE_AUDIO_STOP(6,"结束录音"),
    BADGE_HANDLE_TYPE_DETAIL(7,"获取工牌信息"),
    BADGE_HANDLE_TYPE_WIFI(8,"设置工牌wifi"),
    BADGE_HANDLE_TYPE_DEFAULT(0,"无操作");

    private int mType;
    private String desc;
    BadgeHandleType(int type,String desc){

    }
}
