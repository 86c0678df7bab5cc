/*
 * Shows a version update dialog that the user cannot dismiss by back press or by touching outside
 * it. newInstance stores a VerisonBean, and onCreateDialog builds a centered, full-size window,
 * binds the views and calls populateContent. populateContent compares the app's version code with
 * the bean's forced version and hides the left button when the app is older, which leaves only the
 * right button. That button opens the bean's link, and the dialog stays open afterwards.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.VerisonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerisonFragment  extends DismissibleDialogFragment {
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private Unbinder unbinder;
    public static VerisonFragment newInstance(VerisonBean verisonBean) {
        VerisonFragment instance = new VerisonFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("verisonBean", verisonBean);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_verison_dialog);
        // Bound after setContentView, so populateContent finds the views.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Turns off cancelling on the fragment as well as on the dialog, so the only way to close
        // the dialog is the left button.
        setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back key events with a repeat count of 0. Returning true stops the
                // dialog from handling the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        populateContent();
        return dialog;
    }

    private void populateContent() {
      Bundle arguments= getArguments();
        final VerisonBean verisonBean=(VerisonBean) arguments.getParcelable("verisonBean");
        // With a null bean the layout's default texts stay and no click listeners are set.
        if(verisonBean!=null){
            tvTitle1.setText(verisonBean.getTitle());
            tvContent.setText(verisonBean.getContent());
            int code=DeviceUtils.getVersionCode();
            String str= verisonBean.getForcedVer();
            // The forced version must be a decimal integer string; anything else makes parseInt
            // throw NumberFormatException while the dialog is being created.
            int  minicode=Integer.parseInt(str);
            // below the forced version the dialog cannot be dismissed
            if(code<minicode){
                tvLeft.setVisibility(View.GONE);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // The link is parsed and opened with an ACTION_VIEW intent. The dialog is
                        // not dismissed.
                        Uri content_url = Uri.parse(verisonBean.getLink());
                        intent.setData(content_url);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // This is the only path that closes the dialog, and it exists only when
                        // the app is not below the forced version.
                        dismiss();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateDialog.
        unbinder.unbind();
    }

}
