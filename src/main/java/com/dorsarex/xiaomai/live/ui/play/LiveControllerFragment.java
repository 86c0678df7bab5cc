/*
 * Drives the control layer drawn over a live stream: the room header (gift-convert total, watcher
 * count, anchor avatar, follow button), the chat list, the audience head row, danmaku, two gift
 * slots and a text input. Data arrives three ways: presenter callbacks through LiveRoomView,
 * EventBus EventMsg events, and GroupChatManager message callbacks. The needed order is that
 * onViewCreated loads room data, the GET_LIVE_ROOM_INFO_SUCCESS event stores room info,
 * showEmptyState joins the chat group, and a successful join sets groupJoined, which gates every
 * outgoing chat message. A repeating timer and showGift share per-slot timestamps to retire idle
 * gifts, and onDestroyView tears everything down.
 */
package com.dorsarex.xiaomai.live.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.MagicTextView;
import com.dorsarex.xiaomai.live.chat.ChatMessage;
import com.dorsarex.xiaomai.live.chat.ChatUserInfo;
import com.dorsarex.xiaomai.live.chat.GroupChatManager;
import com.dorsarex.xiaomai.live.im.ImLoginManager;
import com.dorsarex.xiaomai.live.danmaku.DanmakuContract;
import com.dorsarex.xiaomai.live.danmaku.manager.DanmakuManager;
import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;
import com.dorsarex.xiaomai.live.ui.play.keyboard.KeyboardHelper;
import com.dorsarex.xiaomai.live.ui.play.adapter.AudienceAdapter;
import com.dorsarex.xiaomai.live.ui.play.adapter.LiveMessageAdapter;
import com.dorsarex.xiaomai.live.ui.play.attention.AttentionDialogFragment;
import com.dorsarex.xiaomai.live.ui.play.gift.GiftDialogFragment;
import com.dorsarex.xiaomai.live.ui.play.gift.GiftManager;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the chat, IM login, danmaku and room-view callbacks itself, so each manager and the
 * presenter report straight back into this fragment.
 */
