package com.dorsarex.xiaomai.statistics;

/**
 * Entry to the BI reporter for the screens that reach it as StatisticsAgent.BiReporter.
 */
public class StatisticsAgent {

    /** The BI event reporter under its nested name; all its members are tracking.BiReporter's. */
    public static class BiReporter extends com.dorsarex.xiaomai.statistics.tracking.BiReporter {
    }
}
