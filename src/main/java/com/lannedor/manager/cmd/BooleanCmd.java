package com.lannedor.manager.cmd;

/**
 * A command whose payload is a Boolean, such as SetDhcpEnable.
 */
public class BooleanCmd extends ACmd<Boolean> {
    public BooleanCmd(String cmd, Boolean msg) {
        super(cmd, msg);
    }
}
