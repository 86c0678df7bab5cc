package com.dorsarex.xiaomai.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.constants.BundleKeys;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;

/**
 * Map address picker opened by IntentNavigator.openLocationMap. No first-commit file describes
 * it beyond the extras it is handed: "locaiontMapData" (108 when a record is handed, 109 when
 * not) and the record under "bundle_data". It shows the handed record; confirming returns it to
 * the caller under "bundle_data" with RESULT_OK.
 */
public class LocationMapActivity extends BaseActivity {

    private AddrSearchRecordDbBean record;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.location_map_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent.getIntExtra(BundleKeys.LOCATION_MAP_DATA, 0) == BundleKeys.CODE_108) {
            record = intent.getParcelableExtra("bundle_data");
        }

        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        TextView tvLongAddress = (TextView) findViewById(R.id.tv_long_address);
        View btConfirm = findViewById(R.id.bt_confirm);
        if (record != null) {
            tvAddress.setText(record.getAddress());
            tvLongAddress.setText(TextUtils.isEmpty(record.getLongAddress())
                    ? (nonNull(record.getCity()) + nonNull(record.getDistrict())) : record.getLongAddress());
            btConfirm.setEnabled(true);
        } else {
            tvAddress.setText("");
            tvLongAddress.setText("");
            btConfirm.setEnabled(false);
        }
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record == null) {
                    return;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data", record);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
