package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * Fills its area with an error or empty state: an icon, a title, a detail line and a retry
 * button. The button is shown only while it has text; a tap on it goes to the OnRetryListener.
 */
public class ErrorPage extends LinearLayout {

    /** Empty state: no title and no button, only the icon and the detail line. */
    public static final int TYPE_EMPTY = -1;
    /** Error state with the retry button. */
    public static final int TYPE_ERROR = 0;

    /** Passed to onRetry when the retry button was tapped. */
    public static final int BUTTON_RETRY = 0;

    /** Called when the retry button is tapped; which tells the button (BUTTON_RETRY). */
    public interface OnRetryListener {
        void onRetry(int which);
    }

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDetails;
    private TextView btnRetry;
    private OnRetryListener retryListener;

    public ErrorPage(Context context) {
        this(context, null);
    }

    public ErrorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.widget_error_page, this, true);
        ivIcon = findViewById(R.id.iv_error_icon);
        tvTitle = findViewById(R.id.tv_error_title);
        tvDetails = findViewById(R.id.tv_error_details);
        btnRetry = findViewById(R.id.btn_error_retry);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(BUTTON_RETRY);
                }
            }
        });

        int icon = R.drawable.ic_error_empty;
        CharSequence title = null;
        CharSequence details = null;
        CharSequence button = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ErrorPage);
            icon = a.getResourceId(R.styleable.ErrorPage_ep_icon, icon);
            title = a.getText(R.styleable.ErrorPage_ep_title);
            details = a.getText(R.styleable.ErrorPage_ep_details);
            button = a.getText(R.styleable.ErrorPage_ep_button);
            a.recycle();
        }
        setIcon(icon);
        setErrorTitle(title);
        setErrorDetails(details);
        setButtonText(button);
    }

    public void setOnRetryClickListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /** Shows the drawable, or no icon for 0. */
    public void setIcon(int resId) {
        if (resId == 0) {
            ivIcon.setImageDrawable(null);
            ivIcon.setVisibility(GONE);
        } else {
            ivIcon.setImageResource(resId);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    public void setErrorTitle(CharSequence title) {
        setTextOrHide(tvTitle, title);
    }

    public void setErrorTitle(int resId) {
        setErrorTitle(getContext().getText(resId));
    }

    public void setErrorDetails(CharSequence details) {
        setTextOrHide(tvDetails, details);
    }

    /** An empty text hides the button. */
    public void setButtonText(CharSequence text) {
        setTextOrHide(btnRetry, text);
    }

    /**
     * TYPE_EMPTY clears the title and hides the button; TYPE_ERROR shows the button with its
     * default retry text.
     */
    public void setErrorType(int type) {
        if (type == TYPE_ERROR) {
            setButtonText(getContext().getString(R.string.error_page_retry));
        } else {
            setErrorTitle(null);
            setButtonText(null);
        }
    }

    public CharSequence getErrorTitle() {
        return tvTitle.getText();
    }

    public CharSequence getErrorDetails() {
        return tvDetails.getText();
    }

    private static void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
