// Stand-in for the Baidu search SDK's geocoder: answers a reverse geocode on the main thread from the known
// places (Places) around the point: the nearest one names the address, all within the radius are the poi list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<PoiInfo> near = Places.near(option.location, option.radius, null);
        result.poiList = near;
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo first = near.get(0);
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = first.address;
            result.addressDetail.province = first.province;
            result.addressDetail.city = first.city;
            result.addressDetail.district = first.area;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener in place when the answer arrives receives it.
                if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
