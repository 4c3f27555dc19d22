/*
 * Keeps one shared instance holding a prefix string, an output path and the location of a JSON
 * config file, saving its fields as JSON and restoring all but the config location. Callers must
 * run setConfigPath before saveConfig or loadConfig, since both use projectIdeaPath.
 * getPackageName turns the output path into a Java package name, and the parsed table list sits in
 * a static field beside the instance.
 */
package com.privino.jorm.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.intellij.database.psi.DbTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class CacheUtil {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares these fields.
     */
    private static CacheUtil instance = new CacheUtil();
    //这个是我们解析完的数据库表缓存
    public static List<DbTable> dbTableList;
    private String prefix = "";
    private String filePath = "";
    public String projectIdeaPath = "";

    /**
     * 返回单例实例
     */
    public static CacheUtil getInstance(){
        return instance;
    }
    private CacheUtil(){

    }
    public void setConfigPath(String path){
        // Example: path /p/.idea gives /p/.idea/gorm.json where the separator is /.
        this.projectIdeaPath = path + File.separator + "gorm.json";
    }
    public void saveConfig(){
        // Writes the shared instance, which is this same object, replacing any earlier file
        // content; projectIdeaPath must already be set.
        FileUtil.writeString(JSONUtil.toJsonStr(CacheUtil.getInstance()),this.projectIdeaPath,"UTF-8");
    }
    public void loadConfig() {
        // A missing config file leaves the current values untouched; so does an empty file below.
        if(!FileUtil.isFile(this.projectIdeaPath)){
            return;
        }
        String config = FileUtil.readString(this.projectIdeaPath, StandardCharsets.UTF_8);
        if(StrUtil.isNotEmpty(config)){
            HashMap bean = JSONUtil.parse(config).toBean(HashMap.class);
            // Property names stay case-sensitive. The stored projectIdeaPath is skipped, so a moved
            // or copied project keeps saving to its own file.
            BeanUtil.copyProperties(bean,this,"projectIdeaPath");
        }
    }
    public String getPackageName(){
        //取最后一个 "java" 目录之后的路径，把 "/" 换成 "." 作为包名；路径中没有 "java" 目录时为空
        int index = filePath.lastIndexOf("/java/") + 1;
        // lastIndexOf returns -1 when no /java/ segment exists, making index 0; otherwise index
        // points at the j of the last java.
        if (index == 0) {
            return "";
        }
        String substring = filePath.substring(index);
        substring = substring.replaceAll("/", ".");
        // Drops the leading "java.": /a/src/main/java/com/x/dao gives java/com/x/dao, then
        // java.com.x.dao, then com.x.dao.
        return substring.substring(5);
    }

    /**
     * 获取前缀
     */
    public String getPrefix() {
        return prefix;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getProjectIdeaPath() {
        return projectIdeaPath;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProjectIdeaPath(String projectIdeaPath) {
        this.projectIdeaPath = projectIdeaPath;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CacheUtil)) return false;
        final CacheUtil other = (CacheUtil) o;
        // canEqual lets a subclass refuse equality with this class, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$prefix = this.getPrefix();
        final Object other$prefix = other.getPrefix();
        if (this$prefix == null ? other$prefix != null : !this$prefix.equals(other$prefix)) return false;
        final Object this$filePath = this.getFilePath();
        final Object other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) return false;
        final Object this$projectIdeaPath = this.getProjectIdeaPath();
        final Object other$projectIdeaPath = other.getProjectIdeaPath();
        if (this$projectIdeaPath == null ? other$projectIdeaPath != null : !this$projectIdeaPath.equals(other$projectIdeaPath))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CacheUtil;
    }

    @Override
    public int hashCode() {
        // Folds the three strings in the order equals uses, multiplying by 59 each step and using
        // 43 for null, so equal objects hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $prefix = this.getPrefix();
        result = result * PRIME + ($prefix == null ? 43 : $prefix.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        final Object $projectIdeaPath = this.getProjectIdeaPath();
        result = result * PRIME + ($projectIdeaPath == null ? 43 : $projectIdeaPath.hashCode());
        return result;
    }

    public String toString() {
        return "CacheUtil(prefix=" + this.getPrefix() + ", filePath=" + this.getFilePath() + ", projectIdeaPath=" + this.getProjectIdeaPath() + ")";
    }
}
