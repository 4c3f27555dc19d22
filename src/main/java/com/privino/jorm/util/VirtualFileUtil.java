/*
 * Wraps one IntelliJ VfsUtilCore lookup in a static helper taking a file and directory name.
 */
package com.privino.jorm.util;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public class VirtualFileUtil {

    /**
     * 向上查找指定名称的所在目录
     */
    public static VirtualFile search(VirtualFile v, String filePath){
        return VfsUtilCore.findContainingDirectory(v,filePath);
    }
}
