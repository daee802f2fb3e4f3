/*
 * Pairs a service name with a list of ServiceBean entries, each holding a title, a type and an
 * mMagess string.
 */
package com.pridezo.emp.bean;

import java.util.ArrayList;

public class DemoBean {

    public String mServiceName;
    public ArrayList<ServiceBean> mList ;

    /**
     * Stores the given list reference, so later changes to that list show through mList.
     */
    public DemoBean(String serviceName ,ArrayList<ServiceBean> list){
        mServiceName = serviceName;
        mList = list ;
    }

    public String getmServiceName() {
        return mServiceName;
    }

    public void setmServiceName(String mServiceName) {
        this.mServiceName = mServiceName;
    }

    public ArrayList<ServiceBean> getmList() {
        return mList;
    }

    public void setmList(ArrayList<ServiceBean> mList) {
        this.mList = mList;
    }

    public static class ServiceBean{
         public String mTitle ;
         public String mMagess ;
         public String mType;

        /**
         * Takes type as the second argument and Magess as the third, which is not the order in
         * which the fields are declared.
         */
        public ServiceBean(String title ,String type ,String Magess){
            mTitle = title ;
            mType = type ;
            mMagess = Magess ;
        }
    }
}
