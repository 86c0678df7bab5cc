/*
 * Builds the member level progress display in the background. Each level in memberLevels becomes a
 * StepBean with a label, a state and an icon. The "still need" message comes from the level that
 * contains growthValue. Icons are fetched through Glide with a blocking get(), which is why the
 * work runs in loadInBackground.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.model.data.entity.LevelStepDataBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class MemberLevelStepLoader extends BaseLoader {

    /**
     * Levels are shown in list order. Each one is expected to give a growth range as min and max,
     * inclusive.
     */
    private List<MemberCenterLevelBean> memberLevels;

    private int growthValue;

    /**
     * currentLevel is stored but not read by buildLevelSteps.
     */
    private int currentLevel;

    private Context context;

    public MemberLevelStepLoader(Context context, List<MemberCenterLevelBean> memberLevels, int growthValue, int currentLevel) {
        super(context);
        this.context = context;
        this.memberLevels = memberLevels;
        this.growthValue = growthValue;
        this.currentLevel = currentLevel;
    }

    public LevelStepDataBean buildLevelSteps() {
        LevelStepDataBean dataBean = new LevelStepDataBean();
        List<StepBean> list = new ArrayList<>();
        // This stays 0 if growthValue falls in no level's range, for example above every max, and
        // the message then reads that 0 is still needed.
        int tips = 0;
        for (int i = 0; i < memberLevels.size(); i++) {
            MemberCenterLevelBean level = memberLevels.get(i);
            StepBean bean = new StepBean();
            // The label is the level name, a newline, then the growth-value word with the minimum
            // and a plus sign, for example "Gold\n成长值100+".
            bean.setName(level.getLevelName() + "\n成长值" + level.getGrowthValueMin() + "+");
            // The requested icons are 200 by 200 pixels, cropped to the centre, not animated, and
            // show a default circle while loading.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_circle)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .centerCrop();
            // State 0 marks the current level, 1 a level already passed, and -1 one not yet
            // reached.
            if (growthValue <= level.getGrowthValueMax() && growthValue >= level.getGrowthValueMin()) {
                bean.setState(0);
                // This is the growth needed to pass the range. With min 100, max 199 and growth
                // 150 it is 50. If ranges overlap, the last matching level wins.
                tips = level.getGrowthValueMax() - growthValue + 1;
                // With the same numbers, the progress is 50 / 99, about 0.505. If min equals max,
                // this is 0f / 0, which gives NaN.
                bean.setSchedule(((float) growthValue - level.getGrowthValueMin()) / (level.getGrowthValueMax() - level.getGrowthValueMin()));
                try {
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(level.getAchieveIcon())
                            .apply(requestOptions)
                            .submit(200, 200)
                            .get();
                    bean.setDrawable(new BitmapDrawable(context.getResources(), bitmap));
                } catch (Exception e) {
                    // Any load failure, including interruption of the blocking get(), falls back
                    // to a bundled icon.
                    bean.setDrawable(context.getResources().getDrawable(R.drawable.ic_member_one));
                }
            } else if (growthValue > level.getGrowthValueMax()) {
                bean.setState(1);
                try {
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(level.getAchieveIcon())
                            .apply(requestOptions)
                            .submit(200, 200)
                            .get();
                    bean.setDrawable(new BitmapDrawable(context.getResources(), bitmap));
                } catch (Exception e) {
                    bean.setDrawable(context.getResources().getDrawable(R.drawable.ic_member_one));
                }
            } else {
                // Unreached levels use the unachieved icon, while the other two states use the
                // achieved one.
                bean.setState(-1);
                try {
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(level.getUnachieveIcon())
                            .apply(requestOptions)
                            .submit(200, 200)
                            .get();
                    bean.setDrawable(new BitmapDrawable(context.getResources(), bitmap));
                } catch (Exception e) {
                    bean.setDrawable(context.getResources().getDrawable(R.drawable.ic_member_one));
                }
            }

            list.add(bean);
        }

        dataBean.setMsg("还需" + tips + "成长值");
        dataBean.setSteps(list);

        return dataBean;
    }

    @Override
    public Object loadInBackground() {
        return buildLevelSteps();
    }
}
