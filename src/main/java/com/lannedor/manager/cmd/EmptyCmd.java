/*
 * A command made of just a name. It does not extend ACmd, so its JSON has no msg field.
 */
package com.lannedor.manager.cmd;

import com.lannedor.util.JsonParser;

public class EmptyCmd {
    public String cmd;

    public EmptyCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return JsonParser.toJson(this);
    }
}
