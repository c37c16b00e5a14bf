/*
 * Subclasses the support-library FileProvider unchanged, adding no fields or methods.
 */
package com.syritec.wrongtopicnotes.utils;

import android.support.v4.content.FileProvider;

public class TencentFileProviderWrSDK extends FileProvider {
}
