// Stand-in for the IntelliJ Platform's NotificationGroup: a group a plug-in declared.
package com.intellij.notification;

public class NotificationGroup {
	NotificationGroup() {
	}

	public Notification createNotification(String content, NotificationType type) {
		return new Notification(content, type);
	}
}
