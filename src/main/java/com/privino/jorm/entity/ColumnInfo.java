/*
 * Describes one table column as an entity field. The constructor reads key status, name, comment
 * and type from the database model, maps the type to a Java type through TypeMapper, and derives
 * MyBatis-Plus annotations. fieldBuilder renders the field's declaration text for the entity
 * template.
 */
package com.privino.jorm.entity;

import cn.hutool.core.util.StrUtil;

import com.privino.jorm.util.CacheUtil;
import com.privino.jorm.util.TypeMapper;
import com.intellij.database.model.DasColumn;
import com.intellij.database.util.DasUtil;

import lombok.Data;

/**
 * 实体类字段信息
 */
@Data
public class ColumnInfo {
	private static CacheUtil cacheUtil = CacheUtil.getInstance();
	private String annotationStr;
	private String name;
	private String comment;
	private String type;
	private boolean primaryKey;

	public ColumnInfo(DasColumn column) {
		primaryKey = DasUtil.isPrimary(column);
		name = column.getName();
		comment = column.getComment();
		// getAnnotation must run last because it reads the primaryKey, name and comment values set
		// above.
		type = getJavaType(column.getDataType().toString());
		annotationStr = getAnnotation();

	}

	private String getJavaType(String dbType) {
		return TypeMapper.getType(dbType);
	}

	private String getAnnotation() {
		StringBuilder sb = new StringBuilder();
		if (primaryKey) {
			sb.append("@TableId(type = IdType.AUTO)").append("\n");
		}
		// Matching is by substring, so a column named gmt_create_time also gets the insert fill. A
		// matching comment alone is enough.
		if (name.contains("create_time") || name.contains("created_time") ||
				name.contains("created_at") || (comment!=null && comment.contains("创建时间"))) {
			sb.append("@TableField(fill = FieldFill.INSERT)").append("\n");
		}
		if (name.contains("update_time") || name.contains("updated_time") ||
				name.contains("updated_at") || (comment!=null && comment.contains("修改时间"))) {
			sb.append("@TableField(fill = FieldFill.UPDATE)").append("\n");
		}
		if (name.contains("deleted") || (comment!=null && comment.contains("软删除"))) {
			sb.append("@TableLogic").append("\n");
		}
		if (name.contains("version") || (comment!=null && comment.contains("乐观锁"))) {
			sb.append("@Version").append("\n");
		}
		if(StrUtil.isEmpty(sb.toString())) {
			return "";
		}
		// Any annotation adds the annotation import, once, to the shared import buffer used by the
		// entity template.
		String annotationImport = "import com.baomidou.mybatisplus.annotation.*;\n";
		if (TypeMapper.packageStr.indexOf(annotationImport) < 0) {
			TypeMapper.packageStr.append(annotationImport);
		}
		// The trailing four spaces indent the private declaration that fieldBuilder appends after
		// the annotation lines.
		return sb + "    ";
	}

	public String fieldBuilder() {
		return "/** " + getComment() + " */\n" +
				"    " +
				annotationStr +
				"private " +
				getType() +
				" " +
				StrUtil.toCamelCase(getName()) + ";\n" +
				"    ";
	}
}
