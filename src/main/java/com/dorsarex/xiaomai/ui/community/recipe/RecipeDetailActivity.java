package com.dorsarex.xiaomai.ui.community.recipe;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.MaterialBean;
import com.dorsarex.xiaomai.model.data.entity.ModularListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.community.mostin.ArticleDetailActivity;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeDetailAdapter;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeMaterialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipe: the article detail screen (same content details, comments, praise, collect, share and
 * foods materials) with the recipe's cover, its materials, the steps through RecipeDetailAdapter
 * and a button that opens SendWorksActivity to post a work for it.
 * <p>
 * Extras: the content id under "" and RECIPE_SHOW_COMMENT.
 */
public class RecipeDetailActivity extends ArticleDetailActivity {
    public static final String EXTRA_SHOW_COMMENT = "RECIPE_SHOW_COMMENT";

    private View recipeHeader;
    private RecipeMaterialAdapter materialAdapter;
    private List<MaterialBean> materials = new ArrayList<>();

    @Override
    protected String getShowCommentExtra() {
        return EXTRA_SHOW_COMMENT;
    }

    @Override
    protected BaseQuickAdapter createBodyAdapter(List<ModularListBean> modules) {
        RecipeDetailAdapter adapter = new RecipeDetailAdapter(this, modules);
        adapter.setGoodsCartListener(cartListener);
        return adapter;
    }

    @Override
    protected String getSharePath() {
        return getString(R.string.share_url_recipe, String.valueOf(articleId));
    }

    @Override
    protected void addHeaderViews(BaseQuickAdapter adapter) {
        recipeHeader = getLayoutInflater().inflate(R.layout.item_recipe_detail_head, null);
        RecyclerView rvMaterial = (RecyclerView) recipeHeader.findViewById(R.id.rv_recipe_material);
        rvMaterial.setLayoutManager(new LinearLayoutManager(this));
        rvMaterial.setNestedScrollingEnabled(false);
        materialAdapter = new RecipeMaterialAdapter(this, materials);
        rvMaterial.setAdapter(materialAdapter);
        recipeHeader.findViewById(R.id.tv_send_works).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSendWorks();
            }
        });
        adapter.addHeaderView(recipeHeader);
    }

    @Override
    protected void bindExtra(ArticleDetailBean recipe) {
        ImageLoader.loadImage(this, recipe.getImageCover(), R.drawable.ic_default,
                (ImageView) recipeHeader.findViewById(R.id.riv_content_cover));
        ((TextView) recipeHeader.findViewById(R.id.tv_content_works)).setText(String.valueOf(recipe.getWorks()));
        materials.clear();
        if (recipe.getMaterialList() != null) {
            materials.addAll(recipe.getMaterialList());
        }
        materialAdapter.notifyDataSetChanged();
    }

    private void openSendWorks() {
        if (article == null) {
            return;
        }
        Intent intent = new Intent(this, SendWorksActivity.class);
        intent.putExtra("title", article.getTitle());
        intent.putExtra("contentId", articleId);
        startActivity(intent);
    }
}
