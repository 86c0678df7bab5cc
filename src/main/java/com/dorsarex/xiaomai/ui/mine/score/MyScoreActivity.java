package com.dorsarex.xiaomai.ui.mine.score;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.ScoreModel;
import com.dorsarex.xiaomai.model.data.entity.ScoreGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ScoreRecordBean;

import java.util.List;

/**
 * My points (from the VIP centre and the home page): the member's score records and the goods of
 * the points mall of the current shop, loaded through ScoreModel.
 */
public class MyScoreActivity extends BaseMvpActivity {

    private static final int ROWS = 20;

    private final ScoreModel scoreModel = new ScoreModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("我的积分");
        final BaseQuickAdapter<ScoreRecordBean, BaseViewHolder> records =
                new BaseQuickAdapter<ScoreRecordBean, BaseViewHolder>(R.layout.item_score_row) {
                    @Override
                    protected void convert(BaseViewHolder helper, ScoreRecordBean item) {
                        helper.setText(R.id.tv_name, item.getRemark() + "  " + item.getCreateTimeStr());
                        helper.setText(R.id.tv_value, (item.getScore() > 0 ? "+" : "") + item.getScore());
                    }
                };
        final BaseQuickAdapter<ScoreGoodsBean, BaseViewHolder> goods =
                new BaseQuickAdapter<ScoreGoodsBean, BaseViewHolder>(R.layout.item_score_row) {
                    @Override
                    protected void convert(BaseViewHolder helper, ScoreGoodsBean item) {
                        helper.setText(R.id.tv_name, item.getGoodsName());
                        helper.setText(R.id.tv_value, item.getScore() + "积分");
                    }
                };
        list(R.id.rv_score_records, records);
        list(R.id.rv_score_goods, goods);

        scoreModel.getScoreRecords(1, ROWS, new ResultCallback<List<ScoreRecordBean>>() {
            @Override
            public void onSuccess(List<ScoreRecordBean> data) {
                records.setNewData(data);
            }

            @Override
            public void onError(String httpCode, String message, Throwable e) {
                showToast(message);
            }
        });
        scoreModel.getScoreGoods(DqgApplication.getShopId(this), new ResultCallback<List<ScoreGoodsBean>>() {
            @Override
            public void onSuccess(List<ScoreGoodsBean> data) {
                goods.setNewData(data);
            }

            @Override
            public void onError(String httpCode, String message, Throwable e) {
                showToast(message);
            }
        });
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        scoreModel.dispose();
        super.onDestroy();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
