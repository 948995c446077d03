/*
 * Base JSON command: cmd names the operation and msg carries a typed payload. toString serializes
 * the whole object.
 */
package com.lannedor.manager.cmd;

import com.lannedor.util.JsonParser;

public class ACmd<T> {
    public String cmd;
    public T msg;

    public ACmd(T msg) {
        // Uses the runtime class's simple name, so a GetEthernetInfo instance gets cmd
        // "GetEthernetInfo".
        this.cmd = getClass().getSimpleName();
        this.msg = msg;
    }

    public ACmd(String cmd, T msg) {
        this.cmd = cmd;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return JsonParser.toJson(this);
    }
}
