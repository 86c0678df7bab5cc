package com.dorsarex.xiaomai.ui.vip;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GroupingVipMallBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LevelStepDataBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;
import com.dorsarex.xiaomai.model.data.entity.SignInBean;
import com.dorsarex.xiaomai.model.loader.MemberLevelStepLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The member centre's presenter: member info (member/getmemberallinfo), grow-up tasks
 * (member/growUpTaskList), levels (member/levelList), equities (member/levelEquityList), the member
 * mall (member/memberGoodsList) and sign-in (member/taskSignIn).
 */
public class VipPresenterImpl implements VipContract.VipPresenter {

    private static final int LOADER_LEVEL_STEPS = 1;

    private final VipContract.VipView view;
    private final LoaderManager loaderManager;
    private final MemberModel memberModel;
    /** The member's level (sort) from the last member info; mall goods above it can't be bought. */
    private int memberLevel;

    public VipPresenterImpl(VipContract.VipView view, LoaderManager loaderManager) {
        this.view = view;
        this.loaderManager = loaderManager;
        this.memberModel = new MemberModel();
    }

    @Override
    public void loadMemberInfo() {
        view.showLoadingView(true);
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                view.showLoadingView(false);
                if (data == null) {
                    view.showError("", "");
                    return;
                }
                memberLevel = data.getSort();
                view.showMemberInfo(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadGrowUpTasks(int pageNum, int pageSize) {
        memberModel.getGrowUpTasks(pageNum, pageSize, new ResultCallback<List<MemberTaskBean>>() {
            @Override
            public void onSuccess(List<MemberTaskBean> data) {
                view.showGrowUpTasks(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.hideGrowUp();
            }
        });
    }

    @Override
    public void loadEquityList() {
        memberModel.getLevelEquities(new ResultCallback<MembereQuityListBean>() {
            @Override
            public void onSuccess(MembereQuityListBean data) {
                if (data == null) {
                    view.hideVipActivity();
                } else {
                    view.showMemberLevels(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.hideVipActivity();
            }
        });
    }

    @Override
    public void loadLevelList() {
        memberModel.getLevelList(new ResultCallback<List<MemberCenterLevelBean>>() {
            @Override
            public void onSuccess(List<MemberCenterLevelBean> data) {
                view.showLevelSteps(data == null ? new ArrayList<MemberCenterLevelBean>() : data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLevelSteps(new ArrayList<MemberCenterLevelBean>());
            }
        });
    }

    @Override
    public void loadMemberMall(int levelId, int pageNum, int pageSize) {
        memberModel.getMemberMall(levelId, pageNum, pageSize, new ResultCallback<MemberMallWrapBean>() {
            @Override
            public void onSuccess(MemberMallWrapBean data) {
                view.showMemberMall(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.hideVipMall();
            }
        });
    }

    @Override
    public void signIn(int taskId, int taskType) {
        memberModel.signIn(taskId, taskType, new ResultCallback<SignInBean>() {
            @Override
            public void onSuccess(SignInBean data) {
                if (data != null && data.isCanSign()) {
                    view.showSignResult(true, data.getPointsRuleValue(), data.getQualification());
                } else {
                    view.showSignResult(false, null, data == null ? "" : data.getQualification());
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showSignResult(false, null, msg);
            }
        });
    }

    @Override
    public List<GroupingVipMallBean> groupMallGoods(MemberMallWrapBean memberMallBeans) {
        List<GroupingVipMallBean> rows = new ArrayList<>();
        List<MemberMallBean> goodsList = memberMallBeans == null ? null : memberMallBeans.getMemberGoodsList();
        if (goodsList == null || goodsList.isEmpty()) {
            return rows;
        }
        rows.add(mallRow(GroupingVipMallBean.TYPE_TITLE, 2, null, false));
        for (int i = 0; i < goodsList.size(); i++) {
            MemberMallBean item = goodsList.get(i);
            rows.add(mallRow(i % 2 == 0 ? GroupingVipMallBean.TYPE_GOODS_LEFT : GroupingVipMallBean.TYPE_GOODS_RIGHT, 1,
                    item.getGoods(), item.getLevelSort() <= memberLevel));
        }
        rows.add(mallRow(GroupingVipMallBean.TYPE_BOTTOM, 2, null, false));
        return rows;
    }

    private static GroupingVipMallBean mallRow(int type, int spanSize, GoodsBean goods, boolean canBuy) {
        GroupingVipMallBean row = new GroupingVipMallBean();
        row.setItemType(type);
        row.setSpanSize(spanSize);
        row.setGoodsBean(goods);
        row.setCanBuy(canBuy);
        return row;
    }

    @Override
    public void buildLevelSteps(final List<MemberCenterLevelBean> levels, final int growthValue, final int currentLevel) {
        if (levels == null || levels.isEmpty()) {
            view.showStepView(new ArrayList<com.dorsarex.xiaomai.model.data.entity.StepBean>(), "");
            return;
        }
        loaderManager.restartLoader(LOADER_LEVEL_STEPS, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new MemberLevelStepLoader(view.getContext(), levels, growthValue, currentLevel);
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
                LevelStepDataBean steps = (LevelStepDataBean) data;
                view.showStepView(steps.getSteps(), steps.getMsg());
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
            }
        });
    }

    @Override
    public void destroy() {
        loaderManager.destroyLoader(LOADER_LEVEL_STEPS);
        memberModel.dispose();
    }
}
