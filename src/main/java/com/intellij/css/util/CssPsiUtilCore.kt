/*
 * Gives an element's stylesheet language as its containing file's language.
 */
package com.intellij.css.util

import com.intellij.psi.PsiElement

object CssPsiUtilCore {
  fun getStylesheetLanguage(element: PsiElement) = element.getContainingFile().language
}
