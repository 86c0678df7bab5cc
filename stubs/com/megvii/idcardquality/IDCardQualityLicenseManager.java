// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.idcardquality;

import android.content.Context;
import android.content.SharedPreferences;

import com.megvii.licensemanager.ILicenseManager;

/**
 * The ID-card scanner's licence. A licence is valid until the expiry it was handed with; none has
 * been handed here, so checkCachedLicense answers 0 (not licensed).
 */
public class IDCardQualityLicenseManager implements ILicenseManager {

    private final SharedPreferences prefs;

    public IDCardQualityLicenseManager(Context context) {
        prefs = context.getSharedPreferences("megvii_idcard_license", Context.MODE_PRIVATE);
    }

    /** Seconds left on the cached licence, 0 when there is none or it ran out. */
    public long checkCachedLicense() {
        long expiry = prefs.getLong("expiry", 0);
        long left = expiry - System.currentTimeMillis() / 1000;
        return left > 0 ? left : 0;
    }

    @Override
    public String getContext(String uuid) {
        return "idcard_quality:" + uuid;
    }

    @Override
    public long setLicense(String license) {
        return 0;
    }
}
