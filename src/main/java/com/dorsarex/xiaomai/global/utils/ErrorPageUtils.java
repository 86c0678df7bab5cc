package com.dorsarex.xiaomai.global.utils;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

/**
 * Fills an ErrorPage for the usual cases and shows it: a load error with a retry button, or an
 * empty result. Error code "-1" is the app's code for a failed connection; it gets the network
 * icon and title.
 *
 * Callers reach the same two cases under several names: showErrorPage, show, showRetryErrorPage
 * and bindErrorPage are showError; showEmptyPage, showErrorMessage and the two-argument
 * showErrorPage are the message-only forms.
 */
public class ErrorPageUtils {

    public static final String CODE_NETWORK = "-1";

    private ErrorPageUtils() {
    }

    /**
     * Shows a load error with a retry button. With code "-1" the page says the network failed;
     * otherwise it shows msg (or a general failure title when msg is empty).
     */
    public static void showError(ErrorPage page, String code, String msg, ErrorPage.OnRetryListener listener) {
        if (page == null) {
            return;
        }
        boolean network = CODE_NETWORK.equals(code);
        page.setVisibility(View.VISIBLE);
        page.setIcon(network ? R.drawable.ic_error_network : R.drawable.ic_error_load);
        if (network) {
            page.setErrorTitle(R.string.error_page_network);
        } else if (!TextUtils.isEmpty(msg)) {
            page.setErrorTitle(msg);
        } else {
            page.setErrorTitle(R.string.error_page_failed);
        }
        page.setErrorDetails(null);
        page.setErrorType(ErrorPage.TYPE_ERROR);
        page.setOnRetryClickListener(listener);
    }

    /** Shows the empty state with msg as its title (a default text when msg is empty). */
    public static void showEmpty(ErrorPage page, String msg) {
        showMessage(page, R.drawable.ic_error_empty, msg);
    }

    /** Shows msg with the error icon and no retry button. */
    public static void showErrorMessage(ErrorPage page, String msg) {
        showMessage(page, R.drawable.ic_error_load, msg);
    }

    public static void showErrorPage(ErrorPage page, String code, String msg, ErrorPage.OnRetryListener listener) {
        showError(page, code, msg, listener);
    }

    public static void show(ErrorPage page, String code, String msg, ErrorPage.OnRetryListener listener) {
        showError(page, code, msg, listener);
    }

    public static void showRetryErrorPage(ErrorPage page, String code, String msg, ErrorPage.OnRetryListener listener) {
        showError(page, code, msg, listener);
    }

    public static void bindErrorPage(ErrorPage page, String code, String msg, ErrorPage.OnRetryListener listener) {
        showError(page, code, msg, listener);
    }

    public static void showErrorPage(ErrorPage page, String msg) {
        showEmpty(page, msg);
    }

    public static void showEmptyPage(ErrorPage page, String msg) {
        showEmpty(page, msg);
    }

    private static void showMessage(ErrorPage page, int icon, String msg) {
        if (page == null) {
            return;
        }
        page.setVisibility(View.VISIBLE);
        page.setIcon(icon);
        page.setErrorType(ErrorPage.TYPE_EMPTY);
        if (TextUtils.isEmpty(msg)) {
            page.setErrorTitle(R.string.error_page_empty);
        } else {
            page.setErrorTitle(msg);
        }
        page.setErrorDetails(null);
        page.setOnRetryClickListener(null);
    }
}
