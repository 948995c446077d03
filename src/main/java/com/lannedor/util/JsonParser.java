package com.lannedor.util;

import com.google.gson.Gson;
import com.lannedor.manager.cmd.EmptyCmd;

/**
 * Turns commands into JSON and back with Gson.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    /**
     * Returns the cmd name of a JSON command.
     */
    public static String parseMethod(String cmd) {
        return parse(cmd, EmptyCmd.class).cmd;
    }

    public static <T> T parse(String jsonCmd, Class<T> tClass) {
        return GSON.fromJson(jsonCmd, tClass);
    }

    public static String toJson(Object valObj) {
        return GSON.toJson(valObj);
    }
}
