// Stand-in for the Database tools' DbTable: a table node of the Database view with its columns.
package com.intellij.database.psi;

import com.intellij.database.model.DasColumn;
import com.intellij.psi.PsiElement;

import java.util.List;

public class DbTable implements PsiElement {
	private final String name;
	private final List<DasColumn> columns;

	public DbTable(String name, List<DasColumn> columns) {
		this.name = name;
		this.columns = columns;
	}

	public String getName() {
		return name;
	}

	/** The columns in the table's order, as DasUtil hands them on. */
	public List<DasColumn> getColumns() {
		return columns;
	}
}
