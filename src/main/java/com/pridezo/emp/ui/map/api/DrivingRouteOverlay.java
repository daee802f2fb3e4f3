/*
 * Draws one driving route as a single polyline on a BaiduMap and keeps a handle to it. setData
 * only stores the route; addToMap removes any line this object drew before and then draws the
 * stored route; removeFromMap takes the current line off, so at most one line from this object is
 * on the map at a time.
 */
package com.pridezo.emp.ui.map.api;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Description:在地图上画一条驾车路线；再次 addToMap 前先移除上次画的线
 */
public class DrivingRouteOverlay {

    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    /**
     * The polyline last added, or null when nothing is drawn.
     */
    private Overlay mOverlay;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * 路线少于两个点时不画
     */
    public void addToMap() {
        // Removing first makes a repeated call replace the old line instead of stacking; it also
        // clears the map when the new route is too short to draw.
        removeFromMap();
        if (mBaiduMap == null || mRouteLine == null || mRouteLine.getPoints() == null
                || mRouteLine.getPoints().size() < 2) {
            return;
        }
        // The line has width 10 and is blue at alpha 178 of 255, roughly 70% opaque.
        mOverlay = mBaiduMap.addOverlay(new PolylineOptions()
                .points(mRouteLine.getPoints())
                .width(10)
                .color(Color.argb(178, 0, 78, 255)));
    }

    public void removeFromMap() {
        if (mOverlay != null) {
            mOverlay.remove();
            // Cleared so a second removeFromMap does nothing.
            mOverlay = null;
        }
    }
}
