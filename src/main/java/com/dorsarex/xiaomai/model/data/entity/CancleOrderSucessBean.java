package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * Reply of a successful order cancel; callers only need the success itself.
 */
public class CancleOrderSucessBean implements Serializable {
}
