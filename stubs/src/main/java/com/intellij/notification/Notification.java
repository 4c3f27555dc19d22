// Stand-in for the IntelliJ Platform's Notification: shown as a line on standard output.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
	private final String content;
	private final NotificationType type;

	Notification(String content, NotificationType type) {
		this.content = content;
		this.type = type;
	}

	public void notify(Project project) {
		System.out.println(type + ": " + content);
	}
}
