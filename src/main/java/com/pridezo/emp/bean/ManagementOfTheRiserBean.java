/*
 * Groups an address with a list of main riser entries for a folding list under a linkage valve. It
 * implements Parcelable so it can be passed between Android components. Only address is written to
 * and read from a parcel, so an instance rebuilt through CREATOR has mainRiserInfoLists set to
 * null.
 */
package com.pridezo.emp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 联动阀下主立管折叠的实体类
 *
 */

public class ManagementOfTheRiserBean implements Parcelable {
    public String address;
    public ArrayList<MainRiserInfoLists> mainRiserInfoLists;

    public ManagementOfTheRiserBean(String addressMagess, ArrayList<MainRiserInfoLists> tubleList) {
        this.address = addressMagess;
        this.mainRiserInfoLists = tubleList;
    }

    /**
     * A non-static inner class of public strings, so each instance needs an enclosing
     * ManagementOfTheRiserBean.
     */
    public class MainRiserInfoLists {
        public String houseUnit;
        public String mainRiserCode;
        public String mainRiserName;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. That is currently the single
     * address string.
     */
    protected ManagementOfTheRiserBean(Parcel in) {
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ManagementOfTheRiserBean> CREATOR = new Creator<ManagementOfTheRiserBean>() {
        @Override
        public ManagementOfTheRiserBean createFromParcel(Parcel in) {
            return new ManagementOfTheRiserBean(in);
        }

        @Override
        public ManagementOfTheRiserBean[] newArray(int size) {
            return new ManagementOfTheRiserBean[size];
        }
    };


}