public class LiveControllerFragment extends BaseMvpFragment implements View.OnClickListener, GroupChatManager.GroupChatListener, ImLoginManager.ImLoginListener
    , DanmakuContract.DanmakuListener, DanmakuContract.DanmakuCallback, LiveRoomContract.LiveRoomView {
  @BindView(R.id.tv_live_code)
  TextView tvLiveCode;
  @BindView(R.id.tv_live_num)
  TextView tvLiveNum;
  @BindView(R.id.tv_live_name)
  TextView tvLiveName;
  @BindView(R.id.tv_sub_button)
  TextView tvSubButton;
  @BindView(R.id.iv_live_head)
  ImageView ivLiveHead;
  @BindView(R.id.rv_message_list)
  RecyclerView rvMessageList;
  @BindView(R.id.rv_head_list)
  RecyclerView rvHeadList;
  @BindView(R.id.danmakuView)
  DanmakuView mDanmuView;
  @BindView(R.id.iv_gift)
  ImageView ivGift;
  @BindView(R.id.iv_im)
  ImageView ivIm;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.rl_controllLayer)
  RelativeLayout rlControllLayer;
  @BindView(R.id.rl_msg)
  RelativeLayout rlMsg;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.bottom_view)
  View bottomView;
  @BindView(R.id.view_controller)
  View viewController;
  @BindView(R.id.view_input)
  View viewInput;
  @BindView(R.id.et_input)
  EditText etInput;
  @BindView(R.id.fl_gift1)
  FrameLayout flGift1;
  @BindView(R.id.fl_gift2)
  FrameLayout flGift2;
  @BindView(R.id.ll_giftcontent)
  LinearLayout llGiftcontent;

  @BindView(R.id.rl_live)
  RelativeLayout rlLive;


  Unbinder unbinder;
  private GroupChatManager groupChatManager;
  private ImLoginManager imLoginManager;
  private LiveMessageAdapter messageAdapter;
  private AudienceAdapter audienceAdapter;
  private DanmakuManager danmakuManager;

  private LiveRoomContract.LiveRoomPresenter presenter;
  /**
   * Defers gift commits: a what=1 message carrying a gift calls presenter.sendGift when it fires,
   * and onGiftReceived cancels pending commits with removeCallbacksAndMessages(null) to merge
   * combos.
   */
  private GiftHandler giftHandler = new GiftHandler(getActivity());
  /**
   * Posts timer ticks and the delayed input display onto the looper this fragment was created on,
   * so view work leaves the Timer thread.
   */
  private Handler handler = new Handler();
  /**
   * The gift being batched as a combo; its count is raised in place and it is committed when its
   * delayed message fires.
   */
  private ResLiveGiftBean currentGift;
  /**
   * Time of the last gift tap; a new tap within GIFT_DISPLAY_MS of it may join the current combo.
   */
  private long lastGiftTime;
  private Timer giftTimer;
  /**
   * Combo window in onGiftReceived: a repeat of the same gift within 3000 ms of the previous tap
   * adds to its count instead of starting a new batch.
   */
  private static final int GIFT_DISPLAY_MS = 3000;
  /**
   * Idle limit checked by the gift timer against the timestamp stored on each slot's head image.
   */
  private static final int GIFT_IDLE_MS = 2000;
  private BounceAnimator bounceHelper;
  private AnimatorSet hideHeadAnimator = new AnimatorSet();
  private AnimatorSet showHeadAnimator = new AnimatorSet();


  /**
   * Set by the show and hide head animator listeners while either set runs; each animate method
   * starts only when it is false, so a show and a hide never overlap.
   */
  private boolean headAnimating = false;

  private TranslateAnimation giftInAnim;

  private TranslateAnimation giftOutAnim;

  /**
   * Pool of gift item views; a view is added back whenever it is detached from the window and
   * reused by obtainGiftView.
   */
  private List<View> recycledGiftViews = new ArrayList<>();
  Hashtable<String, ResLiveGiftBean> giftCache;
  private boolean groupJoined = false;
  /**
   * Page number passed to loadAudienceList; the first request asks for 20 audience members.
   */
  private int pageIndex = 1;
  private boolean loadingFlag = false;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_layer, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The presenter must exist before onViewCreated, which asks it to load gifts and room data.
    this.presenter = new LiveRoomPresenterImpl(this);
    initViews();
    imLoginManager = ImLoginManager.getInstance();
    // Registers this fragment for IM login results such as onImLoginFailed.
    imLoginManager.setListener(this);
    return view;
  }

  private void initViews() {
    // Builds the danmaku manager, gift animations, both RecyclerViews and the emoji filter, then
    // starts the gift timer that onDestroyView cancels.
    danmakuManager = new DanmakuManager(getActivity());
    danmakuManager.setDanmakuView(mDanmuView);
    giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
    giftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
    bounceHelper = new BounceAnimator();
    // 消息列表
    rvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Both adapters start with no data; items arrive later through addData, addAudience and
    // removeAudience.
    messageAdapter = new LiveMessageAdapter(getActivity(), null);
    rvMessageList.setAdapter(messageAdapter);
    // 头像列表
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvHeadList.setLayoutManager(linearLayoutManager);
    audienceAdapter = new AudienceAdapter(getActivity(), null);
    rvHeadList.setAdapter(audienceAdapter);

    // 过滤掉emoji表情
    etInput.setFilters(InputUtils.getEmojiFilters());

    // The first tick runs at once, so gift slots are checked from the moment the view exists.
    startGiftTimer();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupKeyboardListener();
    // Registration is paired with unregister in onDestroyView; events posted before this line are
    // not received here.
    EventBus.getDefault().register(this);
    // forSend is false, so onGiftListLoaded only caches the list without opening the gift dialog.
    presenter.loadGiftList(false);
    presenter.loadRoomData(getRoomId());
  }

  @Override
  public void onResume() {
    super.onResume();
    if (danmakuManager != null) {
      danmakuManager.resume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (danmakuManager != null) {
      danmakuManager.pause();
    }
  }

  @Subscribe
  public void onEvent(EventMsg msg) {
    // Room info, quit, follow-state and gift-send requests reach this fragment as EventMsg types
    // on EventBus.
    switch (msg.type) {
      case GET_LIVE_ROOM_INFO_SUCCESS:
        Log.i("haha", "LiveContollerFragment收到广播，要开始获取用户信息了");
        ReqLiveRoomInfoBean info = (ReqLiveRoomInfoBean) msg.payload;
        // Room info must be stored before showRoomInfo and the later loads, since all of them read
        // it back from the presenter.
        presenter.setRoomInfo(info);
        showRoomInfo();
        presenter.loadUserInfo();
        // Queries by the room's group id, starting at pageIndex with a page size of 20.
        presenter.loadAudienceList(info.getGroupId(), pageIndex, 20, 0);
        break;
      case QUIT_LIVE_ROOM: //退出直播间
        // Quits the IM group and leaves the room only when a group manager, room info and IM
        // signature all exist; otherwise the activity is simply finished.
        if (groupChatManager != null && presenter.getRoomInfo() != null && presenter.getImSig() != null) {
          groupChatManager.quitGroup(presenter.getRoomInfo().getGroupId(), presenter.getImSig());
          presenter.leaveRoom(presenter.getRoomInfo().getGroupId(), presenter.getLeaveParam());
        } else {
          finishActivity();
        }
        break;
      case ATTENTION_SUCESS:
        setAttentionState(true);
        break;
      case CANCLE_ATTENTION:
        setAttentionState(false);
        break;
      case SEND_GIFT:
        // Sending a gift from the dialog is treated as receiving one from the current user, so the
        // same combo batching, slot display and total update apply.
        ResLiveGiftBean gift = GiftManager.MANAGER.getSelectedGift();
        if (gift != null && !StringUtils2.isEmpty(gift.getGiftId())) {
          onGiftReceived(presenter.getImSig(), gift);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Requires room info to be set; it fills the gift-convert label and watcher count from it, and
   * when the anchor logo is empty it asks the presenter for anchor info, which ends in
   * showAnchorAvatar.
   */
  private void showRoomInfo() {
    //显示龙虾数
    tvLiveCode.setText("龙虾：" + presenter.getRoomInfo().getGiftConvert());
    //显示观众数
    tvLiveNum.setText(presenter.getRoomInfo().getWatchNum() + "人");
    if (TextUtils.isEmpty(presenter.getRoomInfo().getAnchorLogo())) {
      presenter.loadAnchorInfo(getRoomId());
    } else {
      RequestOptions options =
          new RequestOptions().placeholder(R.drawable.ic_default_circle).dontAnimate().centerCrop();
      Glide.with(getActivity()).asBitmap().load(presenter.getRoomInfo().getAnchorLogo()).apply(options)
          .into(new BitmapImageViewTarget(ivLiveHead) {
            @Override
            protected void setResource(Bitmap resource) {
              // Wraps the loaded bitmap in a circular drawable so the avatar shows as a circle
              // instead of a square.
              RoundedBitmapDrawable circularBitmapDrawable =
                  RoundedBitmapDrawableFactory.create(view.getResources(), resource);
              circularBitmapDrawable.setCircular(true);
              ivLiveHead.setImageDrawable(circularBitmapDrawable);
            }
          });
    }
  }

  @OnClick({R.id.tv_send_btn, R.id.btn_finish, R.id.iv_gift
      , R.id.iv_im, R.id.rl_controllLayer, R.id.rl_live, R.id.tv_sub_button})
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Dispatches every click bound by @OnClick; the analytics call after the switch runs for every
    // branch.
    switch (v.getId()) {
      case R.id.btn_finish:
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.QUIT_LIVE_ROOM);
        EventBus.getDefault().post(msg);
        break;
      case R.id.tv_sub_button:
        // The selected state mirrors the follow state set by setAttentionState, so it picks
        // between cancelling and adding a follow.
        if (tvSubButton.isSelected()) {
          presenter.cancelAttention(getRoomId());
        } else {
          presenter.addAttention(getRoomId());
        }
        break;
      case R.id.iv_gift: // 点击礼物图标
        // The gift list is cached in GiftManager; if it is absent it is loaded with forSend true,
        // and onGiftListLoaded then opens the dialog.
        if (GiftManager.MANAGER.getGiftList() != null) {
          GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
          giftDialogFragment.show(getFragmentManager(), "giftDialog");
        } else {
          presenter.loadGiftList(true);
        }
        break;
      case R.id.iv_im: // 点击输入框图标
        showInput();
        break;
      case R.id.rl_controllLayer: // 点击输入框外
        hideKeyboard();
        break;
      case R.id.tv_send_btn: // 点击发送按钮
        sendInputText();
        break;
      case R.id.rl_live: // 点击头像弹出关注弹窗
        AttentionDialogFragment.newInstance(getRoomId(), presenter.getRoomInfo())
            .show(getActivity().getSupportFragmentManager(), "attention fragment");
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void sendInputText() {
    Logger.e("sendMessage");
    // Whitespace-only input is cleared and not sent; the length check below counts the untrimmed
    // text, so 81 characters including spaces is rejected with a toast and left in the box.
    if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
      etInput.setText("");
      return;
    } else if (etInput.getText().length() > 80) {
      ToastUtils.show("内容不能超过80个字");
      return;
    }
    // false sends a plain chat message, not a danmaku.
    sendChatMessage(etInput.getText().toString(), false);
    etInput.setText(null);
  }

  private void scrollMessagesToBottom() {
    // 滚动消息列表到底部
    if (messageAdapter.getItemCount() > 0) {
      rvMessageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }
  }

  /**
   * Reuses the first pooled view when one exists; a newly inflated view gets a detach listener
   * that returns it to the pool, so any later removeAllViews on its container refills the pool.
   */
  private View obtainGiftView(final FrameLayout container) {
    View v;
    if (recycledGiftViews.size() > 0) {
      v = recycledGiftViews.get(0);
      recycledGiftViews.remove(v);
    } else {
      v = LayoutInflater.from(getActivity()).inflate(R.layout.item_live_gift, null);
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      v.setLayoutParams(layoutParams);
      v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          recycledGiftViews.add(v);
        }
      });
    }
    return v;
  }

  private void clearGiftViews(FrameLayout container) {
    container.removeAllViews();
  }

  /**
   * Fades the container's only child out and clears the container when the animation ends, which
   * detaches the view and returns it to the pool.
   */
  private void fadeOutGiftView(final FrameLayout container) {
    final View v = container.getChildAt(0);
    // giftOutAnim is shared by both slots, so each call replaces its listener; the container
    // cleared at the end is the one from the latest call.
    giftOutAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        container.removeAllViews();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    // The animation is started through runOnUiThread, so it always plays on the UI thread.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        v.startAnimation(giftOutAnim);
      }
    });
  }

  /**
   * Keys each display by sender identifier plus gift id: a repeat from the same sender refreshes
   * the existing view, otherwise the gift takes an empty slot (slot 1 first) or replaces the slot
   * with the older timestamp.
   */
  private void showGift(ChatUserInfo chatUserInfo, ResLiveGiftBean gift) {
    String viewTag = chatUserInfo.identifier + gift.getGiftId();
    View shown1 = flGift1.findViewWithTag(viewTag);
    View shown2 = flGift2.findViewWithTag(viewTag);
    View shown = shown1 != null ? shown1 : shown2;

    if (shown == null) { //fl1,fl2都没有这个礼物
      View giftView = null;
      int dispIndex;
      if (flGift1.getChildCount() == 0) {//第一个容器没有
        dispIndex = 1;
        giftView = obtainGiftView(flGift1);
      } else if (flGift2.getChildCount() == 0) {//第二个容器没有
        dispIndex = 2;
        giftView = obtainGiftView(flGift2);
      } else {
        // Each displayed view keeps its last-update time as a Long tag on its head image under the
        // iv_send_user_head key; showGift and the timer both read it.
        long time1 =
            (Long) flGift1.getChildAt(0).findViewById(R.id.iv_send_user_head).getTag(R.id.iv_send_user_head);
        long time2 =
            (Long) flGift2.getChildAt(0).findViewById(R.id.iv_send_user_head).getTag(R.id.iv_send_user_head);
        // The slot updated longer ago is replaced, ties going to slot 1; for example slot 1 at
        // 1000 ms and slot 2 at 1500 ms clears slot 1.
        if (time1 <= time2) { //第一个容器的礼物更早, 打断第一个容器
          clearGiftViews(flGift1);
          dispIndex = 1;
          giftView = obtainGiftView(flGift1);
        } else { //打断第二个容器
          clearGiftViews(flGift2);
          dispIndex = 2;
          giftView = obtainGiftView(flGift2);
        }
      }
      // This tag is what findViewWithTag matches on the next gift from the same sender.
      giftView.setTag(viewTag);
      final ImageView userHead = giftView.findViewById(R.id.iv_send_user_head);
      RequestOptions options =
          new RequestOptions().placeholder(R.drawable.ic_default_circle).dontAnimate().centerCrop();
      Glide.with(getActivity()).asBitmap().load(chatUserInfo.faceUrl).apply(options)
          .into(new BitmapImageViewTarget(userHead) {
            @Override
            protected void setResource(Bitmap resource) {
              RoundedBitmapDrawable circularBitmapDrawable =
                  RoundedBitmapDrawableFactory.create(view.getResources(), resource);
              circularBitmapDrawable.setCircular(true);
              userHead.setImageDrawable(circularBitmapDrawable);
            }
          });
      ImageView ivGift = giftView.findViewById(R.id.iv_gift_head);
      Glide.with(getActivity()).load(gift.getGiftLogo()).into(ivGift);
      TextView tvUserName = giftView.findViewById(R.id.tv_send_user_name);
      tvUserName.setText(chatUserInfo.nick);
      TextView tvGiftName = giftView.findViewById(R.id.tv_send_gift_name);
      tvGiftName.setText(gift.getGiftName());
      final MagicTextView tvNum = giftView.findViewById(R.id.giftNum);
      tvNum.setText("x" + gift.getCount());
      // Stamps the display time read by the slot choice above and by the gift timer's idle check.
      userHead.setTag(R.id.iv_send_user_head, Long.valueOf(System.currentTimeMillis()));
      // Slides the view in from 200 dp to the left over 200 ms, then bounces the count once it
      // lands.
      ObjectAnimator animator = ObjectAnimator.ofFloat(giftView, View.TRANSLATION_X,
          new float[] { -DensityUtils.dipToPx(200), 0 });
      animator.setDuration(200);
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          bounceHelper.bounce(tvNum);
        }
      });
      // The view is added to its slot before the animation starts, so the slide plays in place.
      if (dispIndex == 1) {
        flGift1.addView(giftView);
      } else {
        flGift2.addView(giftView);
      }
      animator.start();
    } else { // 有这个礼物
      final ImageView userHead =
          (ImageView) shown.findViewById(R.id.iv_send_user_head);

      final MagicTextView tvNum = shown.findViewById(R.id.giftNum);

      // Refreshing the timestamp restarts the idle clock, keeping a combo on screen while it keeps
      // growing.
      userHead.setTag(R.id.iv_send_user_head, Long.valueOf(System.currentTimeMillis()));
      tvNum.setText("x" + gift.getCount());
      bounceHelper.bounce(tvNum);
    }
  }

  private void scrollToBottomDelayed(int delayedTime) {
    scrollMessagesToBottom();
  }

  /**
   * While the keyboard is shown, the gift column gets a 20 dp bottom margin, but only if it has
   * child views; when hidden it always gets 100 dp.
   */
  private void adjustGiftContentMargin(boolean adjust) {
    if (adjust) {
      if (llGiftcontent.getChildCount() != 0) {
        ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) llGiftcontent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMargins(0, 0, 0, DensityUtils.dipToPx(20));
        llGiftcontent.setLayoutParams(params);
      }
    } else {
      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) llGiftcontent.getLayoutParams();
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.setMargins(0, 0, 0, DensityUtils.dipToPx(100));
      llGiftcontent.setLayoutParams(params);
    }
  }

  /**
   * Slides the gift-convert label in from the left and the top bar down from above together over
   * 300 ms.
   */
  private void animateShowHead() {
    Logger.e("animateToShowHead");
    ObjectAnimator textViewAnimator =
        ObjectAnimator.ofFloat(tvLiveCode, "translationX", -tvLiveCode.getWidth(), 0);
    ObjectAnimator layoutAnimator =
        ObjectAnimator.ofFloat(rlTop, "translationY", -rlTop.getHeight(), 0);

    showHeadAnimator.playTogether(textViewAnimator, layoutAnimator);
    showHeadAnimator.setDuration(300);
    showHeadAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        headAnimating = false;
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        headAnimating = true;
      }
    });
    // Skipped while headAnimating is true, meaning either head animation is still running.
    if (!headAnimating) {
      showHeadAnimator.start();
    }
  }

  /**
   * Mirrors animateShowHead, sliding the label and the top bar out of view over 300 ms.
   */
  private void animateHideHead() {
    Logger.e("animateToHideHead");
    ObjectAnimator textViewAnimator =
        ObjectAnimator.ofFloat(tvLiveCode, "translationX", 0, -tvLiveCode.getWidth());
    ObjectAnimator layoutAnimator =
        ObjectAnimator.ofFloat(rlTop, "translationY", 0, -rlTop.getHeight());

    hideHeadAnimator.playTogether(textViewAnimator, layoutAnimator);
    hideHeadAnimator.setDuration(300);
    hideHeadAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        headAnimating = false;
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        headAnimating = true;
      }
    });
    if (!headAnimating) {
      hideHeadAnimator.start();
    }
  }

  /**
   * Ticks every 1000 ms, the first tick at once; each tick is posted to the UI thread. A slot idle for
   * GIFT_IDLE_MS fades out, so a gift stays 2 to 3 s after its last update. The break fades at
   * most one slot per tick.
   */
  private void startGiftTimer() {
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            // ButterKnife's unbind clears the bound fields, so a tick arriving after onDestroyView
            // finds null and does nothing.
            if (llGiftcontent == null) return;
            int count = llGiftcontent.getChildCount();
            for (int i = 0; i < count; i++) { // fl1 fl2
              FrameLayout frameLayout = (FrameLayout) llGiftcontent.getChildAt(i);
              View giftView = frameLayout.getChildAt(0);
              if (giftView != null) { // 礼物展示中
                ImageView iv = giftView.findViewById(R.id.iv_send_user_head);
                // Every view placed in a slot by showGift has this timestamp tag, so the cast does
                // not meet a missing tag for those views.
                long interval = System.currentTimeMillis() - (Long) iv.getTag(R.id.iv_send_user_head);
                if (interval >= GIFT_IDLE_MS) { // 已经空闲很久了
                  fadeOutGiftView(frameLayout);
                  break;
                }
              }
            }
          }
        });
      }
    };
    giftTimer = new Timer();
    giftTimer.schedule(timerTask, 0, 1000);
  }

  @Override
  protected Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void onDestroyView() {
    // Teardown order: release the view bindings, stop the gift timer, destroy danmaku, release the
    // IM managers, leave EventBus, then clear the cached gift list so the next room loads it
    // again.
    super.onDestroyView();
    unbinder.unbind();
    giftTimer.cancel();
    if (danmakuManager != null) {
      danmakuManager.destroy();
      danmakuManager = null;
    }
    imLoginManager.release();
    if (groupChatManager != null) {
      groupChatManager.release();
    }
    EventBus.getDefault().unregister(this);
    GiftManager.MANAGER.setGiftList(null);
  }

  @Override
  public void sendChatMessage(String msg, boolean sendDanmuMessage) {
    // Sends nothing for empty text, before a successful group join, or without an IM signature.
    if (msg.length() == 0) return;

    if (!groupJoined) return;

    ResImSigBean imInfo = presenter.getImSig();
    if (imInfo == null) return;

    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setNickName(imInfo.getNick());
    chatMessage.setContent(msg);
    chatMessage.setType(0);

    // The message is added to the local list before it is sent, so the sender sees it whatever the
    // send result.
    messageAdapter.addData(chatMessage);
    scrollMessagesToBottom();

    // A danmaku is also drawn locally with the member's photo and sent as a danmaku message;
    // otherwise a plain text message is sent.
    if (sendDanmuMessage) {
      if (danmakuManager != null) {
        danmakuManager.addDanmaku(presenter.getMember().getPhoto(), imInfo.getNick(), msg);
      }
      groupChatManager.sendDanmakuMessage(presenter.getImSig(), msg);
    } else {
      groupChatManager.sendTextMessage(presenter.getImSig(), msg);
    }
  }

  /**
   * Raises the chat area's bottom margin to the keyboard height so the last messages stay visible
   * above it.
   */
  @Override
  public void onKeyboardShow(int keyboardHeight) {
    //使列表可滚动到最后
    ViewGroup.MarginLayoutParams chatListLayoutParams =
        (ViewGroup.MarginLayoutParams) rlMsg.getLayoutParams();
    chatListLayoutParams.setMargins(0, 0, 0, keyboardHeight);
    rlMsg.requestLayout();
    animateHideHead();
    scrollToBottomDelayed(100);
    adjustGiftContentMargin(true);
  }

  @Override
  public void onKeyboardHide() {
    //使列表可滚动到最后。
    ViewGroup.MarginLayoutParams chatListLayoutParams =
        (ViewGroup.MarginLayoutParams) rlMsg.getLayoutParams();
    // Restores the 55 dp bottom margin the chat area keeps above the controller bar.
    chatListLayoutParams.setMargins(0, 0, 0,
        DensityUtils.dipToPx(getActivity(), 55));
    rlMsg.requestLayout();
    animateShowHead();

    scrollToBottomDelayed(100);
    adjustGiftContentMargin(false);
  }

  /**
   * Parses the room id held by LivePlayerActivity; any other host gives 0, and a non-numeric id
   * throws NumberFormatException.
   */
  @Override
  public int getRoomId() {
    FragmentActivity activity = getActivity();
    if (activity instanceof LivePlayerActivity) {
      return Integer.valueOf(((LivePlayerActivity) activity).getRoomId());
    }
    return 0;
  }

  @Override
  public void showAnchorAvatar(GastronomeDetaialBean gastronomeDetaialBean) {
    RequestOptions options =
        new RequestOptions().placeholder(R.drawable.ic_default_circle).dontAnimate().centerCrop();
    Glide.with(getActivity()).asBitmap().load(gastronomeDetaialBean.getPhoto()).apply(options)
        .into(new BitmapImageViewTarget(ivLiveHead) {
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(view.getResources(), resource);
            circularBitmapDrawable.setCircular(true);
            ivLiveHead.setImageDrawable(circularBitmapDrawable);
          }
        });
  }

  @Override
  public void loginIm(ResImSigBean imSig) {
    // Logs in with the identifier and user signature from the IM signature bean; a failure comes
    // back through onImLoginFailed.
    imLoginManager.login(imSig.getIdentifier(), imSig.getUserSig());
  }

  /**
   * 以下是接口回调处理
   */
  @Override
  public void onGiftListLoaded(List<ResLiveGiftBean> liveGiftBeanList, boolean forSend) {
    if (forSend) {
      GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
      giftDialogFragment.show(getFragmentManager(), "giftDialog");
    }
  }

  @Override
  public void onGiftReceived(ResImSigBean imSigBean, ResLiveGiftBean gift) {
    if (gift == null || imSigBean == null) return;
    // 连送的礼物在最后一次送出3秒后才提交
    if (currentGift == null || System.currentTimeMillis() - lastGiftTime > GIFT_DISPLAY_MS) {
      // This branch does not cancel earlier pending messages, so a commit already scheduled for
      // the previous batch still fires.
      currentGift = gift;
      // The count is set on the passed gift object itself, so the caller's bean is changed too.
      currentGift.setCount(1);
      Message msg = Message.obtain();
      msg.what = 1;
      msg.obj = currentGift;
      giftHandler.sendMessageDelayed(msg, 3000);
    } else {
      if (currentGift.getGiftId().equals(gift.getGiftId())) { // 相同礼物
        giftHandler.removeCallbacksAndMessages(null);
        currentGift.setCount(currentGift.getCount() + 1);

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = currentGift;
        giftHandler.sendMessageDelayed(msg, 3000);
      } else { // 不同的礼物，先提交上一个礼物
        giftHandler.removeCallbacksAndMessages(null);
        presenter.sendGift(currentGift);

        currentGift = gift;
        currentGift.setCount(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = currentGift;
        giftHandler.sendMessageDelayed(msg, 3000);
      }
    }
    lastGiftTime = System.currentTimeMillis();
    // Each tap broadcasts the running combo count and refreshes the slot, while the room total
    // grows by the tapped gift's own convert value once per tap.
    if (groupChatManager != null) {
      groupChatManager.sendGiftMessage(imSigBean, currentGift);
    }
    showGift(new ChatUserInfo(imSigBean.getIdentifier(), imSigBean.getNick(), imSigBean.getFaceUrl())
        , currentGift);
    addGiftConvert(gift);
  }

  @Override
  public void onAudienceListLoaded(List<ResLiveMemberBean> audiences) {
    if (audiences != null) {
      audienceAdapter.addData(audiences);
    }
  }

  /**
   * Inner class, so it reaches this fragment's presenter; a what=1 message commits its gift, and
   * the presenter null check skips the commit when there is none.
   */
  class GiftHandler extends Handler {
    WeakReference<FragmentActivity> activityRef;

    GiftHandler(FragmentActivity activity) {
      this.activityRef = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          if (presenter != null) {
            ResLiveGiftBean gift = (ResLiveGiftBean) msg.obj;
            presenter.sendGift(gift);
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void finishActivity() {
    getActivity().finish();
  }

  @Override
  public void setAttentionState(boolean sub) {
    if (sub) {
      tvSubButton.setSelected(true);
      tvSubButton.setText(getResources().getString(R.string.already_annention));
    } else {
      tvSubButton.setSelected(false);
      tvSubButton.setText(getResources().getString(R.string.add_annention));
    }
  }

  @Override
  public void onAttentionSucceeded() {
    setAttentionState(true);
  }

  @Override
  public void onAttentionCanceled() {
    setAttentionState(false);
  }

  @Override
  public void showEmptyState() {
    // Hides the loading view and then joins the chat group.
    showLoadingView(false);
    joinGroup();
  }

  @Override
  public void onImLoginFailed(int imLoginErrorCode, String imLoginErrorMsg) {
    showLoadingView(false);
    ToastUtils.show("登录腾讯IM服务器失败");
  }

  /**
   * 聊天IM用
   */
  public void joinGroup() {
    //初始化群组管理器并加入群
    groupChatManager = GroupChatManager.getInstance();
    groupChatManager.setListener(this);
    groupChatManager.joinGroup(presenter.getRoomInfo().getGroupId(), presenter.getImSig());
  }

  /**
   * -----以下是聊天IM接口回调处理
   */
  @Override
  public void onJoinGroupResult(int errorCode, String errorInfo) {
    switch (errorCode) {
      case 0:
        // groupJoined must be set before sendChatMessage, which returns early while it is false.
        groupJoined = true;
        sendChatMessage("进入了直播间", false);
        Log.i("haha", "onJoin group success" + errorInfo);
        {
          MemberBean memberBean = presenter.getMember();
          String imgUrl = memberBean.getPhoto();
          String groupId = presenter.getRoomInfo().getGroupId();
          String userPhoneNumber =
              DqgApplication.getLoginMember(getActivity()).getMobile();
          String userNickName = memberBean.getNickName();
          int type = 0;
          // Sends the entry notice with the member photo, group id, the logged-in member's mobile
          // number, nickname and type 0.
          presenter.sendEnterNotice(imgUrl, groupId, userPhoneNumber, userNickName, type);
        }
        // Adds the current user to the audience row, which also refreshes the watcher count.
        updateAudienceList(true, new ChatUserInfo(presenter.getImSig().getIdentifier(), presenter.getImSig().getNick(),
            presenter.getImSig().getFaceUrl()));
        break;

      case 1265:
        Log.i("haha", "onJoin group failed" + errorInfo);
        break;

      default:
        Log.i("haha", "onJoin group failed" + errorInfo);
    }
  }

  @Override
  public void onSendMessageResult(int code, TIMMessage message) {
    if (null != message) {
      if (0 == code) {
        // 消息发送成功
        TIMElemType type = message.getElement(0).getType();
        if (type == TIMElemType.Text) {
          Log.i("haha", "onSendTextMsgsuccess:" + code);
        } else if (type == TIMElemType.Custom) {
          Log.i("haha", "onSendCustomMsgsuccess:" + code);
        }
      } else {
        Log.i("haha", "onSendMsgfail:" + code + " msg:" + message.getMsgId());
      }
    }
  }

  @Override
  public void onMessageReceived(int msgType, ChatUserInfo chatUserInfo, String msg) {
    switch (msgType) {
      case 1: // 聊天消息
        addChatMessage(chatUserInfo, msg);
        break;
      case 2: // 用户进入
        onUserEnter(chatUserInfo);
        break;
      case 3: // 用户离开
        onUserLeave(chatUserInfo);
        break;
      case 4:
        onUserNotice(chatUserInfo);
        break;
      case 5: // 弹幕
        showDanmaku(chatUserInfo, msg);
        break;
      case 6: // 礼物
        onGiftMessage(chatUserInfo, msg);
        break;
      default:
        break;
    }
  }

  public void addChatMessage(ChatUserInfo chatUserInfo, String msg) {
    ChatMessage chatMessage = new ChatMessage();
    //配置消息内容
    chatMessage.setNickName(chatUserInfo.nick);
    chatMessage.setContent(msg);
    chatMessage.setType(0);
    //将消息添加到消息列表
    messageAdapter.addData(chatMessage);
    scrollMessagesToBottom();
  }

  public void onUserEnter(ChatUserInfo chatUserInfo) {
    updateAudienceList(true, chatUserInfo);
  }

  public void onUserLeave(ChatUserInfo chatUserInfo) {
    updateAudienceList(false, chatUserInfo);
  }

  public void onUserNotice(ChatUserInfo chatUserInfo) {

  }

  public void showDanmaku(ChatUserInfo chatUserInfo, String msg) {
    if (danmakuManager != null) {
      danmakuManager.addDanmaku(chatUserInfo.faceUrl, chatUserInfo.nick, msg);
    }
  }

  /**
   * The message text is JSON parsed by Gson into a gift bean carrying its own count, shown as sent
   * by the given user, then added to the room total.
   */
  private void onGiftMessage(ChatUserInfo chatUserInfo, String msg) {
    Gson gson = new Gson();
    ResLiveGiftBean gift = gson.fromJson(msg, ResLiveGiftBean.class);
    showGift(chatUserInfo, gift);
    addGiftConvert(gift);
  }

  /**
   * Adds the gift's convert value to the room's running total, treating an empty string as 0; for
   * example a room at "120" and a gift of "30" store and show "150". Non-numeric values throw
   * NumberFormatException.
   */
  private void addGiftConvert(ResLiveGiftBean gift) {
    int old = 0;
    if (!TextUtils.isEmpty(presenter.getRoomInfo().getGiftConvert())) {
      old = Integer.valueOf(presenter.getRoomInfo().getGiftConvert());
    }
    if (!TextUtils.isEmpty(gift.getGiftConvert())) {
      old += Integer.valueOf(gift.getGiftConvert());
    }

    presenter.getRoomInfo().setGiftConvert(String.valueOf(old));
    tvLiveCode.setText("龙虾：" + presenter.getRoomInfo().getGiftConvert());
  }

  /**
   * After each join or leave the watcher count shows the adapter's item count, replacing the watch
   * number shown from room info.
   */
  private void updateAudienceList(boolean enter, ChatUserInfo chatUserInfo) {
    if (enter) {
      ResLiveMemberBean audienceBean = new ResLiveMemberBean();
      audienceBean.setIdentifier(chatUserInfo.identifier);
      audienceBean.setNick(chatUserInfo.nick);
      audienceBean.setFaceUrl(chatUserInfo.faceUrl);
      audienceAdapter.addAudience(audienceBean);
    } else {
      audienceAdapter.removeAudience(chatUserInfo.identifier);
    }
    rvHeadList.smoothScrollToPosition(0);
    tvLiveNum.setText(audienceAdapter.getItemCount() + "人");
  }

  @Override
  public void onNoPeoplePush() {
    ToastUtils.show(R.string.no_people_push);
    finishActivity();
  }

  /**
   * Hides the controller bar, then after 10 ms shows the input, focuses it and forces the soft
   * keyboard open.
   */
  private void showInput() {
    viewController.setVisibility(View.GONE);
    showInputDelayed();
  }

  private void showInputDelayed() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        viewInput.setVisibility(View.VISIBLE);
        viewInput.requestFocus();
        InputMethodManager imm =
            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
      }
    }, 10);
  }

  /**
   * Hiding the keyboard triggers the KeyboardHelper hide callback, which swaps the input back for
   * the controller bar.
   */
  public void hideKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
  }

  private void setupKeyboardListener() {
    // The show callback hides the head and pins the chat to the bottom; the hide callback also
    // swaps the input view back for the controller bar.
    KeyboardHelper.observe(getActivity(), new KeyboardHelper.KeyboardListener() {
      @Override
      public void onKeyboardShow(int keyboardHeight) {
        Log.i("haha", "键盘弹起来了:" + keyboardHeight);
        animateHideHead();
        scrollToBottomDelayed(100);
        adjustGiftContentMargin(true);
      }

      @Override
      public void onKeyboardHide(int keyboardHeight) {
        Log.i("haha", "键盘收起来了:" + keyboardHeight);
        viewInput.setVisibility(View.GONE);
        viewController.setVisibility(View.VISIBLE);
        animateShowHead();
        scrollToBottomDelayed(100);
        adjustGiftContentMargin(false);
      }
    });
  }

  @OnEditorAction(R.id.et_input)
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Sends on the keyboard's send action; returning false leaves the event unconsumed so default
    // editor handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      sendInputText();
    }
    return false;
  }


  /**
   * Runs one scale bounce at a time and is shared by both gift slots, so bouncing one count ends
   * any bounce still running on the other.
   */
  public class BounceAnimator {
    private Animator currentAnimator = null;

    public void bounce(View view) {
      // Listeners are removed first, then end jumps the old animation to its final scale so a
      // cut-off bounce does not leave the view enlarged.
      if (currentAnimator != null) {
        currentAnimator.removeAllListeners();
        currentAnimator.end();
        currentAnimator.cancel();
      }
      // Scales from 1.5 down to 0.8 and back to 1.0 on both axes over 300 ms, with an overshoot
      // interpolator.
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 0.8f, 1.0f);
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 0.8f, 1.0f);

      AnimatorSet set = new AnimatorSet();
      currentAnimator = set;
      set.setDuration(300);
      set.setInterpolator(new OvershootInterpolator());
      set.playTogether(animatorX, animatorY);
      set.start();
    }
  }
}
