/*
 * Binds columns into item_most_in_topic rows with a name, an introduction, an icon and a new
 * marker, and hides the divider under the last row. It keeps the list passed to its constructor so
 * the binding can tell which row is last.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class MostInTopicAdapter extends BaseQuickAdapter<ColumnListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * The list given to the constructor, used only to find the last index.
     */
    private List<ColumnListBean> columns;

    public MostInTopicAdapter(Activity activity, List<ColumnListBean> data) {
        super(R.layout.item_most_in_topic, data);
        this.activity = activity;
        this.columns = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnListBean item) {
        bindTopic(helper, item);

    }

    protected void bindTopic(BaseViewHolder helper, ColumnListBean item) {
        helper.setText(R.id.tv_topic_name, item.getTitle());
        helper.setText(R.id.tv_topic_article_count, item.getIntroduce());
        RoundedImageView riv = helper.getView(R.id.riv_topic_cover);
        ImageLoader.loadImage(activity, item.getImageIcon(), R.drawable.ic_default, riv);
        ImageView ivNew = helper.getView(R.id.iv_new);
        View divider = helper.getView(R.id.v_line);
        // The new marker is shown on every row, and nothing in this class hides it.
        ivNew.setVisibility(View.VISIBLE);
        // Compares the holder position with the last index of the kept list. With three columns,
        // the row at position 2 loses its divider while rows 0 and 1 keep theirs.
        if (helper.getPosition() == columns.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
