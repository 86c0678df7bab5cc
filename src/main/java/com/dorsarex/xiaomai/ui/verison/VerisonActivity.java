/*
 * Shows an app update prompt in a dialog-styled activity, filled from a VerisonBean that the
 * launching intent carries under "verisonBean". onCreate binds the four TextViews with ButterKnife
 * before bindVersion fills them and wires the buttons. Back presses are ignored, so the prompt can
 * only be left through its buttons. When the update is forced, the dismiss button is hidden and
 * only the update button, which opens the bean's link, remains.
 */
package com.dorsarex.xiaomai.ui.verison;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.model.data.entity.VerisonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerisonActivity extends Activity {
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;


    private VerisonBean verisonBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verison_dialog);
        ButterKnife.bind(this);
        // A missing extra gives null, and bindVersion then returns at once, leaving the layout's
        // own texts and no click listeners.
        verisonBean=getIntent().getParcelableExtra("verisonBean");
        bindVersion(verisonBean);
    }

    /**
     * Not calling super keeps the back key from closing the prompt.
     */
    @Override
    public void onBackPressed() {
        //重写返回键监听事件
    }

    private void bindVersion(final VerisonBean verisonBean) {
        if (verisonBean == null) {
            return;
        }
        tvTitle1.setText(verisonBean.getTitle());
        tvContent.setText(verisonBean.getContent());
        // A forced update applies when the installed version code is below forcedVer, e.g.
        // installed 12 and forcedVer "15". A null or non-numeric forcedVer is treated as no
        // forced update.
        boolean forced;
        try {
            forced = DeviceUtils.getVersionCode()<Integer.parseInt(verisonBean.getForcedVer());
        } catch (NumberFormatException e) {
            forced = false;
        }
        // tvRight never calls finish, so in the forced case the prompt stays open after the link
        // has been opened.
        if (forced){
            tvLeft.setVisibility(View.GONE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // An implicit VIEW intent lets the system choose the app that handles the
                    // link's URI.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(verisonBean.getLink());
                    intent.setData(content_url);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else {
            // Optional update: the dismiss button is made visible and closes the prompt.
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    finish();
                    // Zero means no enter animation for the screen underneath;
                    // dialog_verison_enter plays as this screen's exit.
                    overridePendingTransition(0,R.anim.dialog_verison_enter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(verisonBean.getLink());
                    intent.setData(content_url);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

}
