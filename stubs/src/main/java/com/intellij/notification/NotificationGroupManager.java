// Stand-in for the IntelliJ Platform's NotificationGroupManager: the groups declared in META-INF/plugin.xml.
package com.intellij.notification;

import standin.IdeStart;

public final class NotificationGroupManager {
	private static final NotificationGroupManager INSTANCE = new NotificationGroupManager();

	private NotificationGroupManager() {
	}

	public static NotificationGroupManager getInstance() {
		return INSTANCE;
	}

	/** The group of that id, or null when no plugin.xml on the class path declares it. */
	public NotificationGroup getNotificationGroup(String groupId) {
		boolean declared = IdeStart.pluginElements("notificationGroup").stream()
				.anyMatch(group -> groupId.equals(group.getAttribute("id")));
		return declared ? new NotificationGroup() : null;
	}
}
