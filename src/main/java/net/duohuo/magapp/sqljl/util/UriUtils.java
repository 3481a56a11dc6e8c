/*
 * Wraps Uri.fromFile, giving a file uri for the file's path.
 */
package net.duohuo.magapp.sqljl.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }
}
