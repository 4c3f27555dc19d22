// Stand-in for the Database tools' DasColumn: one column as the database reports it.
package com.intellij.database.model;

public class DasColumn {
	private final String name;
	private final String dataType;
	private final String comment;
	private final boolean primary;

	/** The data type is the database's own text of it, such as "bigint(20)"; an empty comment is none. */
	public DasColumn(String name, String dataType, String comment, boolean primary) {
		this.name = name;
		this.dataType = dataType;
		this.comment = comment == null || comment.isEmpty() ? null : comment;
		this.primary = primary;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public String getDataType() {
		return dataType;
	}

	/** Whether the column is in the table's primary key, as DasUtil tells it. */
	public boolean isPrimary() {
		return primary;
	}
}
