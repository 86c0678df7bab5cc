package cn.udesk.muchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.udesk.muchat.bean.MessageBean2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's conversation screen (the multi-merchant chat's own screen can't be
 * had here). A plain screen, its views built in code: the conversation with one merchant as
 * MuchatClient lists it (oldest first; the customer's lines on the right), the goods card the chat
 * carries when one was set, and a line to type in; what is typed is sent as a text message and
 * the conversation is listed again. An empty line sends nothing.
 */
public class ConversationActivity extends Activity {

    private static final String EXTRA_AUTH_KEY = "auth_key";
    private static final String EXTRA_MERCHANT = "merchant_euid";

    private String authKey;
    private String merchantEuid;
    private TextView card;
    private LinearLayout messages;
    private EditText input;

    /** Opens the conversation with a merchant for the customer whose key signs the requests. */
    public static void start(Context context, String authKey, String merchantEuid) {
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra(EXTRA_AUTH_KEY, authKey)
                .putExtra(EXTRA_MERCHANT, merchantEuid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authKey = getIntent().getStringExtra(EXTRA_AUTH_KEY);
        merchantEuid = getIntent().getStringExtra(EXTRA_MERCHANT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        card = new TextView(this);
        card.setVisibility(View.GONE);
        root.addView(card);
        ScrollView scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        load();
    }

    private void load() {
        MuchatClient.getInstance().getMessages(authKey, merchantEuid, null, new Answer() {
            @Override
            public void onSuccess(String body) {
                try {
                    show(new JSONObject(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void show(JSONObject chat) throws Exception {
        JSONArray list = chat.optJSONArray("messages");
        if (list == null) {
            return;
        }
        JSONObject product = chat.optJSONObject("product");
        card.setVisibility(product == null ? View.GONE : View.VISIBLE);
        if (product != null) {
            card.setText("商品：" + product.optString("name"));
        }
        messages.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            JSONObject message = list.getJSONObject(i);
            TextView line = new TextView(this);
            line.setText(message.optString("content"));
            line.setGravity("out".equals(message.optString("direction")) ? Gravity.END : Gravity.START);
            messages.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        MuchatClient.getInstance().sendMessage(authKey, merchantEuid, new MessageBean2("text", text), new Answer() {
            @Override
            public void onSuccess(String body) {
                input.setText("");
                load();
            }
        });
    }

    /** An answer whose failure leaves the screen as it was (a line not sent stays typed). */
    private abstract static class Answer implements ResponseCallback {

        @Override
        public void onSuccessFail(String body) {
        }

        @Override
        public void onFail(Throwable t) {
        }
    }
}
