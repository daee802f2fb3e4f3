/*
 * Serializable record of a community's id, name, alias, street name and coordinates, all kept as
 * strings.
 */
package com.pridezo.emp.ui.pressure_monitoring.bean;

import java.io.Serializable;

public class QueryCellBean implements Serializable {

    public String communityId;
    public String communityName;
    public String latitude;
    public String longitude;
    public String communityAlias;
    public String streetName;

}
