/*
 * Maps a SQL column type string to a Java type name, recording needed imports.
 */
package com.privino.jorm.util;

public class TypeMapper {
    public static StringBuilder packageStr =new StringBuilder();
    public static String getType(String fieldType) {
        // bigint must be tested first, as it also contains int: bigint(20) gives Long, tinyint
        // gives Integer.
        if(fieldType.contains("bigint")){
            return "Long";
        }else if(fieldType.contains("int")){
            return "Integer";
        }else if(fieldType.contains("varchar")){
            return "String";
        }else if(fieldType.contains("datetime")){
            packageStr.append("import java.util.Date;\n");
            return "Date";
        }
        return "String";
    }
}
