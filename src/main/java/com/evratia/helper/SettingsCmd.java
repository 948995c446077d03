/*
 * Pairs a command name with a SettingsBean; toString serialises both to the JSON string that the
 * helpers pass to AdaPManager.excCmd.
 */
package com.evratia.helper;

import com.lannedor.pmanager.utils.JsonParser;

public class SettingsCmd<T> {
    public String cmd;
    public SettingsBean<T> msg;

    public SettingsCmd(String cmd, SettingsBean<T> msg) {
        this.cmd = cmd;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return JsonParser.toJson(this);
    }
}
