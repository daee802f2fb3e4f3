/*
 * Wraps one shared Gson instance for JSON parsing and serialization, with calls going through
 * GsonInstrumentation. Each method catches any Exception, logs it through TLog and prints the
 * stack trace. On failure, the parse methods return null and the toJson methods return an empty
 * string. toJsonMeter builds its own Gson that uses the date format yyyy-MM-dd HH:mm:ss. json2List
 * builds the List<T> type at runtime with ListDynamicGenericType, because a Class alone cannot
 * express a generic list.
 */
package com.pridezo.lib.utils;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Json 解析工具类
 */
public class JsonUtils {
    /**
     * Shared by every static method. A Gson instance can be used from several threads at once.
     */
    private static Gson gson = new Gson();

    /**
     * 将Json数据解析成相应的映射对象，解析失败时返回 null
     * 
     * @param json json字符串
     * @param classOfT 目标类型
     * @return 解析结果
     */
    public static <T> T object(String json, Class<T> classOfT) {
        T t = null;
        try {
            if(gson instanceof Gson) {
                t = GsonInstrumentation.fromJson(gson,json,classOfT);
            } else {
                t = gson.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            TLog.e("Gson解析异常");
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    /**
     * Use this Type variant for generic targets. The result is cast unchecked to T, so a
     * mismatched T fails later, where the caller uses the value, not inside this method.
     */
    public static <T> T object(String json, Type typeOfT) {
        T t = null;
        try {
            if(gson instanceof Gson) {
                t =(T) GsonInstrumentation.fromJson(gson,json,typeOfT);
            } else {
                t = gson.fromJson(json, typeOfT);
            }
        } catch (Exception e) {
            TLog.e("Gson解析异常");
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    /**
     * 对象转json字串，失败时返回空串
     * @param jsonStr 待转换对象
     * @return
     */
    public static String toJson(Object jsonStr) {
        // Starts as an empty string, so a caught failure returns "" and never null.
        String json = "";
        try {
            if(gson instanceof Gson) {
                json = GsonInstrumentation.toJson(gson,jsonStr);
            } else {
                json = gson.toJson(jsonStr);
            }
        } catch (Exception e) {
            TLog.e("Gson解析异常");
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 对象转json字串，日期格式为 yyyy-MM-dd HH:mm:ss
     * @param jsonStr 待转换对象
     * @return
     */
    public static String toJsonMeter(Object jsonStr) {
        String json = "";
        try {
            // A new instance is built on every call, so this date format never affects the shared
            // gson.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            if(gson instanceof Gson) {
                json = GsonInstrumentation.toJson(gson,jsonStr);
            } else {
                json = gson.toJson(jsonStr);
            }
        } catch (Exception e) {
            TLog.e("Gson解析异常");
            e.printStackTrace();
        }
        return json;
    }

    /**
     * json字串转成list<T>的泛型
     * @param gsonString gson字符串
     * @param cls 泛型
     * @param <T> 类型
     * @return
     */
    public static <T> List<T> json2List(String gsonString, Class<T> cls) {
        List<T> list = null;
        try {
            // For cls = Foo.class this describes List<Foo>, which gives Gson the element type to
            // build. With a raw List, the elements would come back as generic maps.
            ListDynamicGenericType type = new ListDynamicGenericType(cls);
            if(gson instanceof Gson) {
                list = (List<T>) GsonInstrumentation.fromJson(gson,gsonString,type);
            } else {
                list= (List<T>) gson.fromJson(gsonString,type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e("Gson解析异常" + e.toString());
            list =  null;
        }
        return list;
    }

    /**
     * Json串转泛型
     */
    public static class ListDynamicGenericType implements ParameterizedType {

        private Type type;

        public ListDynamicGenericType(Type type) {
            super();
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {type};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // A null owner type is correct because List is a top-level type.
            return null;
        }
    }
}
