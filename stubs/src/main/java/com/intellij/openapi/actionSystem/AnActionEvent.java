// Stand-in for the IntelliJ Platform's AnActionEvent: the project and the data the IDE hands the action.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import java.util.Map;

public class AnActionEvent {
	private final Project project;
	private final Map<DataKey<?>, Object> data;

	public AnActionEvent(Project project, Map<DataKey<?>, Object> data) {
		this.project = project;
		this.data = data;
	}

	public Project getProject() {
		return project;
	}

	/** The value given for the key, or null when the event carries none. */
	@SuppressWarnings("unchecked")
	public <T> T getData(DataKey<T> key) {
		return (T) data.get(key);
	}
}
