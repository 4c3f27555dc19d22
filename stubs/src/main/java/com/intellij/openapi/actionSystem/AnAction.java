// Stand-in for the IntelliJ Platform's AnAction: the IDE makes it from plugin.xml and calls it.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
	public abstract void actionPerformed(AnActionEvent e);
}
