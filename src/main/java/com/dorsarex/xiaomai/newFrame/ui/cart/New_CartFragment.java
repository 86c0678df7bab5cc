/*
 * Shows the shopping cart in a grid RecyclerView whose rows and actions are driven by
 * CartPresenter. Each adapter callback (quantity, check boxes, promotions, navigation, deletion,
 * address) is forwarded to a presenter call, and the presenter answers through the View2 methods
 * such as showCartItems, showCart, setCheckState and showEmptyCart. The editMode flag is shared
 * state: it decides whether check-box callbacks change the edit selection or the purchase
 * selection, which bottom bar is visible and what the title bar's right button says. Pull-down
 * refresh and pull-up load-more gestures from the frame also go to the presenter.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.recycler.BottomTipsHolderFactory;
import com.dorsarex.xiaomai.internal.base.recycler.ItemData;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.CartPriceLimitDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.CartStockLessDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.OneButtonDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.SettleDialogFragment;
import com.dorsarex.xiaomai.internal.widget.popupwindow.PromotionPopup;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.AddressCartContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.presenter.CartPresenter;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.dorsarex.xiaomai.newFrame.ui.cart.decoration.CartItemDecoration;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.EmptyHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartAddressFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartClearExpiredHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartGoodsHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartLikeGoodsHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartModuleTitleHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartOutDeliveryTitleHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.holder.New_CartStoreHolderFactory;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.order.OrderAddrListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

/**
 * describe :购物车
 */
public class New_CartFragment extends BaseRefreshFragment<CartPresenter> implements AddressCartContract.View2 {

    /**
     * View type ids used as keys in registerHolderFactories; TYPE_RESERVED is the only one with no
     * holder config registered in this class.
     */
    public static final int TYPE_MODULE_TITLE = 0;  //店铺商品模块标题
    public static final int TYPE_STORE = 1;  // 店铺
    public static final int TYPE_GOODS = 2;  //店铺下的商品
    public static final int TYPE_OUT_DELIVERY_TITLE = 3;  //店铺是否配送
    public static final int TYPE_CLEAR_EXPIRED = 4;  //清空失效
    public static final int TYPE_BOTTOM_TIPS = 5;  //底部提示
    public static final int TYPE_RESERVED = 6;
    public static final int TYPE_ADDRESS = 7;
    public static final int TYPE_LIKE_TITLE = 8;
    public static final int TYPE_LIKE_GOODS = 9;  //猜你喜欢
    /**
     * Page variants read from the ARG_TYPE_KEY argument; only PAGE_SUB gets a left title-bar
     * action that finishes the host activity.
     */
    public static final int PAGE_MAIN = 0;
    public static final int PAGE_SUB = 1;

    /**
     * Read in onViewCreated; when there are no arguments or the key is missing, pageType stays
     * PAGE_MAIN.
     */
    public static final String ARG_TYPE_KEY = "type";

    /**
     * Butter Knife fills these fields from the matching view ids in the inflated layout, so they
     * are only usable after the view exists.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    /**
     * Select-all control for normal mode; ivEditSelectAll plays the same role in edit mode, and
     * setEditMode updates whichever one matches editMode.
     */
    @BindView(R.id.iv_select_all)
    View ivSelectAll;
    @BindView(R.id.iv_edit_select_all)
    ImageView ivEditSelectAll;
    /**
     * enterEditMode and exitEditMode toggle these two bars so that one is visible and the other is
     * gone.
     */
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Filled by showCart with a spannable price whose integer part is drawn larger than its
     * fraction.
     */
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;

    /**
     * Created lazily on the first promotion change and then reused; its select listener is
     * replaced on every open.
     */
    private PromotionPopup promotionPopup;
    /**
     * Not attached in initAdapter; setCheckState attaches or detaches it depending on selectedAll.
     */
    private PtrLoadingFooter loadingFooter;
    /**
     * Built in initAdapter during onViewCreated; every other method assumes it is non-null.
     */
    private CartAdapter cartAdapter;

    /**
     * Decides check-box routing, the right title text and which bottom bar is shown; only
     * enterEditMode and exitEditMode change it.
     */
    private boolean editMode = false;  //编辑状态
    private int pageType = PAGE_MAIN;  //页面的类型 主模块， 有返回键， 另一个没有

