package com.dorsarex.xiaomai.ui.vip;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GroupingVipMallBean;
import com.dorsarex.xiaomai.model.data.entity.LevelStepDataBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.loader.MemberLevelStepLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The member centre's presenter. Member info comes from member/getmemberallinfo and the grow-up
 * tasks from member/growUpTaskList. The app's server interfaces name no request for the level
 * list, equities, sign-in or member mall, so those sections stay hidden and sign-in answers that
 * it is not available.
 */
public class VipPresenterImpl implements VipContract.VipPresenter {

    private static final int LOADER_LEVEL_STEPS = 1;

    private final VipContract.VipView view;
    private final LoaderManager loaderManager;
    private final MemberModel memberModel;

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
        view.hideVipActivity();
    }

    @Override
    public void loadLevelList() {
        view.showLevelSteps(new ArrayList<MemberCenterLevelBean>());
    }

    @Override
    public void loadMemberMall(int levelId, int pageNum, int pageSize) {
        view.hideVipMall();
    }

    @Override
    public void signIn(int taskId, int taskType) {
        view.showSignResult(false, null, "签到暂不可用");
    }

    @Override
    public List<GroupingVipMallBean> groupMallGoods(MemberMallWrapBean memberMallBeans) {
        // MemberMallBean carries no goods in the app, so there are no goods rows to build
        return new ArrayList<>();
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
