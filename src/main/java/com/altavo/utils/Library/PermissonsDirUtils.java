/*
 * Sets Unix permission bits on files by calling Android's hidden
 * android.os.FileUtils.setPermissions through reflection, and applies mode 0777 recursively to a
 * directory tree; reflection and call failures propagate as exceptions.
 */
package com.altavo.utils.Library;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Permission Processing Method
 *
 */

public class PermissonsDirUtils {
    public static int chmod(File path/*file or directory*/, int mode) throws Exception {
        Class fileUtils = Class.forName("android.os.FileUtils");
        Method setPermissions = fileUtils.getMethod("setPermissions", String.class, int.class, int.class, int.class);
        return (Integer) setPermissions.invoke(null, path.getAbsolutePath(), mode, -1, -1);
    }

    public static void chmodAllFiles(String dirPath) throws  Exception {
        File dirFile = new File(dirPath);
        for (File file : dirFile.listFiles()) {
            if (file.isDirectory()) {
                // 0777 is an octal literal giving read, write and execute to owner, group and
                // others; each directory is changed before its contents.
                chmod(file.getAbsoluteFile(), 0777);
                chmodAllFiles(file.getAbsolutePath());
            } else {
                chmod(file.getAbsoluteFile(), 0777);
            }
        }
    }
}
