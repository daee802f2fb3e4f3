// Stand-in for the Baidu route SDK's MassTransitRouteResult (never produced by the stand-in route search).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
