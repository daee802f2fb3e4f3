// Stand-in for the Baidu search SDK's nearby place search request.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Only location, keyword, radius; the SDK's also takes pageNum.
 */
public class PoiNearbySearchOption {
    LatLng location;
    String keyword;
    int radius = 1000;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
