// Stand-in for the Database tools' DasUtil: the columns of a table and their keys.
package com.intellij.database.util;

import com.intellij.database.model.DasColumn;
import com.intellij.database.psi.DbTable;
import com.intellij.util.containers.JBIterable;

public final class DasUtil {
	private DasUtil() {
	}

	public static JBIterable<DasColumn> getColumns(DbTable table) {
		return JBIterable.from(table.getColumns());
	}

	public static boolean isPrimary(DasColumn column) {
		return column.isPrimary();
	}
}
