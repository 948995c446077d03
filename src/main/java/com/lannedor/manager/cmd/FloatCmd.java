package com.lannedor.manager.cmd;

/**
 * A command whose msg payload is a Float.
 */
public class FloatCmd extends ACmd<Float> {
    public FloatCmd(String cmd, Float msg) {
        super(cmd, msg);
    }
}
