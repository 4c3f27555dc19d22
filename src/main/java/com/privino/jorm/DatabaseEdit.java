/*
 * Handles the action on a selection in the database view: it keeps only the selected table
 * elements and publishes them through the static CacheUtil.dbTableList, which the builders read.
 * It then opens StructDialog, where generation is configured and run.
 */
package com.privino.jorm;

import com.privino.jorm.ui.StructDialog;
import com.privino.jorm.util.CacheUtil;
import com.intellij.database.psi.DbTable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class DatabaseEdit extends AnAction {


	@Override
	public void actionPerformed(AnActionEvent e) {
		PsiElement[] psiElements = e.getData(LangDataKeys.PSI_ELEMENT_ARRAY);
		// Without selection data no dialog opens. A selection that holds no tables still opens the
		// dialog, with an empty list.
		if (psiElements == null) {
			return;
		}
		System.out.println("length: " + psiElements.length);
		List<DbTable> tableList = new ArrayList<>();
		for (PsiElement element : psiElements) {
			if (element instanceof DbTable) {
				tableList.add((DbTable) element);
			}
		}
		CacheUtil.dbTableList = tableList;
		new StructDialog(e.getProject()).show();
	}

}
