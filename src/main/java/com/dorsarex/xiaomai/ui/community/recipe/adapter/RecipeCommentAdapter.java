/*
 * Fills item_recipe_comment rows from FindCommentBean data. Each row shows the commenter's avatar
 * and name, the comment text and time, and, when replies exist, the first reply with its like
 * count. Both like counters are registered as child-click targets, and their selected state
 * mirrors each isNice flag.
 */
package com.dorsarex.xiaomai.ui.community.recipe.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class RecipeCommentAdapter extends BaseQuickAdapter{

    private Activity activity;

    public RecipeCommentAdapter(Activity activity, List<FindCommentBean> data) {
        super(R.layout.item_recipe_comment, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (FindCommentBean) item);
    }

    protected void bindComment(BaseViewHolder holder, FindCommentBean data) {
        // Registering on each bind lets the screen's item-child click handler learn which like
        // view was tapped and in which row.
        holder.addOnClickListener(R.id.tv_comment_reply_praise);
        holder.addOnClickListener(R.id.tv_comment_praise);
        final ImageView riv_comment_user_head = holder.getView(R.id.riv_comment_user_head);
        ImageLoader.loadImage(activity,data.getPhoto(),R.drawable.ic_default,riv_comment_user_head);
        TextView tv_comment_user_name = holder.getView(R.id.tv_comment_user_name);
        // A nickname is used first. Failing that, a phone number of at least seven characters is
        // shown with indexes 3 to 6 masked, so 12345678901 becomes 123****8901 and 1234567 becomes
        // 123****. Otherwise the name view is not set in this bind.
        if (!TextUtils.isEmpty(data.getNickName())){
            tv_comment_user_name.setText(data.getNickName());
        }else if(!TextUtils.isEmpty(data.getTel())&&data.getTel().length()>6) {
            // mask the middle digits of the phone number
            StringBuilder stringBuilder=new StringBuilder();
            for(int i=0;i<data.getTel().length();i++){
                char c=data.getTel().charAt(i);
                if(i>=3&&i<=6){
                    stringBuilder.append('*');
                }else {
                    stringBuilder.append(c);
                }
            }
            tv_comment_user_name.setText(stringBuilder.toString());
        }
        holder.setText(R.id.tv_comment_content,data.getComment());
        // Release time is shown to the minute in the pattern yyyy-MM-dd HH:mm.
        holder.setText(R.id.tv_comment_time, DateUtils.formatTime(data.getReleaseTime(),"yyyy-MM-dd HH:mm"));
        LinearLayout ll_reply = holder.getView(R.id.ll_reply);
        // Only the first reply is shown. A null or empty reply list sets the reply block to GONE
        // so it takes no space in the row.
        if(data.getReplyList()!=null&&data.getReplyList().size()>0){
            ll_reply.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_reply_content,data.getReplyList().get(0).getReply());
            holder.setText(R.id.tv_comment_reply_time, DateUtils.formatTime(data.getReplyList().get(0).getReplyTime(),"yyyy-MM-dd HH:mm"));
            TextView tv_comment_reply_praise = holder.getView(R.id.tv_comment_reply_praise);
            tv_comment_reply_praise.setText(""+data.getReplyList().get(0).getNiceNumber());
            // Only an isNice of exactly 1 marks the reply as liked; any other value clears the
            // state left by an earlier row.
            if(data.getReplyList().get(0).getIsNice()==1){
                tv_comment_reply_praise.setSelected(true);
            }else {
                tv_comment_reply_praise.setSelected(false);
            }
        }else {
            ll_reply.setVisibility(View.GONE);
        }
        TextView tv_comment_praise = holder.getView(R.id.tv_comment_praise);
        tv_comment_praise.setText(""+data.getNiceNumber());
        // The comment's own like view follows the same rule: 1 selects it and anything else
        // deselects it.
        if(data.getIsNice()==1){
            tv_comment_praise.setSelected(true);
        }else {
            tv_comment_praise.setSelected(false);
        }
    }
}
