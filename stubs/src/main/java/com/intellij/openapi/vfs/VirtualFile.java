// Stand-in for the IntelliJ Platform's VirtualFile: a path of the local file system.
package com.intellij.openapi.vfs;

import java.io.File;

public class VirtualFile {
	private final File file;

	public VirtualFile(String path) {
		file = new File(path).getAbsoluteFile();
	}

	public String getPath() {
		return file.getPath();
	}

	/** The folder that holds this file, or null at the root. */
	public VirtualFile getParent() {
		File parent = file.getParentFile();
		return parent == null ? null : new VirtualFile(parent.getPath());
	}

	/** This stand-in reads the disk on every call and caches nothing, so there is nothing to bring up to date. */
	public void refresh(boolean asynchronous, boolean recursive) {
	}
}
