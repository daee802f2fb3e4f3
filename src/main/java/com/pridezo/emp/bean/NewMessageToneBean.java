package com.pridezo.emp.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * name and uri start as null and isSelect as false until assigned.
 * Uri is not Serializable, so uri is transient: a serialized bean keeps name and isSelect only.
 */
public class NewMessageToneBean implements Serializable {


    public String name;
    public transient Uri uri;
    public boolean isSelect;
}
