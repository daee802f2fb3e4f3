/*
 * Serializable wrapper around a map. The default LinkedHashMap keeps insertion order, and setMap
 * swaps in any other map.
 */
package com.pridezo.emp.common.serial;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 序列化map类型数据
 */
public class SerialMap<T, I> implements Serializable {  
   
    Map<T, I> map = new LinkedHashMap<T, I>();  
   
    public SerialMap() {
    }

    public Map<T, I> getMap() {
        return map;  
    }  
   
    public void setMap(Map<T, I> map) {  
        this.map = map;  
    }  
}
