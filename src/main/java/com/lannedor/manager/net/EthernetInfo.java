/*
 * Holds a wired setup as public fields with matching getters. Gson fills the fields by name from a
 * GetEthernetInfo reply, and dns keeps every server in the order given.
 */
package com.lannedor.manager.net;

/**
 * The wired network setup that the service reports in GetEthernetInfo's msg.
 */
public class EthernetInfo {
    public String macAddress;
    public String ipv4Address;
    public String netMask;
    public String gateway;
    public String[] dns;

    public String getMacAddress() {
        return macAddress;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public String getNetMask() {
        return netMask;
    }

    public String getGateway() {
        return gateway;
    }

    public String[] getDns() {
        return dns;
    }
}
