package com.dradalio.duo.interfaces;

/**
 * 通用回调接口.
 */

public interface CallBackInterface {

    /**
     * 回调方法.
     */
    void callback(boolean b);

}
