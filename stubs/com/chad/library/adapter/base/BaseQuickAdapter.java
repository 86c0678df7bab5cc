// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), written from the app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: one layout per row (or one per item type, see
 * BaseMultiItemQuickAdapter), bound by convert(). Rows run: one header row (all header views), the
 * data, one footer row (all footer views), then a load-more row while a load-more listener is set.
 * Positions handed to listeners, getItem and SpanSizeLookup are data positions (headers excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;

    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private boolean headerAsFlow;
    private boolean footerAsFlow;

    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private SpanSizeLookup spanSizeLookup;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** Keeps the given list itself (not a copy) and redraws; also resets the load-more state. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Appends to the list in place. */
    public void addData(Collection<? extends T> items) {
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, items.size());
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (itemChildClickListener != null && position >= 0 && position < mData.size()) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- headers and footers ----

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (footerLayout != null && footer != null && footer.getParent() == footerLayout) {
            footerLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** In a grid, true puts the header row in one cell instead of across the full width. */
    public void setHeaderViewAsFlow(boolean asFlow) {
        this.headerAsFlow = asFlow;
        notifyDataSetChanged();
    }

    /** In a grid, true puts the footer row in one cell instead of across the full width. */
    public void setFooterViewAsFlow(boolean asFlow) {
        this.footerAsFlow = asFlow;
        notifyDataSetChanged();
    }

    /** 1 while there is at least one header view (they all share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---- load more ----

    /**
     * Shows a load-more row after the data; when it comes into view the listener is asked (posted
     * to the RecyclerView, so the data may change in the callback) until loadMoreComplete,
     * loadMoreEnd or loadMoreFail answers.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreRecyclerView = recyclerView;
        this.loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED);
    }

    /** Whether a load-more request has been made and not yet answered. */
    public boolean isLoading() {
        return loadState == LOAD_RUNNING;
    }

    private void setLoadState(int state) {
        loadState = state;
        if (getLoadMoreCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreCount() {
        return loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    private void requestLoadMore() {
        loadState = LOAD_RUNNING;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.post(ask);
        } else {
            ask.run();
        }
    }

    private void bindLoadMoreRow(final TextView row) {
        if (loadState == LOAD_IDLE) {
            requestLoadMore();
        }
        switch (loadState) {
            case LOAD_FAILED:
                row.setText("加载失败，请点击重试");
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadState == LOAD_FAILED) {
                            row.setText("正在加载中...");
                            requestLoadMore();
                        }
                    }
                });
                break;
            case LOAD_END:
                row.setText("没有更多了");
                row.setOnClickListener(null);
                break;
            default:
                row.setText("正在加载中...");
                row.setOnClickListener(null);
                break;
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        if (dataPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** The view type of a data row; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout for a data row of this view type. */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    private static boolean isSpecialType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (parent instanceof RecyclerView) {
            installSpanLookup((RecyclerView) parent);
        }
        View view;
        if (viewType == HEADER_VIEW) {
            view = detach(headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(footerLayout);
        } else if (viewType == LOADING_VIEW) {
            TextView row = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = row;
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMoreRow((TextView) holder.itemView);
            return;
        }
        if (isSpecialType(viewType)) {
            return;
        }
        // Set before convert, so a row that sets its own click listener keeps it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int dataPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (itemClickListener != null && dataPosition >= 0 && dataPosition < mData.size()) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, dataPosition);
                }
            }
        });
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        installSpanLookup(recyclerView);
    }

    /**
     * In a grid whose span lookup nobody has set: header, footer and load-more rows span the full
     * width (unless set "as flow"), data rows ask the SpanSizeLookup given to setSpanSizeLookup.
     * Checked when attached and again when rows are made, as the layout manager may come later.
     */
    private void installSpanLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new AdapterSpanLookup(this, grid));
            }
        }
    }

    private static final class AdapterSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager grid;

        AdapterSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid) {
            this.adapter = adapter;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            int viewType = adapter.getItemViewType(position);
            if (viewType == HEADER_VIEW) {
                return adapter.headerAsFlow ? 1 : grid.getSpanCount();
            }
            if (viewType == FOOTER_VIEW) {
                return adapter.footerAsFlow ? 1 : grid.getSpanCount();
            }
            if (viewType == LOADING_VIEW) {
                return grid.getSpanCount();
            }
            return adapter.spanSizeLookup == null ? 1
                    : adapter.spanSizeLookup.getSpanSize(grid, position - adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int viewType = holder.getItemViewType();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isSpecialType(viewType)) {
            boolean flow = (viewType == HEADER_VIEW && headerAsFlow) || (viewType == FOOTER_VIEW && footerAsFlow);
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(!flow);
        }
    }

    // ---- listener types ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
