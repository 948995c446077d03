/*
 * Key and value payload, serialised as the msg of a SettingsCmd.
 */
package com.evratia.helper;

@SuppressWarnings("ALL")
public class SettingsBean<T> {
    public String key;
    public T def;
    public T value;
}
