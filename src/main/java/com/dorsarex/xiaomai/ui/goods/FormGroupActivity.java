package com.dorsarex.xiaomai.ui.goods;

/**
 * The group a user started or joined by ordering (opened with the group id and the order id). It
 * shows the same group details as {@link JoinGroupGoodsDetailsActivity}.
 */
public class FormGroupActivity extends JoinGroupGoodsDetailsActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "我的拼团";
    }
}
