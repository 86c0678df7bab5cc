package com.dorsarex.xiaomai.newFrame.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per activity component (ActivityComponent).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
