/*
 * Public facade over com.lannedor.util.JsonParser, so code outside the package can serialize and
 * parse command JSON.
 */
package com.lannedor.pmanager.utils;

/**
 * 此工具类给包外调用，提供给外部解析json
 */
public class JsonParser {
    /**
     * Each method forwards unchanged to com.lannedor.util.JsonParser.
     */
    public static String parseMethod(String cmd) {
        return com.lannedor.util.JsonParser.parseMethod(cmd);
    }

    /**
     * Deserializes jsonCmd into an instance of tClass, as used for reply types such as BooleanCmd.
     */
    public static <T> T parse(String jsonCmd, Class<T> tClass) {
        return com.lannedor.util.JsonParser.parse(jsonCmd, tClass);
    }

    public static String toJson(Object valObj) {
        return com.lannedor.util.JsonParser.toJson(valObj);
    }
}
