package com.dorsarex.xiaomai.ui.vip;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;

import java.util.ArrayList;

/**
 * One page (up to 4 entries) of the member centre's level equities. Arguments:
 * "content_data" (ArrayList of LevelListBean) and "is_next_level" (the next level's equities,
 * shown dimmed).
 */
public class VipActivityFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        Bundle args = getArguments();
        boolean nextLevel = args != null && args.getBoolean("is_next_level", false);
        @SuppressWarnings("unchecked")
        ArrayList<MembereQuityListBean.LevelListBean> entries = args == null ? null
                : (ArrayList<MembereQuityListBean.LevelListBean>) args.getSerializable("content_data");
        if (entries != null) {
            for (MembereQuityListBean.LevelListBean entry : entries) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(entry.getEquityName());
                cell.setAlpha(nextLevel ? 0.5f : 1f);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        return row;
    }
}
