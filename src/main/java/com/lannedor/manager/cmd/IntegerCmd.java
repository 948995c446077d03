package com.lannedor.manager.cmd;

/**
 * A command whose msg payload is an Integer.
 */
public class IntegerCmd extends ACmd<Integer> {
    public IntegerCmd(String name, Integer msg) {
        super(name, msg);
    }
}
