/*
 * Banner page holder that draws one recommended card. createView inflates item_card_horizontal and
 * binds the four view fields, and UpdateUI fills them from the page's HomeRecommendBean. UpdateUI
 * relies on createView having run, since it uses the stored context and the bound views. A tap on
 * the description text hands the card's SKU id to the listener given through setListener.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_CardHorizontalAdtapter implements Holder<HomeRecommendBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_des)
    TextView tvCardDes;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    private Context context;
    private OnSkuClickListener listener;

    public New_CardHorizontalAdtapter() {


    }

    @Override
    public View createView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.item_card_horizontal, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeRecommendBean entity) {
        // The goods data travels as a JSON string inside the recommendation entity and is parsed
        // with the shared Gson instance on every update.
        final GoodsBean goodsBean = GsonProvider.getGson().fromJson(entity.getExtendJson(), GoodsBean.class);
        // Only the first SKU image is shown, so the image array must be non-empty; the placeholder
        // shows until the image loads.
        ImageLoader.loadPlaceholderImage(this.context, (Object) goodsBean.getSkuImageArray().get(0), R.drawable.ic_storage_card_bg, ivCardBg);
        tvTitle.setText(entity.getRecommendTitle());
        tvBalance.setText(goodsBean.getOriginalPrice());
        tvCardDes.setText(goodsBean.getGoodsDesc());
        tvCardDes.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener set, the tap is only recorded by the analytics helper.
                if (listener != null) {
                    listener.onSkuClick(goodsBean.getSkuId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    public void setListener(OnSkuClickListener listener) {
        this.listener = listener;
    }

    public interface OnSkuClickListener {
        void onSkuClick(String skuId);
    }
}
