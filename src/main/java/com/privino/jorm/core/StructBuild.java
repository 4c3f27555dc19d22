/*
 * Fills code templates for every table held in CacheUtil.dbTableList. entityBuilder replaces the
 * class-name, field, import and package placeholders and returns the source text keyed by class
 * name, for the caller to write. codeBuilder does the same for the DAO, service,
 * service-implementation and controller templates and writes the files itself through FileBuild.
 * Both strip the configured table prefix before deriving the class name.
 */
package com.privino.jorm.core;

import cn.hutool.core.util.StrUtil;

import com.privino.jorm.entity.ColumnInfo;
import com.privino.jorm.util.CacheUtil;
import com.privino.jorm.util.StringUtil;
import com.privino.jorm.util.TemplateUtil;
import com.privino.jorm.util.TypeMapper;
import com.intellij.database.model.DasColumn;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DasUtil;
import com.intellij.util.containers.JBIterable;

import java.util.HashMap;

/**
 * 组合模板生成带包名的类
 */
public final class StructBuild {
	private static final CacheUtil cacheUtil = CacheUtil.getInstance();
	public static HashMap<String,String> entityBuilder(){
		String template = TemplateUtil.getTemplate(TemplateUtil.TemplateEnum.ENTITY);
		HashMap<String, String> map = new HashMap<>();
		for (DbTable table : CacheUtil.dbTableList) {
			String copy = template;
			JBIterable<? extends DasColumn> columns = DasUtil.getColumns(table);
			// With prefix t_, table t_user_order becomes user_order before the class name is
			// derived; a name without the prefix is kept as is.
			String tableName = StrUtil.removePrefix(table.getName(), cacheUtil.getPrefix());
			String className = StringUtil.getClassFileName(tableName);
			copy = copy.replace(TemplateUtil.className, className);
			StringBuilder columnInfo = new StringBuilder();
			// Building each ColumnInfo may add imports to the shared TypeMapper.packageStr buffer,
			// so every field must be built before that buffer is substituted into the template.
			for (DasColumn column : columns) {
				columnInfo.append(new ColumnInfo(column).fieldBuilder());
			}
			copy = copy.replace(TemplateUtil.field, columnInfo);
			// 与其它数据的合成
			copy = copy.replace(TemplateUtil.packageStr, TypeMapper.packageStr.toString());
			copy = copy.replace(TemplateUtil.packageName, cacheUtil.getPackageName());
			// Clears the import buffer so the next table's entity starts without this table's
			// imports.
			TypeMapper.packageStr = new StringBuilder();
			map.put(className, copy);
		}
		return map;
	}

	public static void codeBuilder(TemplateUtil.TemplateEnum e) {
		String template = TemplateUtil.getTemplate(e);
		HashMap<String, String> map = new HashMap<>();
		HashMap<TemplateUtil.TemplateEnum, String> classSuffixMap = new HashMap<>();
		classSuffixMap.put(TemplateUtil.TemplateEnum.DAO, "Dao");
		classSuffixMap.put(TemplateUtil.TemplateEnum.CONTROLLER, "Controller");
		classSuffixMap.put(TemplateUtil.TemplateEnum.SERVICE, "Service");
		classSuffixMap.put(TemplateUtil.TemplateEnum.SERVER_IMPL, "ServiceImpl");
		String suffix = classSuffixMap.get(e);
		for (DbTable table : CacheUtil.dbTableList) {
			String copy = template;
			String tableName = StrUtil.removePrefix(table.getName(), cacheUtil.getPrefix());
			if (e == TemplateUtil.TemplateEnum.CONTROLLER) {
				System.out.println(tableName);
				// Only controller templates get a request path, taken from the stripped table
				// name; for example, user_order becomes user/order.
				copy = copy.replace(TemplateUtil.path, tableName.replaceAll("_", "/"));
			}
			String className = StringUtil.getClassFileName(tableName);
			copy = copy.replace(TemplateUtil.className, className);
			copy = copy.replace(TemplateUtil.packageName, cacheUtil.getPackageName());
			TypeMapper.packageStr = new StringBuilder();
			// The key becomes the file name: class name User with DAO gives UserDao.
			map.put(className + suffix, copy);
		}
		FileBuild.fileBuild(e, map);
	}
}
