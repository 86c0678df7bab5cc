package cn.veltelio.marketing.share.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.veltelio.CustomStyle;

/**
 * One grid cell per share platform, showing its name in the style's text colour.
 */
public class ShareAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> platformNames;
    private final String styleName;

    public ShareAdapter(Context context, List<String> platformNames, String styleName) {
        this.context = context;
        this.platformNames = platformNames;
        this.styleName = styleName;
    }

    @Override
    public int getCount() {
        return platformNames == null ? 0 : platformNames.size();
    }

    @Override
    public Object getItem(int position) {
        return platformNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 20, 0, 20);
            textView.setTextColor(CustomStyle.getSocialPopUpTextColor(styleName));
        }
        textView.setText(platformNames.get(position));
        return textView;
    }
}
