/*
 * A class with no fields or methods, so it carries no configuration.
 */
package com.dorsarex.xiaomai.global.config2;

public class EmptyConfig {
}
