// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches licences for the registered components from the licence service. The service is not
 * available, so no licence is handed to them and takeLicenseFromNetwork answers false.
 */
public class Manager {

    private final Context context;
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    public boolean takeLicenseFromNetwork(String requestContext) {
        return false;
    }
}
