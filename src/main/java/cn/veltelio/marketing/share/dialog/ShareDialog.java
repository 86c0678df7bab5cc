package cn.veltelio.marketing.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.veltelio.CustomStyle;
import cn.veltelio.common.util.CheckUtil;
import cn.veltelio.common.util.DrawableUtil;
import cn.veltelio.marketing.share.ShareCallback;
import cn.veltelio.marketing.share.adapter.ShareAdapter;
import cn.veltelio.marketing.share.domain.BMPlatform;
import cn.veltelio.marketing.share.domain.ShareData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored dialog with one grid cell per opened share platform. Tapping a cell passes that
 * platform and shareData to shareCallback.
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {

    protected Context context;
    private ShareCallback shareCallback;

    private String styleName;
    private ShareData shareData;
    private ArrayList<String> platformNames = new ArrayList<String>();

    public ShareDialog(Context context, ShareCallback shareCallback, ShareData shareData, String styleName) {
        super(context);
        this.context = context;
        this.shareCallback = shareCallback;
        this.shareData = shareData;
        this.styleName = styleName;
        // A platform gets a cell only if getOpenedShare returns it and a case below matches it. A
        // null or empty list leaves platformNames empty. Cells follow the list order, and a
        // repeated platform gets two cells.
        List<BMPlatform> openedShare = BMPlatform.getOpenedShare();
        if (openedShare != null && openedShare.size() > 0) {
            for (BMPlatform p : openedShare) {

                switch (p) {
                    case PLATFORM_WXSESSION:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXSESSION));
                        break;
                    case PLATFORM_WXTIMELINE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXTIMELINE));
                        break;
                    case PLATFORM_TENCENTWEIBO:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_TENCENTWEIBO));
                        break;
                    case PLATFORM_EMAIL:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_EMAIL));
                        break;
                    case PLATFORM_MESSAGE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MESSAGE));
                        break;
                    case PLATFORM_COPYLINK:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_COPYLINK));
                        break;
                    case PLATFORM_SINAWEIBO:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
                        break;
                    case PLATFORM_RENN:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_RENN));
                        break;
                    case PLATFORM_QQ:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QQ));
                        break;
                    case PLATFORM_QZONE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QZONE));
                        break;
                    case PLATFORM_MORE_SHARE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MORE_SHARE));
                        break;
                    // Other platform values are skipped, so a new BMPlatform constant needs its
                    // own case here before it can appear.
                    default:
                        break;
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // An empty BitmapDrawable leaves the window background transparent, so only the rounded
        // grid background is visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        setContentView(createContentView());

    }

    private LinearLayout createContentView() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 25, 0, 25);
        container.setLayoutParams(params);


        GridView gridView = new GridView(context);
        // The empty selector removes the default pressed highlight on cells.
        gridView.setSelector(new BitmapDrawable());
        // 最多显示三列
        int num = platformNames.size();
        // The column count equals the platform count, up to three. For example, 2 platforms give 2
        // columns, and 7 give 3 columns over 3 rows.
        if (num < 3) {
            gridView.setNumColumns(num);
        } else {
            gridView.setNumColumns(3);

        }
        gridView.setBackgroundDrawable(DrawableUtil.getRoundedDrawable(15.0F, CustomStyle.getSocialPopUpBg(styleName)));
        // This reuses the container's params, so the grid also gets the 25 px top and bottom
        // margins.
        gridView.setLayoutParams(params);
        gridView.setPadding(0, 40, 0, 40);
        gridView.setAdapter(new ShareAdapter(context, platformNames, styleName));
        gridView.setOnItemClickListener(this);
        container.addView(gridView);
        return container;

    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When isAvailable is false the tap neither shares nor dismisses, but it is still tracked
        // below.
        if(CheckUtil.isAvailable(context)){
            // position indexes platformNames, the same list the adapter was built from, so cell
            // order and list order match.
            shareCallback.share(BMPlatform.getBMPlatformByName(platformNames.get(position)), shareData);
            ShareDialog.this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
