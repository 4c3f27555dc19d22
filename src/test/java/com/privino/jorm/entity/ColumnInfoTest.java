package com.privino.jorm.entity;

import com.privino.jorm.util.TypeMapper;
import com.intellij.database.model.DasColumn;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColumnInfoTest {

	@BeforeEach
	void clearImports() {
		// The static buffer keeps every import added so far, so it is emptied before each test for
		// the equality checks to hold.
		TypeMapper.packageStr = new StringBuilder();
	}

	private static String field(String name, String type, String comment, boolean primary) {
		return new ColumnInfo(new DasColumn(name, type, comment, primary)).fieldBuilder();
	}

	@Test
	void javaTypeFollowsTheColumnType() {
		assertTrue(field("a", "bigint(20)", "", false).contains("private Long a;"));
		assertTrue(field("a", "int(11)", "", false).contains("private Integer a;"));
		assertTrue(field("a", "varchar(64)", "", false).contains("private String a;"));
		assertTrue(field("a", "decimal(10,2)", "", false).contains("private String a;"));
		// Long, Integer and String need no import.
		assertEquals("", TypeMapper.packageStr.toString());
		assertTrue(field("a", "datetime", "", false).contains("private Date a;"));
		assertEquals("import java.util.Date;\n", TypeMapper.packageStr.toString());
	}

	@Test
	void annotationsFollowKeyNamesAndComments() {
		assertTrue(field("version", "int(11)", "", false).contains("@Version\n"));
		assertEquals("import com.baomidou.mybatisplus.annotation.*;\n", TypeMapper.packageStr.toString());
		assertTrue(field("id", "bigint(20)", "", true).contains("    @TableId(type = IdType.AUTO)\n    private Long id;"));
		// The annotation import is not added a second time for @TableId.
		assertEquals("import com.baomidou.mybatisplus.annotation.*;\n", TypeMapper.packageStr.toString());
		assertTrue(field("create_time", "datetime", "", false).contains("@TableField(fill = FieldFill.INSERT)\n"));
		// The comment alone marks the insert time, whatever the column is named.
		assertTrue(field("born", "datetime", "创建时间", false).contains("@TableField(fill = FieldFill.INSERT)\n"));
		assertTrue(field("update_time", "datetime", "", false).contains("@TableField(fill = FieldFill.UPDATE)\n"));
		assertTrue(field("touched", "datetime", "修改时间", false).contains("@TableField(fill = FieldFill.UPDATE)\n"));
		assertTrue(field("deleted", "tinyint(1)", "", false).contains("@TableLogic\n"));
		assertTrue(field("gone", "tinyint(1)", "软删除", false).contains("@TableLogic\n"));
		assertTrue(field("rev", "int(11)", "乐观锁", false).contains("@Version\n"));
		// A plain column gets only its comment as Javadoc and its camel case name, ending with the
		// newline and indent that come before the next field.
		assertEquals("/** 用户名 */\n    private String userName;\n    ", field("user_name", "varchar(64)", "用户名", false));
	}
}
