package com.dorsarex.xiaomai.ui.community.mostin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ModularListBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.community.foodmaterial.FoodsMaterialFragment;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.ArticleDetailAdapter;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeCommentAdapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * An article: a header (title, author, time, reads), its body modules (ArticleDetailAdapter), and a
 * footer with praise, collect and the comments. Pull down reloads the article and the first page
 * of comments, pull up loads the next page of comments. The fast-buy button opens the article's
 * foods materials; it shows only when the article has some.
 * <p>
 * Extras: the content id under "" (the key IntentNavigator puts it under) and
 * ARTICLE_SHOW_COMMENT, which scrolls to the comments once the article is shown.
 */
public class ArticleDetailActivity extends BaseShareActivity implements ArticleDetailContract.View {
    public static final String EXTRA_SHOW_COMMENT = "ARTICLE_SHOW_COMMENT";
    /** The dataType of an article's praise and collect when the details carry no type. */
    private static final int TYPE_ARTICLE = 602;
    private static final int COMMENT_PAGE_SIZE = 10;

    RecyclerView rvArticleDetail;
    PtrFrameLayout ptrFrame;
    ErrorPage errorPage;
    ImageView ivFastBuy;
    ImageView ivBack;
    TextView tvTitleName;
    ImageView ivShare;
    View lineBottom;
    FrameLayout flTitle;

    protected ArticleDetailContract.Presenter presenter;
    protected int articleId;
    protected ArticleDetailBean article;
    protected View headerView;
    protected View footerView;

    private BaseQuickAdapter bodyAdapter;
    private List<ModularListBean> modules = new ArrayList<>();
    private RecipeCommentAdapter commentAdapter;
    private List<FindCommentBean> comments = new ArrayList<>();
    private int commentPage = 1;
    /** The comment page last asked for; it becomes commentPage once its comments arrive. */
    private int requestedPage = 1;
    private boolean showComment;
    /** Set by the fast-buy button; the next foods materials list then opens the dialog. */
    private boolean fastBuyRequested;

