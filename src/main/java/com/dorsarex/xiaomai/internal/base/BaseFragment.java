package com.dorsarex.xiaomai.internal.base;

/**
 * An old-stack page fragment. Its presenter comes from getPresenter, which by default returns the
 * one createPresenter made (once). Each time the page comes into sight onFragmentShow,
 * refreshOnShow and onPageResume run, in that order.
 */
public abstract class BaseFragment extends BaseLazyFragment {

    private Presenter presenter;
    private boolean presenterCreated;

    /** Makes the page's presenter; null when it has none. */
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected Presenter getPresenter() {
        if (!presenterCreated) {
            presenter = createPresenter();
            presenterCreated = true;
        }
        return presenter;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        onFragmentShow();
        refreshOnShow();
        onPageResume();
    }

    /** The page has come into sight. */
    public void onFragmentShow() {
    }

    /** The page has come into sight; refresh what it shows. */
    public void refreshOnShow() {
    }

    /** The page has come into sight (resumed or shown again). */
    public void onPageResume() {
    }
}
