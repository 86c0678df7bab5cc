/*
 * Drives the order entry screen for buying a card item. The GoodsBean passed in the Goods extra
 * fills the header views, and the presenter is asked for cart pricing, which comes back through
 * showCart. Each quantity change stores the count on goods, disables submit and requests pricing
 * again; showCart re-enables submit and replaces salePrice with the real pay price. An invoice
 * chosen on the invoice screen returns through onActivityResult into the presenter, and submit
 * copies goods, count, price and invoice into a CardGoodsInfoBean for presenter.buyCard.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CardGoodsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

public class CardOrderInputActivity extends BaseMvpActivity implements InvoiceContract.InvoiceView {

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  //卡片封面
  @BindView(R.id.iv_card_cover)
  ImageView ivCardCover;
  //商品文字
  @BindView(R.id.tv_goods_name)
  TextView tvGoodsName;
  //商品价格
  @BindView(R.id.tv_goods_prise)
  TextView tvGoodsPrise;
  @BindView(R.id.sv_content)
  ScrollView svContent;
  //合计
  @BindView(R.id.tv_actually_fee)
  TextView tvActuallyFee;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;

  //规格
  @BindView(R.id.tv_spec)
  TextView tvSpec;
  //加减按钮
  @BindView(R.id.btn_count)
  ShopAddButton btnCount;
  //购买数量
  @BindView(R.id.tv_goods_count)
  TextView tvGoodsCount;
  //销售价
  @BindView(R.id.tv_sale_prise)
  TextView tvSalePrise;
  //数量*单价 的和
  @BindView(R.id.tv_count_amount)
  TextView tvCountAmount;
  @BindView(R.id.tv_count_amount_head)
  TextView tvCountAmountHead;
  @BindView(R.id.tv_is_need_tip)
  TextView tvIsNeedTip;
  //开票需求布局
  @BindView(R.id.fl_tip)
  FrameLayout flTip;
  //商品金额
  @BindView(R.id.tv_money_prod)
  TextView tvMoneyProd;
  //优惠金额
  @BindView(R.id.tv_money_promotion)
  TextView tvMoneyPromotion;
  @BindView(R.id.fl_promotion_money)
  FrameLayout flPromotionMoney;
  //优惠布局
  @BindView(R.id.ll_promotion)
  LinearLayout llPromotion;

  /**
   * Created in onCreate after the views are filled; holds the selected invoice and the invoice
   * support type that refreshInvoiceTip and submit read.
   */
  private InvoiceContract.InvoicePresenter presenter;

  private double promotionPrice;//优惠
  private double productPrice;//价格


  /**
   * Starts at 1 to match btnCount.setNum(1) and is updated only by the count listener; submit
   * sends it as the item count.
   */
  private int buyNum = 1;

  /**
   * Created once in onCreate; every submit writes into this same object rather than a new one, so
   * fields a later submit does not set keep their earlier values.
   */
  private CardGoodsInfoBean goodsInfo;//选择card商品是传的值
  private GoodsBean goods;//传入的值

  /**
   * Begins as the unit sale price and is replaced by the real pay price on each showCart; submit
   * multiplies it by 100, so 12.5 becomes 1250.0 before PriceFormatter.format.
   */
  private Double salePrice = 0.0; //购买价格
  private int payType = 34;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_order_input);
    ButterKnife.bind(this);
    // Null when the extra is absent; initGoodsView then leaves the views as laid out.
    goods = (GoodsBean) getIntent().getSerializableExtra("Goods");
    goodsInfo = new CardGoodsInfoBean();
    initTitleBar();
    initGoodsView();
    // Created after initGoodsView, which works because the count listener reads presenter only
    // when the number changes later, and the setNum(1) calls there run before the listener is
    // attached.
    presenter = new InvoicePresenterImpl(this);
    presenter.loadCartInfo(goods);
  }

  /**
   * 初始化title
   */
  private void initTitleBar() {
    titleBar.setTitleText(getString(R.string.score_order_title));
    titleBar.setBottomLineVisibility(0);
    titleBar.setLeftIcon(R.drawable.ic_title_back);
    titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override public void onClick() {
        finish();
      }
    });
  }

  /**
   * 商品介绍
   */
  private void initGoodsView() {
    if (goods != null) {
      salePrice = new BigDecimal(goods.getSalePrice()).doubleValue();
      tvSalePrise.setText("单价：" + getString(R.string.money_head) + goods.getSalePrice());
      if (!TextUtils.isEmpty(goods.getSpecName())) {
        tvSpec.setText("规格：" + goods.getSpecName());
      }
      //初始化为一张
      btnCount.setNum(1);
      // Shows the raw sale price until the first showCart overwrites it with the formatted real
      // pay price.
      tvActuallyFee.setText(goods.getSalePrice());
      tvGoodsName.setText(goods.getGoodsName());
      ImageLoader.loadPlaceholderImage(CardOrderInputActivity.this, (Object) goods.getCoverImage(),
          R.drawable.ic_default, ivCardCover);
      btnCount.setNum(1);
      btnCount.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
        @Override public void onNumChanged(int num) {
          buyNum = num;
          tvGoodsCount.setText("数量：" + num + "张");
          goods.setBuyNum(num);
          // Submit stays disabled until showCart returns the total for the new count, so an order
          // is not sent with the previous total.
          tvSubmit.setEnabled(false);
          presenter.loadCartInfo(goods);
        }
      });
    }
  }

  @OnClick({ R.id.fl_tip, R.id.tv_submit })
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_tip:
        // The chosen invoice comes back through onActivityResult with result code RESULT_INVOICE.
        IntentNavigator.openInvoice(CardOrderInputActivity.this, presenter.getInvoice(),
            62, false, "", 1, 1);
        break;
      case R.id.tv_submit:
        CardGoodsInfoBean.VirtualGoodsInfoBean virtualGoodsInfo =
            new CardGoodsInfoBean.VirtualGoodsInfoBean();
        virtualGoodsInfo.setGoodsId(Integer.valueOf(goods.getGoodsId()));
        virtualGoodsInfo.setGoodsSkuId(Integer.valueOf(goods.getSkuId()));
        virtualGoodsInfo.setNum(buyNum);
        virtualGoodsInfo.setPackAmount(0);
        //优惠活动
        if (goods.getPromotionList() != null
            && goods.getPromotionList().size() > 0
            && goods.getPromotionList().get(0) != null) {
          // Only the first promotion's id and type are sent; later entries are not read, and
          // without a non-null first entry neither field is set.
          virtualGoodsInfo.setProId(goods.getPromotionList().get(0).getProId());
          virtualGoodsInfo.setProType(goods.getPromotionList().get(0).getProType());
        }
        goodsInfo.setVirtualGoodsInfo(virtualGoodsInfo);
        goodsInfo.setChannel(218);
        goodsInfo.setMemberId(DqgApplication.getMemberId(DqgApplication.getInstance()));
        goodsInfo.setToken(DqgApplication.getLoginToken(DqgApplication.getInstance()));
        double payAmount = salePrice * 100;
        goodsInfo.setPayAmount(PriceFormatter.format(payAmount));
        goodsInfo.setPayType(payType);
        goodsInfo.setShopId(Integer.valueOf(DqgApplication.getShopId(DqgApplication.getInstance())));
        //发票处理
        if (presenter.getInvoice() != null) {
          goodsInfo.setInvoiceContentType(presenter.getInvoice().getInvoiceContentType());
          goodsInfo.setInvoiceType(presenter.getInvoice().getInvoiceType());
          goodsInfo.setInvoicePaperOrElectronic(
              presenter.getInvoice().getInvoicePaperOrElectronic());
          // Tax number and title are copied only when the invoice type is 448; for other types
          // only the content type, type and paper-or-electronic flag are sent.
          if (presenter.getInvoice().getInvoiceType() == 448) {
            goodsInfo.setInvoiceNo(presenter.getInvoice().getInvoiceNo());
            goodsInfo.setInvoiceTitle(presenter.getInvoice().getInvoiceTitle());
          }
        }
        presenter.buyCard(goodsInfo);
      // The submit case has no break and falls into default, which only breaks, so both cases
      // reach the tracking call below.
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }


  @Override public void closeScreen() {
    finish();
  }

  private void refreshInvoiceTip() {
    // Resets the color to gray first so the highlighted color from an earlier invoice does not
    // linger when the text changes to a plain state.
    tvIsNeedTip.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
    // Support type 0 disables the invoice row and removes its drawables; nothing in this method
    // enables the row again.
    if (presenter.getInvoiceSupportType() == 0) {
      tvIsNeedTip.setText(getString(R.string.store_not_support_invoice));
      flTip.setEnabled(false);
      tvIsNeedTip.setCompoundDrawables(null, null, null, null);
    } else {
      InvoiceBean invoiceBean = presenter.getInvoice();
      // A null invoice and type 446 both show the fixed literal below in gray; any other type
      // shows its description from OrderConfig in the normal color.
      if (invoiceBean != null && invoiceBean.getInvoiceType() != 446) {
        tvIsNeedTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal));
        tvIsNeedTip.setText(OrderConfig.getInvoiceType(getContext(), invoiceBean));
      } else {
        tvIsNeedTip.setText("不开发票");
      }
    }
  }

  /**
   * 数据刷新
   */
  @Override public void showCart(ResCartBean resCartBean) {
    //实付
    salePrice = new BigDecimal(resCartBean.getRealPayPrice()).doubleValue();
    // salePrice now holds the real pay price for the current count rather than the unit price;
    // re-enabling submit here pairs with the disable done in the count listener.
    tvSubmit.setEnabled(true);
    tvCountAmount.setText(PriceFormatter.format(salePrice));

    tvActuallyFee.setText(PriceFormatter.format(salePrice));
    tvGoodsPrise.setText(getString(R.string.money_head) + PriceFormatter.format(salePrice));
    //优惠金额
    promotionPrice = new BigDecimal(resCartBean.getTotalProPrice()).doubleValue();
    tvMoneyPromotion.setText("-"+getString(R.string.money_head) + PriceFormatter.format(promotionPrice));
    //商品金额
    productPrice = new BigDecimal(resCartBean.getTotalSrcPrice()).doubleValue();
    tvMoneyProd.setText(getString(R.string.money_head) + PriceFormatter.format(productPrice));
    refreshInvoiceTip();
  }

  /**
   * 接收参数
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Dispatches on the result code, not the request code. For RESULT_INVOICE the intent must
    // carry an invoice_data parcelable.
    switch (resultCode) {
      case InvoiceActivity.RESULT_INVOICE:
        InvoiceBean saveInvoice = data.getExtras().getParcelable("invoice_data");
        // Stored in the presenter so refreshInvoiceTip and the next submit both read the chosen
        // invoice.
        presenter.setInvoice(saveInvoice);
        refreshInvoiceTip();
        break;
    }
  }

  @Override protected Presenter getPresenter() {
    return presenter;
  }
}
