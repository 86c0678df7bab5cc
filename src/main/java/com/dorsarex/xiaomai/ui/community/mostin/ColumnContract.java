/*
 * Pairs the column list presenter with its view. The praise calls take the row position and its
 * TextView, and onPraiseSuccess and onCancelPraiseSuccess hand both back so the view can update
 * that row; failed list loads arrive through showError.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import android.widget.TextView;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;

import java.util.List;

public interface ColumnContract {
    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadColumns(int page, int pageSize, int columnId);
        void praiseColumn(int position, TextView textView, int columId);
        void cancelPraiseColumn(int position, TextView textView, int columId);
    }

    interface View2 extends BaseView {
        void showColumns(List<ColumnListBean> list);
        void onPraiseSuccess(TextView textView, int position);
        void onCancelPraiseSuccess(TextView textView, int position);
        void showError(String errNo, String errMsg);
    }
}
