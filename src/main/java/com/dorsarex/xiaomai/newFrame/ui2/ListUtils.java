/*
 * Moves a list element to a new index through a chain of adjacent swaps, so the elements in
 * between shift by one.
 */
package com.dorsarex.xiaomai.newFrame.ui2;

import java.util.Collections;
import java.util.List;

public class ListUtils {

    /**
     * 拖动某一Index的条目到指定位置
     */
    public static <T> void moveElement(List<T> list, int from, int to) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        // E.g. [a,b,c,d] from 0 to 2: swaps (0,1) then (1,2) give [b,c,a,d]; from equal to to
        // changes nothing.
        if (from < to) {
            for (int index = from; index < to; index++) {
                Collections.swap(list, index, index + 1);
            }
        }
        if (from > to) {
            for (int index = from; index > to; index--) {
                Collections.swap(list, index, index - 1);
            }
        }
    }

}
