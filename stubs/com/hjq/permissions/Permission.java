// Stand-in for XXPermissions (com.hjq.permissions), written from the app's callers.
package com.hjq.permissions;

import android.Manifest;

/** Groups of Android runtime permissions asked for together. */
public final class Permission {

    private Permission() {
    }

    public static final class Group {

        private Group() {
        }

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
    }
}
