// Stand-in for the IntelliJ Platform's VfsUtilCore: lookups over the local file system.
package com.intellij.openapi.vfs;

import java.io.File;

public final class VfsUtilCore {
	private VfsUtilCore() {
	}

	/** The nearest folder named name that is the file or holds it, or null. */
	public static VirtualFile findContainingDirectory(VirtualFile file, String name) {
		for (File f = new File(file.getPath()); f != null; f = f.getParentFile()) {
			if (f.isDirectory() && f.getName().equals(name)) {
				return new VirtualFile(f.getPath());
			}
		}
		return null;
	}
}
