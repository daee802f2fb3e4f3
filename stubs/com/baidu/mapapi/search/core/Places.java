// Stand-in for the Baidu search SDK's place data: the places the stand-in searches know, added by whoever sets up
// the map data (none are built in), with the distance lookups the geocoder and place search make on them.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    private Places() {
    }

    public static synchronized void add(PoiInfo place) {
        PLACES.add(place);
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /** Places within radius metres of centre whose name or address holds the keyword, nearest first. */
    public static synchronized List<PoiInfo> near(final LatLng centre, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        if (centre == null) return found;
        for (PoiInfo p : PLACES) {
            if (p.location == null || LatLng.distance(centre, p.location) > radius) continue;
            if (keyword != null && !keyword.isEmpty()
                    && !(contains(p.name, keyword) || contains(p.address, keyword))) continue;
            found.add(p);
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(LatLng.distance(centre, a.location), LatLng.distance(centre, b.location));
            }
        });
        return found;
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }
}
