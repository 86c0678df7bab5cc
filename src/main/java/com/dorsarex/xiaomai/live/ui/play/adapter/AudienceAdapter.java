package com.dorsarex.xiaomai.live.ui.play.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of viewer avatars, newest first. A viewer appears once, keyed by IM identifier.
 */
public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.Holder> {

    private final Context context;
    private final List<ResLiveMemberBean> audiences = new ArrayList<>();

    public AudienceAdapter(Context context, List<ResLiveMemberBean> data) {
        this.context = context;
        if (data != null) {
            addData(data);
        }
    }

    /** Appends a page of viewers, skipping any already shown. */
    public void addData(List<ResLiveMemberBean> data) {
        for (ResLiveMemberBean bean : data) {
            if (indexOf(bean.getIdentifier()) < 0) {
                audiences.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    /** Puts a viewer who just came in at the front (moving them there if already shown). */
    public void addAudience(ResLiveMemberBean bean) {
        int old = indexOf(bean.getIdentifier());
        if (old >= 0) {
            audiences.remove(old);
        }
        audiences.add(0, bean);
        notifyDataSetChanged();
    }

    public void removeAudience(String identifier) {
        int index = indexOf(identifier);
        if (index >= 0) {
            audiences.remove(index);
            notifyItemRemoved(index);
        }
    }

    private int indexOf(String identifier) {
        for (int i = 0; i < audiences.size(); i++) {
            String id = audiences.get(i).getIdentifier();
            if (id == null ? identifier == null : id.equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, 0, margin, 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(context).load(audiences.get(position).getFaceUrl())
                .apply(RequestOptions.circleCropTransform()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return audiences.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        Holder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
