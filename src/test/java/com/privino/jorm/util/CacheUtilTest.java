/*
 * Checks how the shared CacheUtil turns the chosen folder into a package name: the dotted path
 * after the last java folder, so javabean stays part of it, or empty when there is no path.
 */
package com.privino.jorm.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CacheUtilTest {

    @Test
    void packageIsThePathAfterTheLastJavaFolder() {
        CacheUtil.getInstance().setFilePath("/home/dev/java/shop/src/main/java/com/demo/javabean");
        assertEquals("com.demo.javabean", CacheUtil.getInstance().getPackageName());
        CacheUtil.getInstance().setFilePath("");
        assertEquals("", CacheUtil.getInstance().getPackageName());
    }
}
