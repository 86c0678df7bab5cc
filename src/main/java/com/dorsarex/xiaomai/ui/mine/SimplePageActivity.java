package com.dorsarex.xiaomai.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * The plain form of a member screen that the app opens but whose content no part of the app
 * describes: a title bar with its title and a back button, and a text with what the screen was
 * handed (empty when it was handed nothing).
 */
public abstract class SimplePageActivity extends BaseActivity {

    protected TitleBar titleBar;
    protected TextView tvContent;

    /** The screen's title. */
    protected abstract CharSequence getPageTitle();

    /** What the screen shows from its extras; null for nothing. */
    protected CharSequence getPageContent() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        titleBar = findViewById(R.id.titleBar);
        tvContent = findViewById(R.id.tv_content);
        titleBar.setTitleText(getPageTitle());
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        CharSequence content = getPageContent();
        tvContent.setText(content);
        tvContent.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
