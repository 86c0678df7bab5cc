package com.dorsarex.xiaomai.statistics.tracking;

/**
 * The older screens' name for the BI event reporter: each call records a click event through
 * BiReporter, which caches it for BIService to upload.
 */
public class StatisticsAgent {

    public static boolean reportClickEvent(String itemCode, String itemName, long currentTime) {
        return BiReporter.reportClickEvent(itemCode, itemName, currentTime);
    }

    /** A tapped entry on a screen, recorded as a click event. */
    public static boolean trackEvent(String itemCode, String itemName, long currentTime) {
        return BiReporter.reportClickEvent(itemCode, itemName, currentTime);
    }
}
