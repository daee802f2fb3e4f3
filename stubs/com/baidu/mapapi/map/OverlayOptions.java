// Stand-in for the Baidu map SDK's overlay description.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
