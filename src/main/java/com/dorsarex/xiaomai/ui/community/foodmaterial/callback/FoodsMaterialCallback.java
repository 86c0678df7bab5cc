package com.dorsarex.xiaomai.ui.community.foodmaterial.callback;

import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;

import java.util.List;

/**
 * Told when the foods material dialog closes: the groups with their selection and buy numbers,
 * and how many pieces were selected.
 */
public interface FoodsMaterialCallback {
    void onResult(List<FoodsMaterialBean> foodsList, int selectedCount);
}
