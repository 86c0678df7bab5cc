package com.dorsarex.xiaomai.live.ui.play.gift;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel at the bottom of the room: the room's gifts in a grid of four columns. Tapping a
 * gift picks it (GIFT_SELECT_CHANGE); "赠送" sends the picked gift (SEND_GIFT), once per tap, and
 * the panel stays open so a gift can be sent again in a row.
 */
public class GiftDialogFragment extends DialogFragment {

    private GiftAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#CC000000"));

        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<ResLiveGiftBean> gifts = GiftManager.MANAGER.getGiftList();
        adapter = new GiftAdapter(gifts == null ? new ArrayList<ResLiveGiftBean>() : gifts);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView send = new TextView(getContext());
        send.setText("赠送");
        send.setTextColor(Color.WHITE);
        send.setGravity(Gravity.CENTER);
        send.setBackgroundColor(Color.parseColor("#FF5A5F"));
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams((int) (80 * density), (int) (32 * density));
        sendParams.gravity = Gravity.END;
        sendParams.setMargins(0, (int) (8 * density), (int) (12 * density), (int) (12 * density));
        root.addView(send, sendParams);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GiftManager.MANAGER.getSelectedGift() == null) {
                    ToastUtils.show("请选择礼物");
                    return;
                }
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.SEND_GIFT));
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

        private final List<ResLiveGiftBean> gifts;

        GiftAdapter(List<ResLiveGiftBean> gifts) {
            this.gifts = gifts;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (6 * density);
            cell.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(parent.getContext());
            cell.addView(icon, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.WHITE);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            TextView price = new TextView(parent.getContext());
            price.setTextColor(Color.LTGRAY);
            price.setGravity(Gravity.CENTER);
            cell.addView(price);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(cell, icon, name, price);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ResLiveGiftBean gift = gifts.get(position);
            Glide.with(GiftDialogFragment.this).load(gift.getGiftLogo()).into(holder.icon);
            holder.name.setText(gift.getGiftName());
            holder.price.setText(gift.getGiftPay());
            holder.itemView.setBackgroundColor(gift.isSelected() ? Color.parseColor("#55FFFFFF") : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftManager.MANAGER.setSelectedGift(gift);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.GIFT_SELECT_CHANGE)
                            .setPayload(gift));
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView price;

            Holder(View itemView, ImageView icon, TextView name, TextView price) {
                super(itemView);
                this.icon = icon;
                this.name = name;
                this.price = price;
            }
        }
    }
}
