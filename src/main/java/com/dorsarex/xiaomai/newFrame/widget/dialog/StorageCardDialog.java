/*
 * Bottom dialog that lists the stored-value cards from a CardPackageBean passed in the arguments,
 * lets the user toggle any number of them, and returns the selection as JSON. It runs on
 * BaseFragment with a ListPresenter, and initData performs the injection. onStart anchors the
 * window at the bottom at full width, and onCreateView builds a RecyclerView backed by
 * StorageCardDialogAdapter, which holds the selection state through toggleSelect and
 * getSelectedJson. Confirm acts only once setListener has supplied a callback.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.newFrame.base.BaseFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.EmptyContract;
import com.dorsarex.xiaomai.newFrame.presenter.ListPresenter;
import com.dorsarex.xiaomai.newFrame.widget.dialog.adapter.StorageCardDialogAdapter;

import org.json.JSONArray;

/**
 * 描述：储值卡选择弹窗
 */
public class StorageCardDialog extends BaseFragment<ListPresenter> implements EmptyContract.View2 {

  /**
   * While this is null, the confirm button does nothing, not even close the dialog.
   */
  private OnCardSelectListener listener;

  public static StorageCardDialog newInstance(CardPackageBean cardPackageBean) {
    StorageCardDialog dialog = new StorageCardDialog();
    Bundle bundle = new Bundle();
    // This key must match the one read back in onCreateView.
    bundle.putParcelable("CARDPACKAGE", cardPackageBean);
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  protected void initData() {
    // Injection runs here through the component built by the base class.
    buildComponent().inject(this);
  }

  public void onStart() {
    super.onStart();
    Window dialogWindow = getDialog().getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度充满屏幕
    dialogWindow.setAttributes(lp);

    //背景透明
    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
  }

  private StorageCardDialogAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
    getDialog().getWindow().setWindowAnimations(R.style.popWindow_animation);//设置动画
    View view = inflater.inflate(R.layout.pop_bottom_storagecard, container, false);//加载布局

    //点击外部取消
    getDialog().setCanceledOnTouchOutside(true);

    ImageView btnCancel = (ImageView) view.findViewById(R.id.iv_cancel);
    View vMask = view.findViewById(R.id.view_close);

    RecyclerView rv_recycler = view.findViewById(R.id.rv_recycler);
    Button btnTure = view.findViewById(R.id.bt_ture);

    // The bean must be present, because its list goes straight into the adapter.
    CardPackageBean cardPackageBean = getArguments().getParcelable("CARDPACKAGE");

    rv_recycler.setLayoutManager(new LinearLayoutManager(context));
    adapter = new StorageCardDialogAdapter(context);
    rv_recycler.setAdapter(adapter);
    //点击监听
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field and the callback's parameter are the same adapter. Each tap flips that card's
        // flag, so several cards can be selected at once.
        StorageCardDialog.this.adapter.toggleSelect(position);
      }
    });
    adapter.setNewData(cardPackageBean.getList());

    btnTure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener == null) {
          return;
        }
        // Closes the dialog, then hands over a JSON array of the selected cards, which is empty
        // when none are selected.
        dismiss();
        listener.onCardsSelected(adapter.getSelectedJson());
      }
    });

    //取消事件
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    vMask.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return view;
  }

  public void setListener(OnCardSelectListener listener) {
    this.listener = listener;
  }

  public interface OnCardSelectListener {
    void onCardsSelected(JSONArray joDetail);
  }
}
