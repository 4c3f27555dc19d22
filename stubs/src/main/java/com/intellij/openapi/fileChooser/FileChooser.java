// Stand-in for the IntelliJ Platform's FileChooser: a Swing file chooser.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import javax.swing.JFileChooser;

public final class FileChooser {
	private FileChooser() {
	}

	/** Opens a modal chooser at toSelect; the chosen file, or null when the user cancels. */
	public static VirtualFile chooseFile(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect) {
		JFileChooser chooser = new JFileChooser(toSelect == null ? null : new File(toSelect.getPath()));
		chooser.setFileSelectionMode(descriptor.chooseFolders ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return new VirtualFile(chooser.getSelectedFile().getPath());
	}
}