    private TextView tvPraise;
    private TextView tvCollect;
    private TextView tvCommentCount;
    private View commentEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);

        articleId = getIntent().getIntExtra("", 0);
        showComment = getIntent().getBooleanExtra(getShowCommentExtra(), false);

        presenter = new ArticleDetailPresenter(this);
        presenter.setArticleId(articleId);

        initRecycler();
        initPtr();
        ivFastBuy.setVisibility(View.GONE);

        presenter.loadArticle();
        presenter.loadComments(articleId, commentPage, COMMENT_PAGE_SIZE);
    }

    /** The extra that asks to scroll to the comments. */
    protected String getShowCommentExtra() {
        return EXTRA_SHOW_COMMENT;
    }

    /** The adapter of the body modules. */
    protected BaseQuickAdapter createBodyAdapter(List<ModularListBean> modules) {
        ArticleDetailAdapter adapter = new ArticleDetailAdapter(this, modules);
        adapter.setCartListener(cartListener);
        return adapter;
    }

    /** The share link path of this content (after the share host). */
    protected String getSharePath() {
        return getString(R.string.share_url_article, String.valueOf(articleId));
    }

    /** Adds what this kind of content shows above the body; the header itself is already added. */
    protected void addHeaderViews(BaseQuickAdapter adapter) {
    }

    /** Binds what this kind of content shows besides the common header and footer. */
    protected void bindExtra(ArticleDetailBean article) {
    }

    protected final GoodsItemClickListener cartListener = new GoodsItemClickListener() {
        @Override
        public void onCartAddClick(View view, GoodsBean goods) {
            if (!CartManager.CART.hasEnoughStock(goods)) {
                showToast(R.string.toast_goods_out_of_stock);
                return;
            }
            CartManager.CART.add(goods);
            AnimationUtils2.playAddCartAnimation(view, ivFastBuy, goods.getCoverImage(), ArticleDetailActivity.this);
        }
    };

    private void initRecycler() {
        rvArticleDetail.setLayoutManager(new LinearLayoutManager(this));
        bodyAdapter = createBodyAdapter(modules);

        headerView = getLayoutInflater().inflate(R.layout.item_article_detail_head, null);
        bodyAdapter.addHeaderView(headerView);
        addHeaderViews(bodyAdapter);

        footerView = getLayoutInflater().inflate(R.layout.item_article_detail_foot, null);
        tvPraise = (TextView) footerView.findViewById(R.id.tv_praise);
        tvCollect = (TextView) footerView.findViewById(R.id.tv_collect);
        tvCommentCount = (TextView) footerView.findViewById(R.id.tv_comment_count);
        commentEmpty = footerView.findViewById(R.id.tv_comment_empty);
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePraise();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });

        RecyclerView rvComment = (RecyclerView) footerView.findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new RecipeCommentAdapter(this, comments);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCommentPraiseClick((TextView) view, position);
            }
        });
        rvComment.setAdapter(commentAdapter);
        bodyAdapter.addFooterView(footerView);

        rvArticleDetail.setAdapter(bodyAdapter);
    }

    private void initPtr() {
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                requestedPage = commentPage + 1;
                presenter.loadComments(articleId, requestedPage, COMMENT_PAGE_SIZE);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                commentPage = requestedPage = 1;
                presenter.loadArticle();
                presenter.loadComments(articleId, commentPage, COMMENT_PAGE_SIZE);
            }
        });
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (article != null) {
                    showShareDialog(createShareMessage());
                }
                break;
            case R.id.iv_fast_buy:
                fastBuyRequested = true;
                presenter.loadFoodsMaterials(true);
                break;
        }
    }

    private ShareMessage createShareMessage() {
        ShareMessage message = new ShareMessage();
        message.setTitle(article.getTitle());
        message.setDescription(article.getIntroduce());
        message.setImageUrl(article.getImageCover());
        message.setUrl("https://share.example/port-mobile/m/html/" + getSharePath());
        message.setContentId(String.valueOf(articleId));
        return message;
    }

    /** The dataType sent with praise and collect requests. */
    private int contentType() {
        return article != null && article.getType() != 0 ? article.getType() : TYPE_ARTICLE;
    }

    private void togglePraise() {
        if (article == null) {
            return;
        }
        if (!IntentNavigator.isLoggedIn(this)) {
            IntentNavigator.startOneKeyLogin(this);
            return;
        }
        if (article.getIsNice() == 1) {
            presenter.cancelPraiseArticle(articleId, contentType());
        } else {
            presenter.praiseArticle(articleId, contentType());
        }
    }

    private void toggleCollect() {
        if (article == null) {
            return;
        }
        if (!IntentNavigator.isLoggedIn(this)) {
            IntentNavigator.startOneKeyLogin(this);
            return;
        }
        if (article.getIsCollect() == 1) {
            presenter.cancelCollectArticle(String.valueOf(articleId), String.valueOf(contentType()));
        } else {
            presenter.collectArticle(String.valueOf(articleId), String.valueOf(contentType()));
        }
    }

    /**
     * The comment's own praise button sends the comment id twice; the reply's button sends the
     * reply id as praiseId and its comment's id.
     */
    private void onCommentPraiseClick(TextView view, int position) {
        if (!IntentNavigator.isLoggedIn(this)) {
            IntentNavigator.startOneKeyLogin(this);
            return;
        }
        FindCommentBean comment = comments.get(position);
        int praiseId;
        boolean praised;
        if (view.getId() == R.id.tv_comment_reply_praise) {
            FindCommentBean.ReplyListBean reply = comment.getReplyList().get(0);
            praiseId = reply.getReplyId();
            praised = reply.getIsNice() == 1;
        } else {
            praiseId = comment.getCommentId();
            praised = comment.getIsNice() == 1;
        }
        if (praised) {
            presenter.cancelPraiseComment(position, view, praiseId, comment.getCommentId());
        } else {
            presenter.praiseComment(position, view, praiseId, comment.getCommentId());
        }
    }

    @Override
    public void showArticle(ArticleDetailBean article) {
        ptrFrame.refreshComplete();
        if (article == null) {
            return;
        }
        this.article = article;
        errorPage.setVisibility(View.GONE);
        tvTitleName.setText(article.getTitle());

        ((TextView) headerView.findViewById(R.id.tv_article_title)).setText(article.getTitle());
        ((TextView) headerView.findViewById(R.id.tv_author_name)).setText(article.getFoodieName());
        ImageLoader.loadImage(this, article.getFoodieImage(), R.drawable.ic_default,
                (ImageView) headerView.findViewById(R.id.riv_author));
        ((TextView) headerView.findViewById(R.id.tv_release_time))
                .setText(article.getReleaseTime() > 0 ? DateUtils.formatTime(article.getReleaseTime(), "yyyy-MM-dd") : "");
        ((TextView) headerView.findViewById(R.id.tv_read_number)).setText(String.valueOf(article.getReadNumber()));
        bindExtra(article);

        modules.clear();
        if (article.getModularList() != null) {
            modules.addAll(article.getModularList());
        }
        bodyAdapter.notifyDataSetChanged();
        bindPraiseAndCollect();

        // Whether the fast-buy button shows depends on the article having foods materials.
        presenter.loadFoodsMaterials(false);

        if (showComment) {
            showComment = false;
            rvArticleDetail.post(new Runnable() {
                @Override
                public void run() {
                    rvArticleDetail.scrollToPosition(bodyAdapter.getItemCount() - 1);
                }
            });
        }
    }

    private void bindPraiseAndCollect() {
        tvPraise.setText(String.valueOf(article.getNiceNumber()));
        tvPraise.setSelected(article.getIsNice() == 1);
        tvCollect.setText(String.valueOf(article.getCollectNumber()));
        tvCollect.setSelected(article.getIsCollect() == 1);
    }

    @Override
    public void showError(String errNo, String errMsg) {
        ptrFrame.refreshComplete();
        if (article != null) {
            showToast(errMsg);
            return;
        }
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, errNo, errMsg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int btnWhich) {
                presenter.loadArticle();
                commentPage = requestedPage = 1;
                presenter.loadComments(articleId, commentPage, COMMENT_PAGE_SIZE);
            }
        });
    }

    @Override
    public void showComments(List<FindCommentBean> list) {
        ptrFrame.refreshComplete();
        commentPage = requestedPage;
        if (commentPage == 1) {
            comments.clear();
        }
        if (list != null) {
            comments.addAll(list);
        }
        if (list == null || list.isEmpty()) {
            // Nothing more to load; stay on the last page that had comments.
            if (commentPage > 1) {
                commentPage--;
            }
        }
        commentAdapter.notifyDataSetChanged();
        commentEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        int count = article != null ? Math.max(article.getCommentNumber(), comments.size()) : comments.size();
        tvCommentCount.setText(String.valueOf(count));
    }

    @Override
    public void showFoodsMaterials(List<FoodsMaterialBean> foodsMaterials) {
        boolean hasGoods = false;
        if (foodsMaterials != null) {
            for (FoodsMaterialBean group : foodsMaterials) {
                if (group.getGoodsList() != null && !group.getGoodsList().isEmpty()) {
                    hasGoods = true;
                    break;
                }
            }
        }
        ivFastBuy.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        if (fastBuyRequested && hasGoods) {
            FoodsMaterialFragment.newInstance(foodsMaterials).show(getSupportFragmentManager(), "foodsMaterial");
        }
        fastBuyRequested = false;
    }

    @Override
    public void onPraiseArticleSuccess() {
        article.setIsNice(1);
        article.setNiceNumber(article.getNiceNumber() + 1);
        bindPraiseAndCollect();
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void onCancelPraiseArticleSuccess() {
        article.setIsNice(0);
        article.setNiceNumber(Math.max(0, article.getNiceNumber() - 1));
        bindPraiseAndCollect();
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void onPraiseCommentSuccess(int position, TextView textView, int commentId) {
        setCommentPraised(position, textView, true);
    }

    @Override
    public void onCancelPraiseCommentSuccess(int position, TextView textView, int commentId) {
        setCommentPraised(position, textView, false);
    }

    private void setCommentPraised(int position, TextView textView, boolean praised) {
        if (position < 0 || position >= comments.size()) {
            return;
        }
        FindCommentBean comment = comments.get(position);
        int step = praised ? 1 : -1;
        if (textView.getId() == R.id.tv_comment_reply_praise) {
            FindCommentBean.ReplyListBean reply = comment.getReplyList().get(0);
            reply.setIsNice(praised ? 1 : 0);
            reply.setNiceNumber(Math.max(0, reply.getNiceNumber() + step));
        } else {
            comment.setIsNice(praised ? 1 : 0);
            comment.setNiceNumber(Math.max(0, comment.getNiceNumber() + step));
        }
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCollectSuccess() {
        article.setIsCollect(1);
        article.setCollectNumber(article.getCollectNumber() + 1);
        bindPraiseAndCollect();
        showToast(getString(R.string.collect_success));
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void onCancelCollectSuccess() {
        article.setIsCollect(0);
        article.setCollectNumber(Math.max(0, article.getCollectNumber() - 1));
        bindPraiseAndCollect();
        showToast(getString(R.string.cancel_collect_ok));
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    /**
     * The presenter hides the loading view when any request ends, also on the failures it reports
     * no other way (comments, foods materials); the pull state ends with it.
     */
    @Override
    public void showLoadingView(boolean isShow) {
        super.showLoadingView(isShow);
        if (!isShow && ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
