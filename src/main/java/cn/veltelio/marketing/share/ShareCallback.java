package cn.veltelio.marketing.share;

import cn.veltelio.marketing.share.domain.BMPlatform;
import cn.veltelio.marketing.share.domain.ShareData;

/**
 * Told which platform the user picked in the share dialog, with the data to share there.
 */
public interface ShareCallback {

    void share(BMPlatform platform, ShareData shareData);
}
