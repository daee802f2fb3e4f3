/*
 * A Serializable station record: a public int id that defaults to 0, and a name.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class StationsBean implements Serializable {

    public int stationId;
    public String stationName;
}
