/*
 * Data holder for one input source, parsed from the source commands; toString prints all four
 * fields and quotes id and label.
 */
package com.evratia.helper;

public class SDKSourceItem {
    public String id;
    public int port;
    public String label;
    public int state = 2;

    @Override
    public String toString() {
        return "SDKSourceItem{" +
                "id='" + id + '\'' +
                ", port=" + port +
                ", label='" + label + '\'' +
                ", state=" + state +
                '}';
    }
}
