/*
 * Loads the text of a code template bundled as a classpath resource, chosen by its TemplateEnum
 * kind, and exposes the placeholder tokens as public static strings.
 */
package com.privino.jorm.util;

import com.intellij.ide.fileTemplates.impl.UrlUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class TemplateUtil {
    public static String className = "$className";
    public static String field = "$field";
    public static String packageStr = "$package";
    public static String packageName = "$pName";
    public static String path = "$path";
    public enum TemplateEnum{
        ENTITY,
        CONTROLLER,
        DAO,
        SERVICE,
        SERVER_IMPL
    }

    public static String getTemplate(TemplateEnum type){
        try {
            // Rebuilt on every call; each of the five kinds has an entry, and a resource absent
            // from the classpath fails in requireNonNull with a NullPointerException.
            HashMap<TemplateEnum, String> map=new HashMap<>();
            map.put(TemplateEnum.ENTITY,"/template/entity.txt");
            map.put(TemplateEnum.DAO,"/template/dao.txt");
            map.put(TemplateEnum.SERVICE,"/template/service.txt");
            map.put(TemplateEnum.SERVER_IMPL,"/template/serviceImpl.txt");
            map.put(TemplateEnum.CONTROLLER,"/template/controller.txt");

            //读取模板
            return UrlUtil.loadText(Objects.requireNonNull(TemplateUtil.class.getResource(map.get(type))));
        } catch (IOException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
