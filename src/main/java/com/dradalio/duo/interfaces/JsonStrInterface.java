/*
 * Same callback shape as JsonInterface, but it is handed the raw JSON string.
 */
package com.dradalio.duo.interfaces;

public interface JsonStrInterface {

    void parse(String json, int type);
}
