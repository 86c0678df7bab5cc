package com.dradalio.duo.interfaces;

/**
 * 侧边栏fragment继承的接口.
 */

public interface JddFragmentInterface {

    /**
     * 获取fragment的布局id.
     *
     * @return 布局id
     */
    int getLayoutId();

    /**
     * 初始化view.
     */
    void initView();

    /**
     * 初始化数据.
     */
    void initData();

}
