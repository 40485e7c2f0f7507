/*
 * Subclass of FileProvider that adds nothing; all behavior is inherited.
 */
package com.branetra.shangmenguser.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
