/*
 * FileProvider subclass with no changes, giving the SDK its own provider class.
 */
package com.dradalio.duo.provider;

import android.support.v4.content.FileProvider;

public class JzSdkProvider extends FileProvider {
}
