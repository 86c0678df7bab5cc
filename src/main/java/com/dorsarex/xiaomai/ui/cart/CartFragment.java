/*
 * Shows the shopping cart as a RecyclerView list and passes every user action to a CartContract
 * presenter, which calls back through the View2 methods below to fill the list, the totals and the
 * dialogs. The adapter raises events for counts, selection, promotions, deletes, address and
 * recommended goods, and each handler forwards them to the presenter. The `editing` flag is shared
 * state. It decides which presenter selection calls are made, which bottom bar is visible and
 * which select-all icon gets synced. Pull-down refresh reloads the cart and pull-up loads more
 * goods. onDataLoaded then attaches or detaches the footer depending on whether more can load.
 */
package com.dorsarex.xiaomai.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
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
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;
import com.dorsarex.xiaomai.ui.cart.decoration.CartItemDecoration;
import com.dorsarex.xiaomai.ui.cart.holder.CartAddressFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartClearExpiredHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartGoodsHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartLikeGoodsHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartModuleTitleHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartOutDeliveryTitleHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartPlaceholderHolderFactory;
import com.dorsarex.xiaomai.ui.cart.holder.CartStoreHolderFactory;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.order.OrderAddrListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

/**
 * 购物车页面
 */
public class CartFragment extends BaseFragment implements CartContract.View2 {
    /**
     * ButterKnife fills these view fields in onCreateView and clears them again in onDestroyView,
     * so they are valid only between those two calls.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.iv_select_all)
    View ivSelectAll;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_edit_select_all)
    ImageView ivEditSelectAll;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;

    /**
     * View-type ids for cart rows; registerHolderFactories ties each registered id to a holder
     * factory and a layout.
     */
    public static final int TYPE_MODULE_TITLE = 0;
    public static final int TYPE_STORE = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_OUT_DELIVERY_TITLE = 3;
    public static final int TYPE_CLEAR_EXPIRED = 4;
    public static final int TYPE_BOTTOM_TIPS = 5;
    public static final int TYPE_SPARE = 6;
    public static final int TYPE_ADDRESS = 7;
    public static final int TYPE_LIKE_GOODS_TITLE = 8;      // 猜你喜欢
    public static final int TYPE_LIKE_GOODS = 9;

    /**
     * Title-bar modes; initTitleBar compares MODE_EDIT with pageType to decide whether the left
     * button closes the host activity.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    /**
     * Argument key read in onViewCreated; its int value replaces pageType when arguments are
     * present.
     */
    public static final String BUNDLE_KEY_TYPE = "type";
    /**
     * Defaults to 0, so when no argument is given the left-button branch in initTitleBar is
     * skipped.
     */
    private int pageType = TYPE_MODULE_TITLE;

