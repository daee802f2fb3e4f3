/*
 * Hands out one shared service object per implementation class, made by the inherited Stub factory
 * and cached by class name.
 */
package com.pridezo.emp.common.factory;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ServiceFactory extends IServiceFactory.Stub {
    static final ConcurrentMap<String, Object> map = new ConcurrentHashMap<>();

    /**
     * Defaults to a transaction proxy.
     */
    public static <T> T getService(Class<? extends BaseService> cls) {
        return getService(cls, true);
    }

    // Typed by the caller: callers assign the result to their service interface, with or without a cast.
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<? extends BaseService> cls, boolean transaction) {
        Object service = null;
        // Only the first request for a class decides whether it is proxied; later calls return the
        // cached object whatever the flag. If two threads race, both may produce one, but
        // putIfAbsent keeps the first and both return it.
        if (map.get(cls.getName()) == null) {
            service = getInstance().produceService(cls, transaction);
            map.putIfAbsent(cls.getName(), service);
        }
        return (T) map.get(cls.getName());
    }

    public static ISysDictionaryService getSysDictionaryService() {
        return (ISysDictionaryService) getService(SysDictionaryServiceImpl.class);
    }

}
