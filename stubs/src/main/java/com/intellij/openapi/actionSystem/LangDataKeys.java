// Stand-in for the IntelliJ Platform's LangDataKeys: the keys of the selection an event carries.
package com.intellij.openapi.actionSystem;

import com.intellij.psi.PsiElement;

public final class LangDataKeys {
	/** The PSI elements selected in the view the action was started from. */
	public static final DataKey<PsiElement[]> PSI_ELEMENT_ARRAY = new DataKey<>();

	private LangDataKeys() {
	}
}
