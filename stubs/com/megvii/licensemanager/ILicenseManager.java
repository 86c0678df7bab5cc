// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.licensemanager;

/** A component whose licence the Manager fetches. */
public interface ILicenseManager {

    /** The request context naming this install (its uuid) for the licence service. */
    String getContext(String uuid);

    /** Takes the licence text the service answered; answers its expiry, 0 when not valid. */
    long setLicense(String license);
}
