// Stand-in for the IntelliJ Platform's FileChooserDescriptor: what the chooser lets the user pick.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
	final boolean chooseFolders;

	FileChooserDescriptor(boolean chooseFolders) {
		this.chooseFolders = chooseFolders;
	}
}
