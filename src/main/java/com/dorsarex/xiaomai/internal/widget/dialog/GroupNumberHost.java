package com.dorsarex.xiaomai.internal.widget.dialog;

/**
 * Marks the screen that hosts the group member list dialog. The dialog takes its host from
 * setHost, or from the context it attaches to when that implements this interface.
 */
public interface GroupNumberHost {
}
