// Stand-in for the IntelliJ Platform's FileChooserDescriptorFactory.
package com.intellij.openapi.fileChooser;

public final class FileChooserDescriptorFactory {
	private FileChooserDescriptorFactory() {
	}

	public static FileChooserDescriptor createSingleFolderDescriptor() {
		return new FileChooserDescriptor(true);
	}
}