    /**
     * Adapter for rvList; it also supplies the span count, edit mode and the status values mapped
     * by the getXxxStatus methods.
     */
    private CartActionListener cartAdapter;
    private Unbinder unbinder;
    private CartContract.Presenter presenter;
    /**
     * True while in edit mode; selection events then go to the presenter's editSelect* calls
     * instead of the purchase-selection calls.
     */
    private boolean editing = false;
    /**
     * Created on first use and reused for every goods item; its select listener is replaced on
     * each open.
     */
    private PromotionPopup promotionPopup;
    /**
     * Attached to ptrFrame only while onDataLoaded reports that more data can load.
     */
    private PtrLoadingFooter loadMoreFooter;
    /**
     * Request codes for the address screens; onActivityResult handles only the list code, while
     * the pick code goes to the address edit screen.
     */
    private static final int REQUEST_CODE_ADDRESS_LIST = 12;
    private static final int REQUEST_CODE_ADDRESS_PICK = 13;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The list is built before the presenter exists; this works because the handlers read the
        // presenter field only when an event fires later. pageType must be read before
        // initTitleBar, because it decides the left-button setup.
        super.onViewCreated(view, savedInstanceState);
        initListAndRefresh();
        presenter = new CartPresenter(this);
        if (getArguments() != null) {
            pageType = getArguments().getInt(BUNDLE_KEY_TYPE, pageType);
        }
        initTitleBar();
    }

    private void initListAndRefresh() {
        // The adapter gets the market and foods delivery objects from the CartDeliveryManager
        // singleton once, at construction.
        cartAdapter = new CartActionListener(getContext(), CartDeliveryManager.MANAGER.getMarketDelivery(), CartDeliveryManager.MANAGER.getFoodsDelivery());
        // Holder configs are registered right after the adapter is built and before it is attached
        // to rvList.
        registerHolderFactories();
        rvList.setLayoutManager(new GridLayoutManager(getContext(), cartAdapter.getSpanCount()));
        rvList.setAdapter(cartAdapter);
        rvList.addItemDecoration(new CartItemDecoration());
        // 商品数量监听
        cartAdapter.setOnGoodsCountChangeListener(new CartActionListener.OnGoodsCountChangeListener() {
            @Override
            public void onGoodsCountChange(CartGoodsBean gdBean, int number) {
                // Passes the goods and its new quantity straight to the presenter.
                presenter.updateBuyNum(gdBean, number);
            }
        });
        // 选中状态监听
        cartAdapter.setOnSelectChangeListener(new CartActionListener.OnSelectChangeListener() {
            @Override
            public void onStoreSelectChange(StoreBean store, boolean selected) {
                // In edit mode, store selection marks rows for deletion; otherwise it changes what
                // is selected for checkout.
                if (editing) {
                    presenter.editSelectStore(store, selected);
                } else {
                    presenter.selectStore(store, selected);
                }
            }

            @Override
            public void onGoodsSelectChange(CartGoodsBean cartGoods, boolean selected) {
                // Same split as for stores: edit selection feeds the delete button, normal
                // selection feeds checkout.
                if (editing) {
                    presenter.editSelectGoods(cartGoods, selected);
                } else {
                    presenter.selectGoods(cartGoods, selected);
                }
            }
        });
        cartAdapter.setCartStatusListener(new CartActionListener.CartStatusListener() {
            @Override
            public void onTakeStatusChanged(int cartMode, String description) {
                // All three status callbacks ignore cartMode and description and make the same
                // presenter call.
                presenter.updateDeliveryType();
            }

            @Override
            public void onDeliveryStatusChanged(int cartMode, String description) {
                presenter.updateDeliveryType();
            }

            @Override
            public void onPlaceStatusChanged(int cartMode, String description) {
                presenter.updateDeliveryType();
            }
        });
        // 活动回调
        cartAdapter.setOnPromotionListener(new CartActionListener.OnPromotionListener() {

            @Override
            public void onPromotionClick(CartGoodsBean goods) {
                presenter.gotoPromotion(goods);
            }

            @Override
            public void onChoosePromotion(final CartGoodsBean goods) {
                // The popup is built once and reused across goods.
                if (promotionPopup == null) {
                    promotionPopup = new PromotionPopup(getContext(), 1);
                }
                // The listener is reset on every open so that it captures the goods currently
                // being edited rather than an earlier one.
                promotionPopup.setOnPromotionSelectListener(new PromotionPopup.PromotionSelectListener() {
                    @Override
                    public void onSelect(int position, PromotionBean data) {
                        // The goods may have no selected promotion yet. Picking the current one
                        // only closes the popup without a presenter call.
                        if (goods.getSelectedPromotionBean() == null || !goods.getSelectedPromotionBean().equals(data))
                            presenter.selectPromotion(goods, data);
                        promotionPopup.dismiss();
                    }
                });
                // The list and the current choice are set before showing, so the popup opens with
                // the goods' active promotion marked.
                promotionPopup.setPromotionList(goods.getPromotionList());
                promotionPopup.setSelectedPromotion(goods.getSelectedPromotionBean());
                promotionPopup.showAtLocation(rvList, Gravity.BOTTOM, 0, 0);
            }
        });
        // 门店、商品、推荐商品点击跳转回调
        cartAdapter.setOnItemClickListener(new CartActionListener.OnItemClickListener() {
            @Override
            public void onStoreClick(StoreBean storeBean) {
                // Taps on stores do nothing in edit mode, so selecting rows for deletion never
                // navigates away.
                if (cartAdapter.isEditMode()) {
                    return;
                }
                // Only food-type stores open a store page; taps on other store types are ignored.
                if (storeBean.getStoreType() == StoreBean.TYPE_FOOD) {
                    IntentNavigator.openStore(getActivity(), storeBean.getStoreId());
                }
            }

            @Override
            public void onCartGoodsClick(CartGoodsBean goodsBean) {
                if (cartAdapter.isEditMode()) {
                    return;
                }
                // isToB is true only for the hard-coded pro type 999. The store type passed on is
                // replaced by 1178 when the pro type is 1178; for example, pro type 1178 with
                // store type 2 navigates with 1178. proId falls back to 0 when no promotion is
                // selected.
                boolean isToB = goodsBean.getAndroidProType() == 999;
                int proId = goodsBean.getSelectedPromotionBean() == null ? 0 : goodsBean.getSelectedPromotionBean().getProId();
                int storeType = goodsBean.getStoreType();
                if (goodsBean.getAndroidProType() == 1178) {
                    storeType = 1178;
                }
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goodsBean.getGoodsId(), goodsBean.getStoreId(),
                        storeType, String.valueOf(goodsBean.getShopId()), isToB, proId, 0, getString(R.string.tab_cart));
            }


            @Override
            public void onRecommendGoodsClick(GoodsBean goodsBean) {
                // Recommended goods open even in edit mode, and the store id and type come from
                // the nested store object.
                boolean isToB = goodsBean.getProType() == 999;
                IntentNavigator.openGoodsDetailsWithStats(getActivity(), goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),
                        goodsBean.getStore().getStoreType(), String.valueOf(goodsBean.getShopId()), isToB, goodsBean.getProId());
            }
        });
        // 推荐商品加入购物车
        cartAdapter.setGoodsItemClickListener(new GoodsItemClickListener() {
            @Override
            public void onAddCartClick(View view, GoodsBean goods) {
                // 先判断有库存
                if (goods.getGoodsStock() <= 0) {
                    // A stock of zero or less shows the out-of-stock toast and skips the presenter
                    // call.
                    showToast(R.string.toast_goods_out_of_stock);
                    return;
                }
                presenter.addGoodsToCart(goods);
                // The fly-to-cart animation runs only inside New_MainActivity. It targets the main
                // fragment's cart icon and casts that fragment to New_MainFragment. Any other host
                // gets a plain toast instead.
                if (getActivity() instanceof New_MainActivity) {
                    New_MainActivity activity = (New_MainActivity) getActivity();
                    AnimationUtils2.startAddCartAnimation(view, ((New_MainFragment)activity.getMainFragment()).getShopcarIcon(), goods.getCoverImage(), activity);
                }else {
                    // 加入购物车
                    showToast(R.string.had_add_cart);
                }
            }
        });

        // 重新加载数据
        cartAdapter.setOnReloadListener(new CartActionListener.OnReloadListener() {
            @Override
            public void onReload() {
                // 重新加载数据
                presenter.refreshCart(true);
            }
        });
        // 收货地址
        cartAdapter.setOnAddressClickListener(new CartActionListener.OnAddressClickListener() {
            @Override
            public void onAddressClick(AddressBean data) {
                selectAddress(data);
            }
        });
        // 全选外卖/商超购物车
        cartAdapter.setOnSelectAllListener(new CartActionListener.OnSelectAllListener() {
            @Override
            public void onSelectAll(CartActionListener deliveryInfo, boolean selected) {
                // The adapter argument is ignored, and the purchase select-all is called whether
                // or not editing is on.
                presenter.selectAllGoods(selected);
            }
        });
        // 删除商品
        cartAdapter.setOnDeleteGoodsListener(new CartActionListener.OnDeleteGoodsListener() {

            @Override
            public void onDeleteGoods(final CartGoodsBean data) {
                // Add-price goods and goods whose canBuy is 203 return silently. All other goods
                // go through the confirm dialog with the goods object, so confirming deletes just
                // that one.
                if (data.isAddPriceGoods()) {
                    // 加价购
                    return;
                }
                if (data.getCanBuy() == 203) {
                    return;
                }
                confirmDeleteGoods(data);
            }
        });
        cartAdapter.setOnGoodsActionClickListener(new CartActionListener.OnGoodsActionClickListener() {
            @Override
            public void onClick(CartGoodsBean goodsBean) {
                // Every goods action click shows the weight notice; the clicked goods is not used.
                presenter.showWeightNotice();
            }
        });
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        loadMoreFooter = new PtrLoadingFooter(getContext());
        // Starts in BOTH mode, but the footer is not attached until onDataLoaded reports that more
        // can load.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        // The header is also registered as a UI handler so it receives pull progress and state
        // changes.
        ptrFrame.addPtrUIHandler(header);
        // Keeps horizontal swipes inside the list from starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        // ptrHandler 刷新监听
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content cannot scroll further up.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more is allowed only when the content cannot scroll further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Jumps to the top before reloading so the refreshed list starts at the first row.
                rvList.scrollToPosition(0);
                presenter.refreshCart(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Requests the next page of goods; pull-up ends in onDataLoaded, which calls
                // refreshComplete.
                presenter.loadGoods(false, false);
            }
        });

    }

    @Override
    public void onDataLoaded(boolean isRefresh, boolean canLoadMore) {
        // Footer and handler are removed before being re-added, so each call starts from a
        // detached footer. While more can load, the bottom tips stay hidden.
        if (canLoadMore) {
            ptrFrame.removeView(loadMoreFooter);
            ptrFrame.removePtrUIHandler(loadMoreFooter);
            ptrFrame.setFooterView(loadMoreFooter);
            ptrFrame.addPtrUIHandler(loadMoreFooter);
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);

            cartAdapter.setBottomTipsVisible(false);
        } else {
            // With no more pages, the mode drops to REFRESH so pull-up is off, and the bottom tips
            // are shown.
            ptrFrame.removeView(loadMoreFooter);
            ptrFrame.removePtrUIHandler(loadMoreFooter);
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);

            cartAdapter.setBottomTipsVisible(true);
        }
        // Ends whichever pull gesture is in progress, in both branches.
        ptrFrame.refreshComplete();
    }

    @Override
    public boolean canSelectAll() {
        return cartAdapter.canSelectAll(); // 判断是否可选择商品
    }

    @Override
    public void showNotEnoughMoneyDialog(String reason) {
        // Informational dialog with a single button; both callbacks are empty, so it only closes.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(reason);
        dialogBean.setConfirmText("再逛逛");

        OneButtonDialogFragment dialogFragment = OneButtonDialogFragment.newInstance(dialogBean);
        dialogFragment.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialogFragment.show(getFragmentManager(), "notEnoughMoney");
    }

    @Override
    public void selectAddress(AddressBean data) {
        // A user who is not logged in is sent to one-key login and a browse-login event is
        // tracked. A logged-in user without a delivery address goes to address creation. One who
        // has an address goes to the address list, whose result returns in onActivityResult.
        if (IntentNavigator.isLoggedIn(getContext())) {
            AddressBean addr = CartDeliveryManager.MANAGER.getDeliveryAddress();
            if (addr == null) {
                // 如果 addr 为空，跳转到新建地址页面
                AddressBean addressBean = null;
                // If a saved address search record exists, its city, latitude and longitude
                // prefill the new address; otherwise null is passed.
                AddrSearchRecordDbBean dbBean = DqgApplication.getAddrSearchRecord(getActivity());
                if (dbBean != null) {
                    addressBean = new AddressBean();
                    addressBean.setCityName(dbBean.getCity());
                    addressBean.setLatitude(dbBean.getLatitude());
                    addressBean.setLongitude(dbBean.getLongitude());
                }
                IntentNavigator.openAddressEdit(getActivity(), REQUEST_CODE_ADDRESS_PICK, 98, addressBean, false);
            } else {
                Intent intent = new Intent(getContext(), OrderAddrListActivity.class);
                Bundle bundle = new Bundle();
                // With null data the bundle stays empty, and the list opens with no address id to
                // preselect.
                if (data != null)
                    bundle.putString("bundle_data", "" + data.getAddrId());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_LIST);
            }

        } else {
            IntentNavigator.startOneKeyLogin(getActivity());
            SensorsTracker.trackBrowseLogin("购物车", "收货地址");
        }
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.shopping_cart));
        // The right button toggles edit mode. Leaving edit mode also reloads the cart with true,
        // so selections made while editing are dropped.
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                if (editing) {
                    exitEditMode();
                    presenter.refreshCart(true);
                } else {
                    enterEditMode();
                }
            }
        });

        // When pageType equals MODE_EDIT (1), the left icon is set to 0 and a left tap finishes
        // the host activity.
        if (pageType == MODE_EDIT) {
            titleBar.setLeftIcon(0);
            titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }
            });
        }
    }

    public void enterEditMode() {
        editing = true;
        cartAdapter.setEditMode(editing);
        // A full refresh is needed because every row's edit state changes at once.
        cartAdapter.notifyDataSetChanged();

        titleBar.setRightText(getString(R.string.over));
        // Edit mode swaps the price/checkout bar for the edit bar.
        llBottomPrice.setVisibility(View.GONE);
        llBottomEdit.setVisibility(View.VISIBLE);
    }

    public void exitEditMode() {
        editing = false;
        // 默认不勾选全选
        presenter.editSelectAll(false);
        ivEditSelectAll.setSelected(false);
        cartAdapter.setEditMode(editing);
        cartAdapter.notifyDataSetChanged();

        // An empty list leaves the right button blank; for example, after everything has been
        // deleted, getItemCount() is 0 and "edit" is not shown.
        if (cartAdapter.getItemCount() == 0) {
            titleBar.setRightText("");
        } else {
            titleBar.setRightText(getString(R.string.edit));
        }
        llBottomPrice.setVisibility(View.VISIBLE);
        llBottomEdit.setVisibility(View.GONE);
    }

    /**
     * Each config pairs a view type with a factory and a layout. The like-goods type passes 2 as
     * its second argument, while all the others pass 1. The like-goods title uses the placeholder
     * factory.
     */
    private void registerHolderFactories() {
        // 模块标题
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_MODULE_TITLE, 1, CartModuleTitleHolderFactory.class,
                R.layout.item_cart_module_title));
        // 门店
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_STORE, 1, CartStoreHolderFactory.class,
                R.layout.item_cart_store));
        // 商品
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_GOODS, 1, CartGoodsHolderFactory.class,
                R.layout.item_cart_goods));
        // 失效标题
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_OUT_DELIVERY_TITLE, 1, CartOutDeliveryTitleHolderFactory.class,
                R.layout.item_cart_expired_title));
        // 清空失效商品
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_CLEAR_EXPIRED, 1, CartClearExpiredHolderFactory.class,
                R.layout.item_cart_expired_clear));
        // bottom tips
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_BOTTOM_TIPS, 1, BottomTipsHolderFactory.class,
                R.layout.item_bottom_tips));
        // address
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_ADDRESS, 1, CartAddressFactory.class,
                R.layout.item_delivery_address));
        // 猜你喜欢标题
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_LIKE_GOODS_TITLE, 1, CartPlaceholderHolderFactory.class,
                R.layout.item_cart_like_godds_title));
        // 猜你喜欢
        cartAdapter.addHolderConfig(new ItemData.HolderConfig(TYPE_LIKE_GOODS, 2, CartLikeGoodsHolderFactory.class,
                R.layout.item_goods));
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        StatusBarUtils.updateStatusBar(getActivity());
        // The error page is hidden on resume unless the presenter reports a load error, in which
        // case it stays visible.
        if (!presenter.hasLoadError()) {
            errorPage.setVisibility(View.GONE);
        }
        // Returning to the page always shows normal mode; exitEditMode also clears the edit
        // selection before the reload below.
        if (editing) {
            exitEditMode();
        }

        presenter.refreshCart(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the address list is handled. The chosen address is read from the
        // "bundle_data" extra, the same key used to send the address id.
        if (requestCode == REQUEST_CODE_ADDRESS_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                AddressBean addressBean = bundle.getParcelable("bundle_data");
                presenter.setDeliveryAddress(addressBean);
            }
        }
    }

    @Override
    protected Presenter getPresenter() {
        // Null until onViewCreated creates the presenter.
        return presenter;
    }

    @Override
    public void showWeightGoodsNotice(String title, List<String> descList) {
        // Uses the child fragment manager, unlike the other dialogs here, which use
        // getFragmentManager.
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(title)
                .setContentList(descList)
                .build()
                .show(getChildFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // ButterKnife nulls the bound fields here, which is why the posted runnable in
            // checkListOverflow checks rvList for null.
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_submit, R.id.iv_select_all, R.id.iv_edit_select_all})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is tracked after the switch for every bound id, including a delete with
        // nothing selected.
        switch (view.getId()) {
            case R.id.btn_delete:
                // 删除
                if (presenter.getEditNum() > 0) {
                    confirmDeleteGoods(null);
                }
                break;
            case R.id.btn_submit:
                // 结算
                presenter.checkout(4);
                break;
            case R.id.iv_select_all:
                // 全选
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                presenter.selectAllGoods(ivSelectAll.isSelected());
                break;
            case R.id.iv_edit_select_all:
                // 编辑模式全选
                ivEditSelectAll.setSelected(!ivEditSelectAll.isSelected());
                presenter.editSelectAll(ivEditSelectAll.isSelected());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null argument deletes all edit-selected rows, and a goods object deletes only that item.
     * Cancel does nothing.
     */
    private void confirmDeleteGoods(final CartGoodsBean data) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.delete_goods_tips));
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));

        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        dialogFragment.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (data != null) {
                    presenter.deleteGoods(data);
                } else {
                    presenter.deleteEditSelected();
                }
            }
        });
        dialogFragment.show(getFragmentManager(), "confirmDelte");
    }

    @Override
    public void showSettleDialog(int deliveryBizType, int bizType, int storeType, int proCount, int originalPrice, int payPrice) {
        SettleDialogFragment dialogFragment = new SettleDialogFragment();
        dialogFragment.show(getFragmentManager(), "settle");

        dialogFragment.setData(deliveryBizType, bizType, storeType, proCount, originalPrice, payPrice);
        dialogFragment.setSettleListener(new SettleDialogFragment.SettleListener() {
            @Override
            public void onSettle(SettleDialogFragment dialogFragment, CartBizType cartBizType) {
                dialogFragment.dismiss();
                // O2O maps to checkout(3), WORLD_B2C to checkout(2) and INNER_B2C to checkout(5);
                // any other value only dismisses the dialog.
                switch (cartBizType) {
                    case O2O:
                        presenter.checkout(3);
                        break;
                    case WORLD_B2C:
                        presenter.checkout(2);
                        break;
                    case INNER_B2C:
                        presenter.checkout(5);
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
    public void showPriceLimitDialog(List<OrderStoreBean> data) {
        CartPriceLimitDialogFragment dialogFragment = new CartPriceLimitDialogFragment();
        // The store list is set after show is called.
        dialogFragment.show(getFragmentManager(), "price_limit");
        dialogFragment.setStoreList(data);
    }

    @Override
    public void showCartItems(List<ListItem> items, boolean isAllSelect, boolean isLastPage) {
        // A non-empty list restores the edit/over text, hides the error page and syncs the
        // select-all icon. A null or empty list blanks the right button and shows the error page.
        if (items != null && items.size() > 0) {
            if (editing) {
                titleBar.setRightText(getString(R.string.over));
            } else {
                titleBar.setRightText(getString(R.string.edit));
            }
            errorPage.setVisibility(View.GONE);

            ivSelectAll.setSelected(isAllSelect);
        } else {
            titleBar.setRightText("");
            errorPage.setVisibility(View.VISIBLE);
        }
        // Items are passed to the adapter in both cases, null included, before the overflow check.
        cartAdapter.setItems(items);
        checkListOverflow(isLastPage);
    }

    /**
     * 检测购物车商品列表是否超出屏幕
     * 超出则显示底部提示语
     */
    private void checkListOverflow(boolean isLastPage) {
        // On the last page the tips are hidden at once. Otherwise heights are measured in a posted
        // runnable, because they are only valid after the layout pass that follows setItems.
        if (isLastPage) {
            cartAdapter.setBottomTipsVisible(false);
        } else {
            rvList.post(new Runnable() {
                @Override
                public void run() {
                    // The view may have been destroyed before the runnable runs, and unbinding
                    // leaves rvList null.
                    if (rvList == null)
                        return;
                    ViewGroup parent = (ViewGroup) rvList.getParent();
                    int recyclerTotalHeight = rvList.getHeight() + ((ViewGroup.MarginLayoutParams) rvList.getLayoutParams()).bottomMargin;
                    int parentHeight = parent.getHeight();
                    // For example, a height of 1500 plus a margin of 100 gives 1600. Against a
                    // parent of 1800 the result is -200, so the tips are hidden. Against a parent
                    // of 1600 the result is 0, so they are shown.
                    if (recyclerTotalHeight - parentHeight < 0) {
                        // 没有达到满屏
                        cartAdapter.setBottomTipsVisible(false);
                    } else {
                        cartAdapter.setBottomTipsVisible(true);
                    }
                }
            });
        }
    }

    @Override
    public void updateTotalPrice(ResCartBean data) {
        SpanUtils spanUtils = new SpanUtils();
        // Null data shows a zero total in the same theme colour and 18 size as a real price.
        if (data == null) {
            SpannableStringBuilder total = spanUtils.append("合计：").append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).append("0")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).setFontSize(18, true).create();
            tvTotalFee.setText(total);
            return;
        }
        String price = data.getRealPayPrice();
        // The formatted price is split at the dot. With a result of "12.5", "12" is drawn at size
        // 18 and ".5" at size 14; a result with no dot keeps only the size-18 part.
        String priceYuan[] = PriceFormatter.format(price).split("\\.");
        SpannableStringBuilder total;
        if (priceYuan.length == 1) {
            total = spanUtils.append("合计：").append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).append(priceYuan[0])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).setFontSize(18, true).create();
        } else {
            total = spanUtils.append("合计：").append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).append(priceYuan[0])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).setFontSize(18, true)
                    .append("." + priceYuan[1])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme)).setFontSize(14, true).create();
        }
        tvTotalFee.setText(total);
        // A discount above zero is shown in tvFreightFee as "已优惠" with the formatted amount; zero
        // or less hides that view.
        float totalProPrice = PriceUtils.toFloat(data.getTotalProPrice());
        if (totalProPrice > 0) {
            //有优惠金额
            tvFreightFee.setVisibility(View.VISIBLE);
            tvFreightFee.setText("已优惠：" + "¥" + PriceFormatter.format(data.getTotalProPrice()));
        } else {
            tvFreightFee.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStockLessDialog(List<String> lessGoodsNames, boolean isUpdateCart) {
        CartStockLessDialogFragment dialogFragment = new CartStockLessDialogFragment();
        dialogFragment.setLessGoodsNames(lessGoodsNames);
        dialogFragment.setUpdateCart(isUpdateCart);
        dialogFragment.show(getFragmentManager(), "stock");
        // Confirm closes the dialog and checks out with 1; cancel only dismisses, and close does
        // nothing.
        dialogFragment.setStockLessListener(new CartStockLessDialogFragment.StockLessListener() {
            @Override
            public void onConfirm(CartStockLessDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                presenter.checkout(1);
            }

            @Override
            public void onCancel(CartStockLessDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onClose(CartStockLessDialogFragment dialogFragment) {

            }
        });
    }

    @Override
    public void showErrorPage(String message, String buttonText) {
        errorPage.setVisibility(View.VISIBLE);
        // Retry reloads with true, and the list is cleared so no old rows show behind the error
        // page.
        ErrorPageUtils.showError(errorPage, message, buttonText, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int buttonType) {
                presenter.refreshCart(true);
            }
        });
        cartAdapter.setItems((List<ListItem>) null);
    }

    @Override
    public void showEmptyCart() {
        titleBar.setRightText("");
        // Unlike showCartItems, which sets only the text, this also hides the right button itself.
        titleBar.setRightVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setIcon(R.drawable.ic_cart_empty);
        errorPage.setErrorTitle("您的购物车太空啦！");
        errorPage.setOnRetryClickListener(new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int buttonType) {
                // The button opens the main activity instead of reloading the cart.
                New_MainActivity.start(getContext());
            }
        });
        errorPage.setButtonText("戳我去逛逛");
        cartAdapter.setItems((List<ListItem>) null);
    }

    @Override
    public int getSelectAllStatus() {
        // Maps the adapter's delivery status as 0→1, 1→0 and 2→2; any other value returns 1.
        int status = cartAdapter.getDeliveryStatus();
        switch (status) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
        }
        return 1;
    }

    @Override
    public int getEditStatus() {
        // Returns 1 when the place status is 0, and 0 for any other value.
        return cartAdapter.getPlaceStatus() == 0 ? 1 : 0;
    }

    @Override
    public int getCheckoutStatus() {
        // Returns 1 when the take status is 0, and 0 for any other value.
        return cartAdapter.getTakeStatus() == 0 ? 1 : 0;
    }

    @Override
    public void updateSelectAllState(boolean isChecked) {
        // Redraws all rows, then updates only the select-all icon for the current mode; the other
        // icon keeps its old state.
        cartAdapter.notifyDataSetChanged();
        if (editing) {
            ivEditSelectAll.setSelected(isChecked);
        } else {
            ivSelectAll.setSelected(isChecked);
        }
    }
}
