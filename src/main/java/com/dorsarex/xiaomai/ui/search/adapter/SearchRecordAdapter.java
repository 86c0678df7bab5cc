/*
 * Lists saved search records, with one item_search_record row per record that shows the record's
 * content text. setData adopts the caller's list as the backing items and refreshes the list.
 * clearData empties that same list in place. The adapter also stores an OnDeleteListener whose
 * callback takes a row position.
 */
package com.dorsarex.xiaomai.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseItemViewHolder;
import com.dorsarex.xiaomai.internal.base.BaseListAdapter;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBean;

import java.util.List;

public class SearchRecordAdapter extends BaseListAdapter {
    private OnDeleteListener listener;
    public SearchRecordAdapter(Context context) {
        super(context);
    }
    public void setData(List<SearchRecordDbBean> list){
        // The caller's list is kept by reference, not copied, so clearData later empties the
        // caller's list as well.
        items=list;
        notifyDataSetChanged();
    }

    public void clearData(){
        items.clear();
        notifyDataSetChanged();
    }



    @Override
    public BaseItemViewHolder createViewHolder(ViewGroup parent) {
        return createViewHolder4(parent);
    }

    public ViewHolder createViewHolder4(ViewGroup parent) {
        // Inflated with no parent, so the layout params on the XML root are not applied to the
        // row.
        final View sectionView = View.inflate(context, R.layout.item_search_record,null);
        ViewHolder holder = new ViewHolder(sectionView);
        return holder;
    }

    @Override
    public void bindViewHolder(BaseItemViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Each item is cast to SearchRecordDbBean, which matches what setData stores.
        holder.tvContent.setText(((SearchRecordDbBean) getItems().get(position)).getContent());
    }


    public OnDeleteListener getListener() {
        return listener;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends BaseItemViewHolder {
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnDeleteListener {
       void onDelete(int position);
    }

}
