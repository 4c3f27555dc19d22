// Stand-in for the IntelliJ Platform's Project: a project folder with its .idea files.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

public class Project {
	private final File ideaFolder;

	public Project(String basePath) {
		ideaFolder = new File(basePath, ".idea");
	}

	public VirtualFile getProjectFile() {
		return new VirtualFile(new File(ideaFolder, "misc.xml").getPath());
	}

	public VirtualFile getWorkspaceFile() {
		return new VirtualFile(new File(ideaFolder, "workspace.xml").getPath());
	}
}
