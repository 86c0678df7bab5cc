/*
 * Shows a dialog anchored to the bottom of the screen and 70% of its height, listing grouped goods
 * that the user selects and sets quantities for before sending them to the cart. The groups passed
 * in are kept in foodsList, and every handler changes them in place. After each change the adapter
 * gets a freshly flattened list from buildMultiItems, and the select-all box and commit label are
 * recomputed from foodsList. selectedCount holds the total buy quantity of the selected goods. It
 * decides whether commit opens the cart, and it is passed with foodsList to the callback whenever
 * the dialog is dismissed.
 */
package com.dorsarex.xiaomai.ui.community.foodmaterial;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialMultiBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.community.foodmaterial.callback.FoodsMaterialCallback;
import com.dorsarex.xiaomai.ui.community.foodmaterial.adapter.FoodsMaterialAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FoodsMaterialFragment extends DismissibleDialogFragment {
  @BindView(R.id.tv_commit)
  TextView tvCommit;
  @BindView(R.id.iv_select_all)
  FrameLayout ivSelectAll;
  @BindView(R.id.ll_select_all)
  LinearLayout llSelectAll;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  private Unbinder unbinder;
  private List<FoodsMaterialBean> foodsList;
  private FoodsMaterialAdapter adapter;
  private FoodsMaterialCallback listener;
  /**
   * Its starting value is replaced by the first updateSummary call, which runs during dialog
   * creation.
   */
  private int selectedCount = 1;


  /**
   * Keeps only groups whose goods list is non-empty. For example, groups A with two goods and B
   * with none store just A. A null list stores an empty list.
   */
  public static FoodsMaterialFragment newInstance(List<FoodsMaterialBean> foodsList) {

    FoodsMaterialFragment fragment = new FoodsMaterialFragment();
    Bundle args = new Bundle();
    ArrayList<FoodsMaterialBean> list = new ArrayList<>();
    if (foodsList != null) {
      for (FoodsMaterialBean groupBean : foodsList) {
        if (groupBean.getGoodsList() != null && groupBean.getGoodsList().size() > 0) {
          list.add(groupBean);
        }
      }
    }
    args.putParcelableArrayList("bundle_data", list);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    dialog.setContentView(R.layout.fragment_foods_material);
    // Binding needs the content view already set on the dialog; initRecyclerView at the end needs
    // the bound views.
    unbinder = ButterKnife.bind(this, dialog);
    dialog.setCanceledOnTouchOutside(true);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    Window win = dialog.getWindow();
    //获取和改变布局属性
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // For a 2000-pixel-high display this gives a 1400-pixel dialog.
    lp.height = (int) (dm.heightPixels * 0.7);
    win.setAttributes(lp);

    initRecyclerView();
    return dialog;
  }

  private void initRecyclerView() {

    foodsList = getArguments().getParcelableArrayList("bundle_data");
    adapter = new FoodsMaterialAdapter(getActivity(), buildMultiItems(foodsList));
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemChildClick(adapter, view, position);
      }
    });
    adapter.setOnGoodsClickListener(new FoodsMaterialAdapter.OnGoodsClickListener() {
      @Override
      public void onClick(GoodsBean bean, int number) {
        changeBuyNum(bean, number);
      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerview.setAdapter(adapter);
    // With an empty list no goods is unselected, so the select-all box starts selected.
    updateSelectAllState();
    updateSummary();
  }

  /**
   * Handles the commit button, the select-all box and the space view; the tracking call runs after
   * the action for every click.
   */
  @OnClick({R.id.iv_select_all, R.id.tv_commit, R.id.view_space})
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_commit:
        submitToCart();
        break;
      case R.id.view_space:
        dismiss();
        break;
      case R.id.iv_select_all:
        toggleSelectAll();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Flattens the groups into adapter rows: a type 1 row for each group followed by a type 2 row
   * for each of its goods. A group with two goods gives the rows 1, 2, 2. Each goods bean is given
   * its store before it is wrapped, and groups with null or empty goods lists are skipped.
   */
  public List<FoodsMaterialMultiBean> buildMultiItems(List<FoodsMaterialBean> foodsList) {

    List<FoodsMaterialMultiBean> array = new ArrayList<>();
//扩充到一个集合中
    for (FoodsMaterialBean groupBean : foodsList) {
      if (groupBean.getGoodsList() == null || groupBean.getGoodsList().size() <= 0) {
        continue;
      }
      FoodsMaterialMultiBean bigStore = new FoodsMaterialMultiBean();
      bigStore.setData(groupBean);
      bigStore.setType(1);
      array.add(bigStore);

      for (GoodsStoreBean childBean : groupBean.getGoodsList()) {
        FoodsMaterialMultiBean smallStore = new FoodsMaterialMultiBean();
        GoodsBean goodsData = childBean.getGoods();
        goodsData.setStore(childBean.getStore());
        smallStore.setData(goodsData);
        smallStore.setType(2);

        array.add(smallStore);
      }
    }

    return array;
  }

  /**
   * A type 1 row toggles its whole group and any other row toggles one goods, but only for clicks
   * on the select icon. The list is rebuilt and the states refreshed for every child click.
   */
  public void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter.getItemViewType(position) == 1) {
      if (view.getId() == R.id.iv_select) {
        FoodsMaterialMultiBean multiBean = (FoodsMaterialMultiBean) adapter.getItem(position);
        FoodsMaterialBean bean = (FoodsMaterialBean) multiBean.getData();
        if (bean.isSelected()) {
          setGroupSelected(bean, false);
        } else {
          setGroupSelected(bean, true);
        }
      }
    } else {
      if (view.getId() == R.id.iv_select) {
        FoodsMaterialMultiBean multiBean = (FoodsMaterialMultiBean) adapter.getItem(position);
        GoodsBean goodsBean = (GoodsBean) multiBean.getData();
        if (goodsBean.isSelected()) {
          setGoodsSelected(goodsBean, false);
        } else {
          setGoodsSelected(goodsBean, true);

        }
      }
    }
    this.adapter.setNewData(buildMultiItems(foodsList));
    updateSelectAllState();
    updateSummary();
  }

  private void setGroupSelected(FoodsMaterialBean bean, boolean select) {
    // The caller also updates the summary afterwards.
    selectGroup(bean, select);
    updateSummary();
  }

  private void setGoodsSelected(GoodsBean goodsBean, boolean select) {

    // Matches goods by id. The break leaves only the inner loop, so the same id appearing in
    // several groups is updated in each of them.
    for (FoodsMaterialBean group : foodsList) {
      for (GoodsStoreBean goodsStore : group.getGoodsList()) {
        if (goodsStore.getGoods().getGoodsId().equals(goodsBean.getGoodsId())) {
          goodsStore.getGoods().setSelected(select);
          break;
        }

      }
    }
    // Recomputes every group flag as true only when all of its goods are selected; a group with
    // three goods and two selected becomes unselected.
    for (FoodsMaterialBean group : foodsList) {
      boolean groupSelect = true;
      for (GoodsStoreBean goodsStore : group.getGoodsList()) {
        if (!goodsStore.getGoods().isSelected()) {
          groupSelect = false;
          break;
        }
      }
      group.setSelected(groupSelect);
    }
    updateSummary();
  }

  /**
   * Flips the box and applies its new state to every group. The box already shows the result, so
   * updateSelectAllState is not needed here.
   */
  private void toggleSelectAll() {
    if (ivSelectAll.isSelected()) {
      ivSelectAll.setSelected(false);
    } else {
      ivSelectAll.setSelected(true);
    }
    for (FoodsMaterialBean groupBean : foodsList) {
      selectGroup(groupBean, ivSelectAll.isSelected());
    }

    adapter.setNewData(buildMultiItems(foodsList));
    updateSummary();
  }


  /**
   * Quantity changes also drive selection. For example, going from 1 to 2 selects the goods, going
   * from 2 to 1 keeps its selection, and going from 1 to 0 deselects it.
   */
  private void changeBuyNum(GoodsBean clickedGoodsBean, int number) {


    for (FoodsMaterialBean groupBean : foodsList) {
      for (GoodsStoreBean goodsStore : groupBean.getGoodsList()) {
        if (clickedGoodsBean.getGoodsId().equals(goodsStore.getGoods().getGoodsId())) {
          if (number <= 0) {
            setGoodsSelected(clickedGoodsBean, false);
          }
          // Compares with the clicked bean's quantity before the stored quantity is overwritten
          // below, so the increase is still detectable.
          if (clickedGoodsBean.getBuyNum() < number) {
            setGoodsSelected(clickedGoodsBean, true);
          }
          goodsStore.getGoods().setBuyNum(number);
          break;
        }
      }
    }
    adapter.setNewData(buildMultiItems(foodsList));
    updateSummary();
    updateSelectAllState();
  }

  /**
   * Matches the group by name, changes only the first group with that name, and sets the group
   * flag and every goods flag to the same value.
   */
  private void selectGroup(FoodsMaterialBean clickedGroupBean, boolean select) {
    for (FoodsMaterialBean groupBean : foodsList) {
      if (!clickedGroupBean.getGoodsGroupName().equals(groupBean.getGoodsGroupName())) {
        continue;
      }
      groupBean.setSelected(select);
      for (GoodsStoreBean goodsStore : groupBean.getGoodsList()) {
        goodsStore.getGoods().setSelected(select);
      }
      break;
    }
  }

  /**
   * Once any goods is unselected the result stays false, even though the break leaves only the
   * inner loop.
   */
  private void updateSelectAllState() {
    boolean selectAll = true;
    for (FoodsMaterialBean groupBean : foodsList) {

      for (GoodsStoreBean goodsStore : groupBean.getGoodsList()) {
        if (!goodsStore.getGoods().isSelected()) {
          selectAll = false;
          break;
        }
      }
    }
    ivSelectAll.setSelected(selectAll);
  }

  /**
   * Counts quantity, not goods: two selected goods with buy numbers 2 and 3 give 5, and the label
   * shows that count in brackets. A total of 0 shows the label without a number.
   */
  private void updateSummary() {
    selectedCount = 0;
    for (FoodsMaterialBean groupBean : foodsList) {
      for (GoodsStoreBean goodsStore : groupBean.getGoodsList()) {
        if (goodsStore.getGoods().isSelected()) {
          selectedCount += goodsStore.getGoods().getBuyNum();
        }
      }
    }
    if (selectedCount != 0) {
      tvCommit.setText("去购物车结算(" + selectedCount + ")");
    } else {
      tvCommit.setText("去购物车结算");
    }
  }

  private void submitToCart() {

    for (FoodsMaterialBean groupBean : foodsList) {
      for (GoodsStoreBean goodsStore : groupBean.getGoodsList()) {
        if (goodsStore.getGoods().isSelected()) {
          // Adds each selected goods once per unit of its buy number, reporting a click event with
          // its SKU and the current time for each add.
          for (int i = 1; i <= goodsStore.getGoods().getBuyNum(); i++) {
            BiReporter.reportClickEvent("", String.valueOf(goodsStore.getGoods().getSkuId()), System.currentTimeMillis());
            CartManager.CART.add(goodsStore.getGoods());
          }
        }
      }
    }
    // Relies on selectedCount from the last updateSummary. With nothing selected the dialog stays
    // open and shows a message.
    if (selectedCount == 0) {
      ToastUtils.show("您还没有选择任何商品");
    } else {
      New_CartActivity.start(getActivity());
      dismiss();
    }

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Runs on any dismissal, including after a commit or a tap on the space view, so the callback
    // receives the current selection either way.
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onResult(foodsList, selectedCount);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Must be set before the dialog is dismissed, or the result is not delivered.
   */
  public void setListener(FoodsMaterialCallback listener) {
    this.listener = listener;
  }

}
