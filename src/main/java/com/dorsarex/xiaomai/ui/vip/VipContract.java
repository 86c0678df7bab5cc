package com.dorsarex.xiaomai.ui.vip;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GroupingVipMallBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;
import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.List;

/**
 * The member centre: member info, level steps, level equities, grow-up tasks (with sign-in) and
 * the member mall.
 */
public interface VipContract {

    interface VipView extends BaseView {

        void showMemberInfo(MemberBean memberBean);

        void showMemberLevels(MembereQuityListBean membereQuityListBean);

        void showGrowUpTasks(List<MemberTaskBean> memberTaskBeans);

        void showSignResult(boolean canSign, String pointsRuleValue, String qualification);

        void showMemberMall(MemberMallWrapBean memberMallBeans);

        void showLevelSteps(List<MemberCenterLevelBean> memberCenterLevelBeans);

        /** currentStep: the text under the steps (how much growth value the next level needs). */
        void showStepView(List<StepBean> stepList, String currentStep);

        void showError(String errorTitle, String errorContent);

        void hideVipActivity();

        void hideGrowUp();

        void hideVipMall();
    }

    interface VipPresenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        void loadMemberInfo();

        void loadGrowUpTasks(int pageNum, int pageSize);

        void loadEquityList();

        void loadLevelList();

        void loadMemberMall(int levelId, int pageNum, int pageSize);

        void signIn(int taskId, int taskType);

        /** The mall rows for the grid: a title row, then the goods two to a row. */
        List<GroupingVipMallBean> groupMallGoods(MemberMallWrapBean memberMallBeans);

        /** Builds the level steps off the main thread and hands them to showStepView. */
        void buildLevelSteps(List<MemberCenterLevelBean> levels, int growthValue, int currentLevel);
    }
}
