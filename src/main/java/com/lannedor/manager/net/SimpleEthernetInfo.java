/*
 * Holds an Ethernet configuration of IP, mask, gateway, MAC and first DNS as strings that can be
 * moved across processes as a Parcel.
 */
package com.lannedor.manager.net;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleEthernetInfo implements Parcelable {
    protected String ip;
    protected String mask;
    protected String gateway;
    protected String mac;
    protected String dns1;

    /**
     * Takes the MAC first, unlike the parcel order (ip, mask, gateway, mac, dns1).
     */
    public SimpleEthernetInfo(String mac, String ip,
                             String mask, String gateway, String dns1) {
        this.mac = mac;
        this.ip = ip;
        this.mask = mask;
        this.gateway = gateway;
        this.dns1 = dns1;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift every field, for example putting the mask into ip.
     */
    protected SimpleEthernetInfo(Parcel in) {
        ip = in.readString();
        mask = in.readString();
        gateway = in.readString();
        mac = in.readString();
        dns1 = in.readString();
    }

    /**
     * Required Parcelable factory. Arrays are created with null elements.
     */
    public static final Creator<SimpleEthernetInfo> CREATOR = new Creator<SimpleEthernetInfo>() {
        @Override
        public SimpleEthernetInfo createFromParcel(Parcel in) {
            return new SimpleEthernetInfo(in);
        }

        @Override
        public SimpleEthernetInfo[] newArray(int size) {
            return new SimpleEthernetInfo[size];
        }
    };

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(mask);
        dest.writeString(gateway);
        dest.writeString(mac);
        dest.writeString(dns1);
    }
}
