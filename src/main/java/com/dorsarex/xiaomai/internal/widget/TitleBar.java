package com.dorsarex.xiaomai.internal.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * The top bar of a screen: a back icon on the left, a title in the middle, a text or icon action
 * on the right and a bottom line. It can show a search box in place of the title; the box only
 * reports taps until setSearchInputEnable(true) lets the user type into it.
 *
 * Without an OnLeftClickListener the back icon finishes the hosting activity.
 */
public class TitleBar extends FrameLayout {

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    /** A tap on the search box while it does not take input. */
    public interface SearchClickListener {
        void onClick();
    }

    /** The same tap, under the name most callers use. */
    public interface OnSearchBarClickListener extends SearchClickListener {
    }

    /** A tap on the clear icon of the search box. */
    public interface OnSearchClearListener {
        void onClick();
    }

    public interface OnSearchTextChangedListener {
        void onTextChanged(CharSequence text, int start, int before, int count);
    }

    /** Choice in the search scope popup (TitleSearchFilter): 0 shops, 1 goods. */
    public interface OnFilterSelectListener {
        void onClick(int filter);
    }

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvBadge;
    private View searchBar;
    private EditText etSearch;
    private ImageView ivSearchClear;
    private View bottomLine;

    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;
    private SearchClickListener searchBarClickListener;
    private OnSearchClearListener searchClearListener;
    private OnSearchTextChangedListener searchTextChangedListener;

    private int badgeCount;
    private int currentFilter;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        ivLeft = findViewById(R.id.iv_title_left);
        tvTitle = findViewById(R.id.tv_title_text);
        tvRight = findViewById(R.id.tv_title_right);
        ivRight = findViewById(R.id.iv_title_right);
        tvBadge = findViewById(R.id.tv_title_badge);
        searchBar = findViewById(R.id.ll_title_search);
        etSearch = findViewById(R.id.et_title_search);
        ivSearchClear = findViewById(R.id.iv_title_search_clear);
        bottomLine = findViewById(R.id.v_title_line);

        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        };
        tvRight.setOnClickListener(right);
        ivRight.setOnClickListener(right);
        OnClickListener search = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etSearch.isFocusableInTouchMode() && searchBarClickListener != null) {
                    searchBarClickListener.onClick();
                }
            }
        };
        searchBar.setOnClickListener(search);
        etSearch.setOnClickListener(search);
        ivSearchClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchClearListener != null) {
                    searchClearListener.onClick();
                } else {
                    etSearch.setText("");
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivSearchClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (searchTextChangedListener != null) {
                    searchTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setSearchInputEnable(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            CharSequence title = a.getText(R.styleable.TitleBar_tb_title);
            if (title != null) {
                setTitleText(title);
            }
            if (a.hasValue(R.styleable.TitleBar_tb_left_icon)) {
                setLeftIcon(a.getResourceId(R.styleable.TitleBar_tb_left_icon, 0));
            }
            CharSequence rightText = a.getText(R.styleable.TitleBar_tb_right_text);
            if (rightText != null) {
                setRightText(rightText);
            }
            if (a.hasValue(R.styleable.TitleBar_tb_right_icon)) {
                setRightIcon(a.getResourceId(R.styleable.TitleBar_tb_right_icon, 0));
            }
            setBottomLineVisibility(a.getBoolean(R.styleable.TitleBar_tb_show_line, true) ? VISIBLE : GONE);
            a.recycle();
        }
    }

    // ---------------------------------------------------------------- title

    public void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public CharSequence getTitleText() {
        return tvTitle.getText();
    }

    // ---------------------------------------------------------------- left

    /**
     * Shows the given icon on the left; 0 gives the standard back icon (the screens that pass 0 go
     * back on its tap). setLeftVisibility hides it.
     */
    public void setLeftIcon(int resId) {
        ivLeft.setImageResource(resId == 0 ? R.drawable.ic_title_back : resId);
        ivLeft.setVisibility(VISIBLE);
    }

    /** Shows the standard back icon. */
    public void showLeftIcon() {
        setLeftIcon(R.drawable.ic_title_back);
    }

    public void showBackIcon() {
        showLeftIcon();
    }

    public void setLeftVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    // ---------------------------------------------------------------- right

    /** Shows the text action on the right (an empty text hides it) in place of the icon. */
    public void setRightText(CharSequence text) {
        tvRight.setText(text);
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            ivRight.setVisibility(GONE);
        }
        refresh();
    }

    public void setRightText(int resId) {
        setRightText(getContext().getText(resId));
    }

    /** Shows the icon action on the right (0 hides it) in place of the text. */
    public void setRightIcon(int resId) {
        if (resId == 0) {
            ivRight.setImageDrawable(null);
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
        }
        refresh();
    }

    /** Shows or hides whichever right action (text or icon) is set. */
    public void setRightVisibility(int visibility) {
        View right = ivRight.getDrawable() != null && TextUtils.isEmpty(tvRight.getText()) ? ivRight : tvRight;
        right.setVisibility(visibility);
        refresh();
    }

    public ImageView getRightImageView() {
        return ivRight;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    /** Number shown in a small badge on the right icon; 0 hides the badge. */
    public void setBadge(int count) {
        badgeCount = count;
        refresh();
    }

    /** Search scope currently in use (0 shops, 1 goods; see OnFilterSelectListener). */
    public void setCurrentFilter(int filter) {
        currentFilter = filter;
    }

    public int getCurrentFilter() {
        return currentFilter;
    }

    /** Redraws the badge from the current count and the right icon's visibility. */
    public void refresh() {
        boolean show = badgeCount > 0 && ivRight.getVisibility() == VISIBLE;
        tvBadge.setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
        tvBadge.setVisibility(show ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- bottom line

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    // ---------------------------------------------------------------- search

    /** Shows the search box in place of the title. */
    public void setSearchVisibility(int visibility) {
        searchBar.setVisibility(visibility);
        tvTitle.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
    }

    public void setSearchHint(CharSequence hint) {
        etSearch.setHint(hint);
    }

    public void setSearchText(CharSequence text) {
        etSearch.setText(text);
        etSearch.setSelection(etSearch.getText().length());
    }

    public String getSearchText() {
        return etSearch.getText().toString().trim();
    }

    /**
     * true lets the user type into the search box (and focuses it with the keyboard up); false
     * makes the box a button that reports taps to the search bar listener.
     */
    public void setSearchInputEnable(boolean enable) {
        etSearch.setFocusable(enable);
        etSearch.setFocusableInTouchMode(enable);
        etSearch.setCursorVisible(enable);
        if (enable) {
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            etSearch.clearFocus();
        }
    }

    public void setOnSearchBarClickListener(SearchClickListener listener) {
        searchBarClickListener = listener;
    }

    public void setOnSearchClearListener(OnSearchClearListener listener) {
        searchClearListener = listener;
    }

    public void setOnSearchTextChangedListener(OnSearchTextChangedListener listener) {
        searchTextChangedListener = listener;
    }
}
