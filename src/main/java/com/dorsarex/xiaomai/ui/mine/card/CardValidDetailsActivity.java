package com.dorsarex.xiaomai.ui.mine.card;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * A valid value card bought with an order (IntentNavigator.openCardValidDetails). It is handed the card as
 * "card_info". Plain form: the app describes nothing more of this screen; it shows whether the
 * card is valid (states 1721).
 */
public class CardValidDetailsActivity extends SimplePageActivity {

    public static final String EXTRA_CARD = "card_info";

    public static void start(Context context, CardInfoBean data) {
        Intent intent = new Intent(context, CardValidDetailsActivity.class);
        intent.putExtra(EXTRA_CARD, data);
        context.startActivity(intent);
    }

    @Override
    protected CharSequence getPageTitle() {
        return "储值卡详情";
    }

    @Override
    protected CharSequence getPageContent() {
        CardInfoBean card = (CardInfoBean) getIntent().getSerializableExtra(EXTRA_CARD);
        if (card == null) {
            return null;
        }
        return card.getStates() == 1721 ? "有效" : "已失效";
    }
}
