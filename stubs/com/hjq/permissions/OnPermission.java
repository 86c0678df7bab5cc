// Stand-in for XXPermissions (com.hjq.permissions), written from the app's callers.
package com.hjq.permissions;

import java.util.List;

/** The answer to XXPermissions.request. */
public interface OnPermission {

    /** Some or all were granted: granted lists them, isAll says whether that is every one asked for. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some were denied: denied lists them, quick says the user chose "don't ask again" for one of them. */
    void noPermission(List<String> denied, boolean quick);
}
