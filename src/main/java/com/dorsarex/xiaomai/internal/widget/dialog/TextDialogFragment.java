package com.dorsarex.xiaomai.internal.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

/**
 * Base of the centred text dialogs (confirm, one button, phone, ...). The texts come in a
 * {@link DialogBean} under the argument "dialogParam"; a button closes the dialog and then tells
 * the {@link ConfirmDialogListener}. Callers name the listener setter in several ways, all of
 * which set the same listener.
 */
public abstract class TextDialogFragment extends DismissibleDialogFragment {

    static final String ARG_DIALOG_PARAM = "dialogParam";

    protected DialogBean dialogBean;
    protected ConfirmDialogListener listener;

    static <T extends TextDialogFragment> T withBean(T fragment, DialogBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DIALOG_PARAM, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected abstract int getLayoutId();

    /** Fills the inflated views from {@link #dialogBean} (never null here) and wires the buttons. */
    protected abstract void bindViews(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        plainWindow(getDialog());
        View view = inflater.inflate(getLayoutId(), container, false);
        dialogBean = getArguments() == null ? null : (DialogBean) getArguments().getParcelable(ARG_DIALOG_PARAM);
        if (dialogBean == null) {
            dialogBean = new DialogBean();
        }
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        fitCentre(getDialog());
    }

    /** Centred, four fifths of the screen wide, as tall as the content. */
    static void fitCentre(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth() * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** No title bar and a transparent window, so only the layout's own background shows. */
    static void plainWindow(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /** Shows the text, or hides the view when the text is empty. */
    protected static void showOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    protected static String orDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /** Closes the dialog, then reports the left button. */
    protected void clickLeft() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onLeftClick();
        }
    }

    /** Closes the dialog, then reports the right (or only) button. */
    protected void clickRight() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onRightClick();
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnButtonClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
