/*
 * Builds a class name in two hutool steps: camel case conversion, then the first letter upper
 * cased.
 */
package com.privino.jorm.util;

import cn.hutool.core.util.StrUtil;

public class StringUtil {

    /**
     * 下划线表名转为大驼峰类名，如 user_info 转为 UserInfo
     */
    public static String getClassFileName(String name) {
        return StrUtil.upperFirst(StrUtil.toCamelCase(name));
    }
}
