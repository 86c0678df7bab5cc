/*
 * Binds stored-value card rows and keeps the selection in each ListBean's select flag.
 * toggleSelect flips that flag, getSelectedJson gathers the selected cards into JSON for the
 * dialog's confirm button, and hasSelected reports whether any card is selected.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sobot.chat.utils.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：储值卡列表适配
 */

public class StorageCardDialogAdapter extends BaseQuickAdapter<CardPackageBean.ListBean, BaseViewHolder> {

  public StorageCardDialogAdapter(Context context) {
    super(R.layout.item_card_dialog);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, CardPackageBean.ListBean item) {
    bindCard(holder, item);
  }

  protected void bindCard(BaseViewHolder holder, CardPackageBean.ListBean item) {
    ImageLoader.loadPlaceholderImage(mContext, item.getValueCardImage(), R.drawable.ic_storage_card_bg
        , holder.getView(R.id.iv_card_bg));
    // Amounts are divided by 100.00, giving a double: 1050 becomes "面值: 10.5元".
    holder.setText(R.id.tv_denomination, "面值: " + ConvertUtils.objectToInt(item.getValueCardDenomination()) / 100.00 + "元");
    holder.setText(R.id.tv_balance, "" + ConvertUtils.objectToInt(item.getValueCardBalance()) / 100.00);
    // The end time is divided by 1000 and passed as text to TimeUtil with the pattern yyyy.MM.dd.
    holder.setText(R.id.tv_end_time, "有效期至： " + TimeUtil.timeStamp2Date(ConvertUtils.toLong(item.getValueCardEndTime()) / 1000 + "", "yyyy.MM.dd"));
    holder.setText(R.id.tv_title, item.getValueCardName());
    holder.setText(R.id.tv_card_code, "NO. " + item.getValueCardCode());
    holder.setText(R.id.tv_card_des, item.getGoodsDesc());
    ImageView ivCheck = holder.getView(R.id.iv_check);
    // The check icon's selected state follows the item's flag, so it reflects toggleSelect after a
    // rebind.
    ivCheck.setSelected(item.isSelect());
  }

  public void toggleSelect(int position) {
    getData().get(position).setSelect(!getData().get(position).isSelect());
    // Rebinds every row, though only the toggled one changed.
    notifyDataSetChanged();
  }

  public JSONArray getSelectedJson() {
    JSONArray jsonArray = new JSONArray();
    try {
      for (CardPackageBean.ListBean item : getData()) {
        if (item.isSelect()) {
          // Each selected card's rangeJson is parsed with every "skuids" renamed to "skuIds", and
          // the card code, balance and end time are then added. A JSONException ends the loop, so
          // only the cards added before it are returned.
          JSONObject jo = new JSONObject(item.getRangeJson().replaceAll("skuids", "skuIds"));
          jo.put("cardCode", item.getValueCardCode());
          jo.put("cardValue", item.getValueCardBalance());
          jo.put("valueCardEndTime", item.getValueCardEndTime());
          jsonArray.put(jo);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonArray;
  }

  /**
   * Scans every item and returns true if any is selected. An empty list returns false.
   */
  public boolean hasSelected() {
    boolean have = false;
    for (CardPackageBean.ListBean item : getData()) {
      if (item.isSelect()) {
        have = true;
      }
    }
    return have;
  }
}
