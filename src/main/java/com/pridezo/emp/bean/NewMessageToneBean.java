package com.pridezo.emp.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * name and uri start as null and isSelect as false until assigned.
 */
public class NewMessageToneBean implements Serializable {


    public String name;
    public Uri uri;
    public boolean isSelect;
}
