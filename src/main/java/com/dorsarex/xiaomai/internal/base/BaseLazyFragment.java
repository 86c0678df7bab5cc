/*
 * Delays a fragment's data load until its view exists and it is visible to the user, as for a
 * ViewPager page. onViewCreated and setUserVisibleHint each set one of two flags and then call
 * tryLazyLoad, which runs lazyLoad only when both flags are true, so whichever callback comes last
 * starts the load. The class also turns onHiddenChanged and onResume into calls to the
 * onFragmentShown and onFragmentHidden hooks, which subclasses override.
 */
package com.dorsarex.xiaomai.internal.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * desc   :  ViewPager中Fragment的懒加载：
 * 视图已创建且对用户可见时调用 lazyLoad。
 */
public abstract class BaseLazyFragment extends BaseMvpFragment {

    /**
     * 视图是否已创建
     */
    private boolean viewCreated;

    /**
     * Fragment是否可以见
     */
    protected boolean isVisibleToUser;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();

    }

    /**
     * 根据 getUserVisibleHint() 记录可见状态，可见时尝试懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            getTotalCount();
        } else {
            this.isVisibleToUser = false;
            onLoadFinished();
        }
    }

    private void getTotalCount() {
        tryLazyLoad();
    }

    private void onLoadFinished() {

    }

    private void tryLazyLoad() {
        // lazyLoad can run more than once, because each later visible hint after the view exists
        // passes this check again.
        if (viewCreated && isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 实现懒加载
     */
    protected void lazyLoad() {

    }


    /**
     * 在Fragment的隐藏和显示状态切换时
     * 执行 onFragmentHidden 或 onFragmentShown
     *
     * @param hidden false 显示到用户
     *               true 不可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            onFragmentHidden();
        }else {
            onFragmentShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hidden state is read again on resume, so a fragment that resumes while hidden
        // reports hidden, not shown.
        if (!isHidden()){
            onFragmentShown();
        }else {
            onFragmentHidden();
        }
    }

    /**
     * Fragment显示
     */
    public void onFragmentShown() {
    }

    /**
     * Fragment隐藏
     */
    public void onFragmentHidden() {
    }

    /**
     * 子类按需处理事件
     *
     * @param event 事件对象
     */
    public void onEventReceived(Object event) {

    }

}
