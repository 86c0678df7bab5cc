package com.dradalio.duo.interfaces;

/**
 * 回退监听接口
 */
public interface JddWebViewBackListener {

    /**
     * 监听页面的返回事件，由自己控制是否自己处理返回事件
     *
     * @param isBackWindow 是否是页面回退
     */
    void onBackClick(boolean isBackWindow);
}
