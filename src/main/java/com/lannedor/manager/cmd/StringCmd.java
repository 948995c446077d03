package com.lannedor.manager.cmd;

/**
 * A command whose msg payload is a String.
 */
public class StringCmd extends ACmd<String> {
    public StringCmd(String name, String msg) {
        super(name, msg);
    }
}
