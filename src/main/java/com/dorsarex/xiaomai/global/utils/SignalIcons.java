/*
 * Maps a level from 0 to 4 to its drawable, in either a reached or an unreached style.
 */
package com.dorsarex.xiaomai.global.utils;

import com.dorsarex.xiaomai.R;

public class SignalIcons {

    /**
     * 获取已达到样式的等级图标
     * @param signal 等级
     * @return 图标id
     */
    public static int getSignalIcon(int signal) {
        // Always asks for the reached style.
        return getSignalIconFor(signal, true);
    }

    /**
     * 获取等级图标
     * @param signal 等级
     * @param canRefund 是否使用已达到样式的图标
     * @return 图标id
     */
    public static int getSignalIconFor(int signal, boolean canRefund) {
        int result;
        // Levels 0 to 4 each have their own pair of icons. Any other level, including negatives
        // and values above 4, falls back to the level 0 icon in the chosen style.
        switch (signal) {
            case 0:
                result = canRefund ? R.drawable.ic_v0_reached : R.drawable.ic_v0s_un_reached;
                break;
            case 1:
                result = canRefund ? R.drawable.ic_v1_reached : R.drawable.ic_v1s_un_reached;
                break;
            case 2:
                result = canRefund ? R.drawable.ic_v2_reached : R.drawable.ic_v2s_un_reached;
                break;
            case 3:
                result = canRefund ? R.drawable.ic_v3_reached : R.drawable.ic_v3s_un_reached;
                break;
            case 4:
                result = canRefund ? R.drawable.ic_v4_reached : R.drawable.ic_v4s_un_reached;
                break;
            default:
                result = canRefund ? R.drawable.ic_v0_reached : R.drawable.ic_v0s_un_reached;
                break;
        }
        return result;
    }
}
