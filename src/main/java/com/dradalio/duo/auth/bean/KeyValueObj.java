/*
 * Simple mutable pair of a string key and a string value.
 */
package com.dradalio.duo.auth.bean;

public class KeyValueObj {
    public String key;
    public String value;

    public KeyValueObj(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
