package com.dorsarex.xiaomai.live.ui.play.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.live.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's message list, oldest first: a chat line shows the nickname in yellow, then the text.
 */
public class LiveMessageAdapter extends RecyclerView.Adapter<LiveMessageAdapter.Holder> {

    private final Context context;
    private final List<ChatMessage> messages = new ArrayList<>();

    public LiveMessageAdapter(Context context, List<ChatMessage> data) {
        this.context = context;
        if (data != null) {
            messages.addAll(data);
        }
    }

    public void addData(ChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatMessage message = messages.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(message.getNickName())) {
            text.append(message.getNickName()).append("：");
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD700")), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (message.getContent() != null) {
            text.append(message.getContent());
        }
        holder.textView.setText(text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