    /**
     * Injects dependencies, including the presenter that every callback below uses.
     */
    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_cart;
    }

    /**
     * Left empty; all view setup runs from onViewCreated.
     */
    @Override
    protected void initViews() {

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the adapter and registers every listener and the pull-to-refresh handler before
        // any data can arrive.
        initAdapter();
        // pageType must be set before initTitleBar, because that method decides whether to install
        // the back action.
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_TYPE_KEY, PAGE_MAIN);
        }
        initTitleBar();

    }

    /**
     * Creates the adapter, registers row types, attaches it to a grid layout and connects every
     * adapter and pull-to-refresh callback to the presenter.
     */
    private void initAdapter() {
        // The market and food delivery settings are read once from the CartDeliveryManager
        // singleton when the adapter is constructed.
        cartAdapter = new CartAdapter(context, CartDeliveryManager.MANAGER.getMarketDelivery(), CartDeliveryManager.MANAGER.getFoodsDelivery());
        // Holder configs are registered before the layout manager and adapter are attached, so
        // every view type is known before binding begins.
        registerHolderFactories();
        rvList.setLayoutManager(new GridLayoutManager(context, cartAdapter.getSpanCount()));
        rvList.setAdapter(cartAdapter);
        rvList.addItemDecoration(new CartItemDecoration());
        // Quantity changes from a row are passed unchanged to the presenter.
        cartAdapter.setGoodsNumberListener(new CartAdapter.GoodsNumberListener() {
            @Override
            public void onGoodsNumberChanged(CartGoodsBean cartGoods, int goodsCount) {
                presenter.updateGoodsCount(cartGoods, goodsCount);
            }
        });
        // The same check gesture feeds two separate selections: in edit mode it changes the edit
        // (delete) selection, and otherwise it changes the purchase selection.
        cartAdapter.setCheckListener(new CartAdapter.CheckListener() {
            @Override
            public void onStoreChecked(StoreBean store, boolean checked) {
                if (editMode) {
                    presenter.setStoreEditChecked(store, checked);
                } else {
                    presenter.setStoreChecked(store, checked);
                }
            }

            @Override
            public void onGoodsChecked(CartGoodsBean cartGoods, boolean checked) {
                if (editMode) {
                    presenter.setGoodsEditChecked(cartGoods, checked);
                } else {
                    presenter.setGoodsChecked(cartGoods, checked);
                }
            }
        });
        // All three status-change callbacks ignore mode and message and simply reload the whole
        // cart.
        cartAdapter.setErrorListener(new CartAdapter.ErrorListener() {
            @Override
            public void onMarketStatusChanged(int mode, String message) {
                presenter.refreshCart();
            }

            @Override
            public void onCateringStatusChanged(int mode, String message) {
                presenter.refreshCart();
            }

            @Override
            public void onSupermarketStatusChanged(int mode, String message) {
                presenter.refreshCart();
            }
        });
        cartAdapter.setPromotionListener(new CartAdapter.PromotionListener() {
            @Override
            public void onPromotionClick(CartGoodsBean goods) {
                presenter.openPromotion(goods);
            }

            @Override
            public void onChangePromotion(final CartGoodsBean goods) {
                // The popup is created on first use and reused afterwards.
                if (promotionPopup == null) {
                    promotionPopup = new PromotionPopup(context, 1);
                }
                // The listener is set again on each open so that the closure captures the goods
                // row that was just tapped.
                promotionPopup.setOnPromotionSelectListener(new PromotionPopup.PromotionSelectListener() {
                    @Override
                    public void onSelect(int position, PromotionBean newestPromotion) {
                        // The promotion is applied only when it differs from the current one. With
                        // no promotion selected it is always applied; choosing the
                        // already-selected promotion only closes the popup.
                        if (goods.getSelectedPromotionBean() == null || !goods.getSelectedPromotionBean().equals(newestPromotion)) {
                            presenter.applyPromotion(goods, newestPromotion);
                        }
                        promotionPopup.dismiss();
                    }
                });
                promotionPopup.setPromotions(goods.getPromotionList());
                promotionPopup.setSelectedPromotion(goods.getSelectedPromotionBean());
                promotionPopup.showAtLocation(rvList, Gravity.BOTTOM, 0, 0);
            }
        });
        // Store and cart-row navigation are ignored while the adapter is in edit mode.
        cartAdapter.setNavigationListener(new CartAdapter.NavigationListener() {
            @Override
            public void onStoreClick(StoreBean store) {
                if (cartAdapter.isEditMode()) {
                    return;
                }
                // Only food-type stores open a store page; tapping any other store type does
                // nothing.
                if (store.getStoreType() == StoreBean.TYPE_FOOD) {
                    IntentNavigator.openStore(getActivity(), store.getStoreId());
                }
            }

            @Override
            public void onCartGoodsClick(CartGoodsBean goods) {
                if (cartAdapter.isEditMode()) {
                    return;
                }

                // Promotion id and type fall back to 0 when no promotion is selected. A product
                // type of 999 sets the isPriceExpress flag.
                boolean isPriceExpress = goods.getAndroidProType() == 999;
                int promotionId = goods.getSelectedPromotionBean() == null ? 0 : goods.getSelectedPromotionBean().getProId();
                int promotionType = goods.getSelectedPromotionBean() == null ? 0 : goods.getSelectedPromotionBean().getProType();
                int storeType = goods.getStoreType();
                // For a product type of 1178, that value replaces the goods' store type in the
                // navigation call.
                if (goods.getAndroidProType() == 1178) {
                    storeType = 1178;
                }
                // The cart tab title is passed as the source label for the details page.
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goods.getGoodsId(), goods.getStoreId(),
                        storeType, String.valueOf(goods.getShopId()), isPriceExpress, promotionId, promotionType,
                        getString(R.string.tab_cart));

            }

            // Unlike onCartGoodsClick, this path has no edit-mode guard and passes an empty source
            // label.
            @Override
            public void onGoodsClick(GoodsBean goods) {
                boolean isPriceExpress = goods.getProType() == 999;
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goods.getGoodsId(), goods.getStore().getStoreId(),
                        goods.getStore().getStoreType(),String.valueOf(goods.getShopId()) ,isPriceExpress, goods.getProId(), goods.getProType(), "");
            }
        });
        cartAdapter.setGoodsItemClickListener(new GoodsItemClickListener() {
            @Override
            public void onAddCartClick(View view, GoodsBean goods) {
                // Goods with zero or negative stock show a toast and never reach the presenter.
                if (goods.getGoodsStock() <= 0) {
                    ToastUtils.show(R.string.toast_goods_out_of_stock);
                    return;
                }
                presenter.addGoodsToCart(goods);
                // The fly-to-cart animation runs only inside New_MainActivity and targets the main
                // fragment's cart icon; any other host shows a toast instead.
                if (getActivity() instanceof New_MainActivity) {
                    New_MainActivity mainActivity = (New_MainActivity) getActivity();
                    AnimationUtils2.addCartAnimation((view), ((New_MainFragment)mainActivity.getMainFragment()).getShopcarIcon(), goods.getCoverImage(), mainActivity);
                } else {
                    ToastUtils.show(R.string.had_add_cart);
                }
            }
        });
        cartAdapter.setClearExpiredListener(new CartAdapter.ClearExpiredListener() {
            @Override
            public void onClearExpired() {
                presenter.submitOrder();
            }
        });
        cartAdapter.setAddressListener(new CartAdapter.AddressListener() {
            @Override
            public void onAddressClick(AddressBean addr) {
                showAddress(addr);
            }
        });
        // The adapter's select-all callback maps directly to presenter.setEditAll.
        cartAdapter.setSelectAllListener(new CartAdapter.SelectAllListener() {
            @Override
            public void onSelectAll(CartAdapter adapter, boolean selected) {
                presenter.setEditAll(selected);
            }
        });
        cartAdapter.setGoodsSelectListener(new CartAdapter.GoodsSelectListener() {
            @Override
            public void onGoodsSelect(CartGoodsBean goods) {
                // Add-price goods and goods whose canBuy is 203 never open the delete
                // confirmation.
                if (goods.isAddPriceGoods()) {
                    return;
                }
                if (goods.getCanBuy() == 203) {
                    return;
                }
                showDeleteConfirm(goods);
            }
        });
        // The tapped item is ignored; the presenter clears all invalid goods at once.
        cartAdapter.setClearInvalidListener(new CartAdapter.ClearInvalidListener() {
            @Override
            public void onClick(CartGoodsBean cartGoodsBean) {
                presenter.clearInvalidGoods();
            }
        });
        // Only the header is attached here. The frame starts in BOTH mode, but the footer appears
        // only after setCheckState adds it.
        PtrLoadingHeader header = new PtrLoadingHeader(context);
        loadingFooter = new PtrLoadingFooter(context);
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, so sideways gestures inside rows are not mistaken
        // for refreshes.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {
                // A pull is allowed only when the list cannot scroll further in that direction,
                // which the library default handler checks.
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header1);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh first scrolls to the top and then asks the presenter to reload through
                // setAllChecked(false); the spinner is stopped by refreshComplete in
                // setCheckState.
                rvList.scrollToPosition(0);
                presenter.setAllChecked(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up load-more asks the presenter for the next goods page with both flags
                // false.
                presenter.loadGoodsPage(false, false);
            }
        });

    }

    /**
     * Each config maps a view type to a holder factory class and row layout; like-goods rows are
     * the only ones registered with 2 instead of 1 as the second argument.
     */
    private void registerHolderFactories() {
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_MODULE_TITLE, 1, New_CartModuleTitleHolderFactory.class, R.layout.item_cart_module_title));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_STORE, 1, New_CartStoreHolderFactory.class, R.layout.item_cart_store));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_GOODS, 1, New_CartGoodsHolderFactory.class, R.layout.item_cart_goods));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_OUT_DELIVERY_TITLE, 1, New_CartOutDeliveryTitleHolderFactory.class, R.layout.item_cart_expired_title));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_CLEAR_EXPIRED, 1, New_CartClearExpiredHolderFactory.class, R.layout.item_cart_expired_clear));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_BOTTOM_TIPS, 1, BottomTipsHolderFactory.class, R.layout.item_bottom_tips));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_ADDRESS, 1, New_CartAddressFactory.class, R.layout.item_delivery_address));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_LIKE_TITLE, 1, EmptyHolderFactory.class, R.layout.item_cart_like_godds_title));
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_LIKE_GOODS, 2, New_CartLikeGoodsHolderFactory.class, R.layout.item_goods));
   }
    /**
     * Serves both single and batch deletion. A non-null cartGoods removes that row on confirm,
     * while null calls loadCart on confirm. Cancel does nothing.
     */
    private void showDeleteConfirm(final CartGoodsBean cartGoods) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.delete_goods_tips));
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
        fragment.setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (cartGoods != null) {
                    presenter.removeGoods(cartGoods);
                } else {
                    presenter.loadCart();
                }
            }
        });
        fragment.show(getFragmentManager(), "confirmDelte");
    }

    /**
     * The right title button toggles edit mode, and leaving edit mode also calls
     * setAllChecked(true) on the presenter.
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.shopping_cart));
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                if (editMode) {
                    exitEditMode();
                    presenter.setAllChecked(true);
                } else {
                    enterEditMode();
                }
            }
        });
        // Sub pages get a left icon set to 0 and a left action that finishes the hosting activity.
        if (pageType == PAGE_SUB) {
            titleBar.setLeftIcon(0);
            titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Pushes the editing flag into the adapter and redraws every row, so rows can change how they
     * render, then swaps the price bar for the edit bar.
     */
    public void enterEditMode() {
        editMode = true;
        cartAdapter.setEditing(editMode);
        cartAdapter.notifyDataSetChanged();
        titleBar.setRightText(getString(R.string.over));
        llBottomPrice.setVisibility(View.GONE);
        llBottomEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Disables settlement and clears the edit select-all before redrawing. The right title text is
     * blanked when the adapter has no items, so an empty cart shows no edit button.
     */
    public void exitEditMode() {
        editMode = false;
        presenter.setSettlementEnabled(false);
        ivEditSelectAll.setSelected(false);
        cartAdapter.setEditing(editMode);
        cartAdapter.notifyDataSetChanged();
        if (cartAdapter.getItemCount() == 0) {
            titleBar.setRightText("");
        } else {
            titleBar.setRightText(getString(R.string.edit));
        }
        llBottomPrice.setVisibility(View.VISIBLE);
        llBottomEdit.setVisibility(View.GONE);
    }

    /**
     * hasItems is not read. When selectedAll is true the load-more footer is attached and bottom
     * tips are hidden; otherwise the frame is limited to refresh and tips are shown. Either way
     * the running refresh is completed.
     */
    @Override
    public void setCheckState(boolean hasItems, boolean selectedAll) {
        if (selectedAll) {
            // The footer and its UI handler are removed before being re-added, so repeated calls
            // never attach them twice.
            ptrFrame.removeView(loadingFooter);
            ptrFrame.removePtrUIHandler(loadingFooter);
            ptrFrame.setFooterView(loadingFooter);
            ptrFrame.addPtrUIHandler(loadingFooter);
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            cartAdapter.setShowBottomTips(false);
        } else {
            ptrFrame.removeView(loadingFooter);
            ptrFrame.removePtrUIHandler(loadingFooter);
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            cartAdapter.setShowBottomTips(true);
        }
        ptrFrame.refreshComplete();
    }

    @Override
    public boolean isEditing() {
        return cartAdapter.isEditing();
    }

    /**
     * Shows the message in a one-button dialog with empty confirm text; both dialog callbacks do
     * nothing.
     */
    @Override
    public void showMessage(String message) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(message);
        dialogBean.setConfirmText("");
        OneButtonDialogFragment fragment = OneButtonDialogFragment.newInstance(dialogBean);
        fragment.setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        fragment.show(getFragmentManager(), "notEnoughMoney");
    }

    //配送

    @Override
    public void showAddress(AddressBean addr) {
        // A logged-out user is sent to login, an event is tracked, and nothing else happens.
        if (!IntentNavigator.isLoggedIn(context)) {
            IntentNavigator.openLogin(activity);
            SensorsTracker.track("", "");
            return;
        }
        // With no delivery address yet, the address editor opens instead of the list. It is
        // prefilled with the city and coordinates of the last search record when one exists, and
        // otherwise receives null.
        if (CartDeliveryManager.MANAGER.getDeliveryAddress() == null) {
            AddressBean tempAddress = null;
            AddrSearchRecordDbBean addressBaseBean = DqgApplication.getAddrSearchRecord(getActivity());
            if (addressBaseBean != null) {
                tempAddress = new AddressBean();
                tempAddress.setCityName(addressBaseBean.getCity());
                tempAddress.setLatitude(addressBaseBean.getLatitude());
                tempAddress.setLongitude(addressBaseBean.getLongitude());
            }
            IntentNavigator.openAddressEdit(getActivity(), 13, 98, tempAddress, false);
            return;
        }

        // The address list opens for a result; the current address id is passed as a string under
        // bundle_data when an address is given.
        Intent intent = new Intent(activity, OrderAddrListActivity.class);
        Bundle bundle = new Bundle();
        if (addr != null) {
            bundle.putString("bundle_data", addr.getAddrId() + "");
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (!presenter.hasError()) {
            errorPage.setVisibility(View.GONE);
        }
        if (editMode) {
            exitEditMode();
        }
        presenter.setAllChecked(true);

    }
    /**
     * Request codes for started activities; onActivityResult here only checks REQUEST_ADDRESS.
     */
    private static final int REQUEST_ADDRESS = 12;
    private static final int REQUEST_LOCATION = 13;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful address pick is handled; the chosen AddressBean is read from the
        // bundle_data extra and given to the presenter.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            AddressBean address = data.getExtras().getParcelable("bundle_data");
            presenter.selectAddress(address);
        }
    }


    @Override
    public void showCouponInfo(String description, List<String> rules) {
        // This dialog uses the child fragment manager, while the other dialogs in this class use
        // getFragmentManager.
        new CustomerNoticeDialogFragment.Builder(context)
                .setMessage(description)
                .setNotices(rules)
                .build()
                .show(getChildFragmentManager(), "weight_goods_notice");
    }

    @OnClick({R.id.btn_delete, R.id.btn_submit, R.id.iv_edit_select_all, R.id.iv_select_all})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Routes the four bound bottom-bar controls by view id.
        switch (view.getId()) {
            case R.id.btn_delete:
                // Batch delete opens the confirmation only when something is checked, passing null
                // so that confirm takes the loadCart branch.
                if (presenter.getCheckedCount() > 0) {
                    showDeleteConfirm(null);
                }
                break;
            case R.id.btn_submit:
                presenter.removeGoodsAt(4);
                break;
            case R.id.iv_edit_select_all:
                // The edit select-all flips its own selected state and passes the new state to
                // setSettlementEnabled.
                ivEditSelectAll.setSelected(!ivEditSelectAll.isSelected());
                presenter.setSettlementEnabled(ivEditSelectAll.isSelected());
                break;
            case R.id.iv_select_all:
                // The normal select-all flips its state and passes it to setEditAll.
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                presenter.setEditAll(ivSelectAll.isSelected());
                break;
            default:
        }
        // Click tracking runs after the switch, so every bound click is recorded whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void showGoodsPaging(int marketCount, int globalCount, int boxGoodsCount, int o2oStoreCount, int advanceCount, int groupBuyoonCount) {

        SettleDialogFragment fragment = new SettleDialogFragment();
        fragment.show(getFragmentManager(), "settle");
        fragment.setCounts(marketCount, globalCount, boxGoodsCount, o2oStoreCount, advanceCount, groupBuyoonCount);
        fragment.setSettleListener(new SettleDialogFragment.SettleListener() {
            @Override
            public void onSettle(SettleDialogFragment dialogFragment, CartBizType bizType) {
                dialogFragment.dismiss();
                switch (bizType) {
                    case O2O:
                        presenter.removeGoodsAt(3);
                        break;
                    case WORLD_B2C:
                        presenter.removeGoodsAt(2);
                        break;
                    case INNER_B2C:
                        presenter.removeGoodsAt(5);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel(SettleDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    public void showOrderStores(List<OrderStoreBean> orderStores) {
        CartPriceLimitDialogFragment fragment = new CartPriceLimitDialogFragment();
        fragment.show(getFragmentManager(), "price_limit");
        fragment.setOrderStores(orderStores);
    }

    @Override
    public void showCartItems(List<ListItem> data, boolean hasItems, boolean allSelected) {
        if (data != null && data.size() > 0) {
            if (editMode) {
                titleBar.setRightText(getString(R.string.over));
            } else {
                titleBar.setRightText(getString(R.string.edit));
            }
            errorPage.setVisibility(View.GONE);
            ivSelectAll.setSelected(hasItems);
        } else {
            titleBar.setRightText("");
            errorPage.setVisibility(View.VISIBLE);
        }

        cartAdapter.setData(data);
        updateFooterState(allSelected);
    }

    /**
     * When allSelected is true, tips are hidden right away. Otherwise the decision waits for the
     * next layout pass, when the list and parent heights are known.
     */
    private void updateFooterState(final boolean allSelected) {
        if (allSelected) {
            cartAdapter.setShowBottomTips(false);
        } else {
            rvList.post(new Runnable() {

                @Override
                public void run() {
                    // The posted runnable may run after the bound view has been cleared, so it
                    // stops if rvList is null.
                    if (rvList == null) {
                        return;
                    }
                    ViewGroup parent = (ViewGroup) rvList.getParent();
                    int bottomHeight = ((ViewGroup.MarginLayoutParams)
                            rvList.getLayoutParams()).bottomMargin;
                    int listHeight = rvList.getHeight() + bottomHeight;
                    int parentHeight = parent.getHeight();
                    // Example: a list 800 tall with a 100 bottom margin gives 900; with a
                    // 1000-tall parent the space is -100 and tips are hidden, while a 900-tall
                    // parent gives 0 and tips are shown.
                    int spaceHeight = listHeight - parentHeight;
                    // 列表未占满父布局时不显示底部提示
                    if (spaceHeight < 0) {
                        cartAdapter.setShowBottomTips(false);
                    } else {
                        cartAdapter.setShowBottomTips(true);
                    }
                }
            });
        }
    }

    @Override
    public void showCart(ResCartBean cartPayInfo) {
        SpanUtils spanUtils = new SpanUtils();
        // With no pay info the total shows 0, and the freight label keeps whatever state it had
        // before.
        if (cartPayInfo == null) {
            SpannableStringBuilder moneyBuilder = spanUtils.append("").append(getString(R.string.money_head)).setForegroundColor(ContextCompat.getColor(context, R.color.color_theme))
                    .append("0").setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme)).setFontSize(18, true).create();
            tvTotalFee.setText(moneyBuilder);

        } else {
            String price = PriceFormatter.format(cartPayInfo.getRealPayPrice());
            // For a formatted price such as "12.50", split gives "12" at the large size and ".50"
            // at the small size; a string without a dot yields a single part drawn large.
            String[] str = price.split("\\.");
            SpannableStringBuilder moneyBuilder;
            if (str.length == 1) {
                moneyBuilder = spanUtils.append("").append(getString(R.string.money_head)).setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme))
                        .append(str[0]).setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme)).setFontSize(18, true).create();
            } else {
                moneyBuilder = spanUtils.append("").append(getString(R.string.money_head)).setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme))
                        .append(str[0]).setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme)).setFontSize(18, true)
                        .append("." + str[1]).setForegroundColor(ContextCompat.getColor(activity, R.color.color_theme)).setFontSize(14, true).create();
            }
            tvTotalFee.setText(moneyBuilder);

            // The second label appears only when the total promotion price parses above zero.
            if (PriceUtils.toFloat(cartPayInfo.getTotalProPrice()) > 0) {
                tvFreightFee.setVisibility(View.VISIBLE);
                tvFreightFee.setText(""+PriceFormatter.format(cartPayInfo.getTotalProPrice()));
            } else {
                tvFreightFee.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSelectedItems(List<String> skuIds, boolean allSelected) {
        CartStockLessDialogFragment fragment = new CartStockLessDialogFragment();
        fragment.setGoodsNames(skuIds);
        fragment.setAllSelected(allSelected);
        fragment.show(getFragmentManager(), "stock");
        fragment.setStockLessListener(new CartStockLessDialogFragment.StockLessListener() {
            @Override
            public void onContinue(CartStockLessDialogFragment fragment) {
                fragment.dismiss();
                presenter.removeGoodsAt(1);
            }

            @Override
            public void onCancel(CartStockLessDialogFragment fragment) {
                fragment.dismiss();
            }

            @Override
            public void onClose(CartStockLessDialogFragment fragment) {
            }
        });
    }

    @Override
    public void showToast(String message) {
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, "-1", message, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int code) {
                presenter.setAllChecked(true);
            }
        });
        cartAdapter.setData((List) null);
    }

    @Override
    public void showEmptyCart() {
        titleBar.setRightText("");
        titleBar.setRightVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setIcon(R.drawable.ic_cart_empty);
        errorPage.setErrorTitle("");
        errorPage.setOnRetryClickListener(new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int code) {
                RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.HOME_SITE).setPayload(Integer.valueOf(1)));
            }
        });
        errorPage.setButtonText("");
        cartAdapter.setData((List) null);
    }

    /**
     * 类型转换
     */
    @Override
    public int getSelectedCount() {
        // Maps the adapter's catering status: 0 becomes 1, 1 becomes 0, 2 stays 2, and any other
        // value becomes 1.
        switch (cartAdapter.getCateringStatus()) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                return 1;
        }
    }


    /**
     * 类型转换
     */
    @Override
    public int getTotalCount() {
        // Maps the adapter's market status in reverse order: 0 becomes 2, 1 stays 1, 2 becomes 0,
        // and any other value becomes 2.
        switch (cartAdapter.getMarketStatus()) {
            case 0:
                return 2;
            case 1:
                return 1;
            case 2:
                return 0;
            default:
                return 2;
        }
    }

    @Override
    public int getPageSize() {
        // Returns 1 only when the adapter's supermarket status is 0, and 0 for every other status.
        return cartAdapter.getSupermarketStatus() == 0 ? 1 : 0;
    }

    @Override
    public void setEditMode(boolean isAllSelected) {
        cartAdapter.notifyDataSetChanged();
        if (editMode) {
            ivEditSelectAll.setSelected(isAllSelected);
        } else {
            ivSelectAll.setSelected(isAllSelected);
        }
    }

}
