/*
 * Builds centered confirm dialogs as a PopupWindow over an Activity and shows them. getInstance
 * caches one PopupDialog per Activity, and the PopupWindow is held statically, so the static
 * dismiss() can close it from anywhere. The expected order is getInstance, then showCenterWindow
 * or showOpenLocationWindow to inflate the layout and build the window, then show or
 * showWithoutDim to display it. show dims the Activity by lowering its window alpha to 0.5, and
 * the window's dismiss listener puts the alpha back to 1. Each button closes the dialog before
 * calling the ConfirmListener.
 */
package com.dorsarex.xiaomai.newFrame.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * popwindow辅助类
 */
public class PopupDialog<T> {

    private Context context;
    private LayoutInflater inflater;
    private String startTimeHint="请选择开始约会时间";
    private String durationText="2小时";
    /**
     * Shared by every instance; each build method replaces it, and only getInstance sets it to
     * null.
     */
    private static PopupWindow popupWindow;
    private View contentView;
    WindowManager windowManager;
    Window window;
    /**
     * The Activity window's own attributes object; alpha and dimAmount are changed on it and
     * written back with window.setAttributes.
     */
    WindowManager.LayoutParams windowParams;
    /**
     * Cleared by dismiss(), so a closed dialog is rebuilt on the next getInstance call.
     */
    private static PopupDialog instance = null;
    private static Animation animation ;
    private List<T> items= new ArrayList<>();

    public PopupDialog(Activity mActivity) {
        context = mActivity;
        inflater = LayoutInflater.from(mActivity);
        windowManager = mActivity.getWindowManager();
        window = mActivity.getWindow();
        windowParams = mActivity.getWindow().getAttributes();
    }


    /**
     * A showing window is dismissed first, which also clears instance, so a new instance is built
     * for the given Activity. If no window is showing, the existing instance is returned as is,
     * unless it was created for another Activity.
     */
    public static PopupDialog getInstance(Activity mActivity) {
        if (instance != null && instance.context != mActivity) {//旧实例属于其他Activity，不再复用
            // When the old Activity is finishing, the shared window reference is dropped, so the
            // showing check below skips it and dismiss() never touches that Activity's window.
            if (((Activity) instance.context).isFinishing()) {
                popupWindow = null;
            }
            instance = null;
        }
        if(popupWindow!=null &&popupWindow.isShowing()){//窗口正在显示时，先关闭
            dismiss();
        }
        if (instance == null) {
            instance = new PopupDialog(mActivity);
        }
        return instance;
    }

