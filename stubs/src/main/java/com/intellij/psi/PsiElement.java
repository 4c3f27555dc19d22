// Stand-in for the IntelliJ Platform's PsiElement: a node the user can select, such as a schema.
package com.intellij.psi;

public interface PsiElement {
}