    /**
     * 显示居中弹窗
     */
    public void showCenterWindow(String title,String content,
                                 String cancel_text,String ok_text,
                                 final ConfirmListener listener){
        // Each call inflates a fresh view and builds a new PopupWindow, replacing both shared
        // references.
        contentView = inflater.inflate(R.layout.pop_center_window_common,null);
        // These settings go on the Activity window, not the popup: a 0.5 dim amount together with
        // the dim-behind flag.
        windowParams.dimAmount = (float) 0.5;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_dialog_context = (TextView) contentView.findViewById(R.id.dialog_content);
        TextView tv_dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        Button btn_dialog_cancle = (Button) contentView.findViewById(R.id.dialog_button_cancel);
        Button btn_dialog_ok = (Button) contentView.findViewById(R.id.dialog_button_ok);
        // Neither text may be null, since isEmpty is called on it; an empty string hides that
        // button, e.g. ok_text "" leaves only the cancel button.
        if(cancel_text.isEmpty()){
            btn_dialog_cancle.setVisibility(View.GONE);
        }else {
            btn_dialog_cancle.setText(cancel_text);
        }
        if(ok_text.isEmpty()){
            btn_dialog_ok.setVisibility(View.GONE);
        }else {
            btn_dialog_ok.setText(ok_text);
        }
        tv_dialog_title.setText(title);
        // Content is parsed as HTML, so markup such as <br> or <font> is rendered instead of shown
        // as text.
        tv_dialog_context.setText(Html.fromHtml(content));
        btn_dialog_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing first clears instance, so a listener that opens another dialog
                // through getInstance gets a new instance instead of this one.
                dismiss();
                listener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow = new PopupWindow(contentView,DqgApplication.screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set by show(); it runs whenever the window is dismissed,
                // through dismiss() or otherwise.
                windowParams.alpha = (float) 1;
                window.setAttributes(windowParams);
            }
        });
        // These override the width and height passed to the constructor, so the popup covers the
        // whole parent area.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes BACK when the content view receives it; every other key is passed on by
                // returning false.
                if((keyCode==KeyEvent.KEYCODE_BACK)){
                    return true;
                }
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.popCenter_Animation);
    }

    /**
     * 显示居中开启位置弹窗
     */
    public void showOpenLocationWindow(String title,String content,
                                 String cancel_text,String ok_text,
                                 final ConfirmListener listener){
        // Same build steps as showCenterWindow, using the open-location layout and its own button
        // ids; it likewise replaces the shared window.
        contentView = inflater.inflate(R.layout.pop_center_openlocation,null);
        windowParams.dimAmount = (float) 0.5;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_dialog_context = (TextView) contentView.findViewById(R.id.dialog_content);
        TextView tv_dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        Button btn_dialog_cancle = (Button) contentView.findViewById(R.id.bt_cancel);
        Button btn_dialog_ok = (Button) contentView.findViewById(R.id.bt_open_location);
        if(cancel_text.isEmpty()){
            btn_dialog_cancle.setVisibility(View.GONE);
        }else {
            btn_dialog_cancle.setText(cancel_text);
        }
        if(ok_text.isEmpty()){
            btn_dialog_ok.setVisibility(View.GONE);
        }else {
            btn_dialog_ok.setText(ok_text);
        }
        tv_dialog_title.setText(title);
        tv_dialog_context.setText(Html.fromHtml(content));
        btn_dialog_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow = new PopupWindow(contentView,DqgApplication.screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                windowParams.alpha = (float) 1;
                window.setAttributes(windowParams);
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((keyCode==KeyEvent.KEYCODE_BACK)){
                    return true;
                }
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.popCenter_Animation);
    }

    /**
     * 显示弹窗
     * @param Geavity   弹出方向
     */
    public void show(int Geavity) {
        try {
            // Returns silently when no window has been built, for example when getInstance dropped
            // it for a finishing Activity and no build method has run since.
            if(popupWindow==null)
                return;
            // Dimming comes after showAtLocation inside the try, so if showing throws, the
            // exception is printed and swallowed and the alpha stays unchanged.
            popupWindow.showAtLocation(contentView, Geavity, 0,0);
            windowParams.alpha = (float) 0.5;
            window.setAttributes(windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check or try, so a build method must have run first; it keeps the Activity at
     * full alpha instead of dimming it.
     */
    public void showWithoutDim(int Gravity) {
        popupWindow.showAtLocation(contentView, Gravity, 0, 0);
        windowParams.alpha = (float) 1;
        window.setAttributes(windowParams);
    }

    /**
     * 关闭弹窗
     */
    public static void dismiss() {
        // Static so it can close the shared window without an instance; it clears instance even
        // when nothing was showing.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        if (animation != null)
            animation.cancel();
        instance = null;
    }

    /**
     *   对话框点击的回调
     */
    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
    public interface ActionListener{
        void onAction();

        void onActionWithData(Object pos1,Object pos2);
    }

    public interface IntListener{
        void onResult(int pos);
    }

    public interface PositionClickListener{
        void onClick(int pos1,int pos2,int pos3,int pos4);
    }

    public interface ObjectStringClickListener{
        void onClick(Object entity,String pos2);
    }

    public interface ObjectClickListener{
        void onClick(Object pos1);
    }

    public interface StringClickListener{
        void onClick(String pos1);
    }

    public interface ObjectActionListener{
        void onAction();
        void onClick(Object pos1,Object pos2);
    }

    public interface FiveStringListener{
        void onResult(String pos1,String pos2,String pos3,String pos4,String pos5);
    }


}
