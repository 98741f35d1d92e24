package com.intellij.psi.css

import com.intellij.psi.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.util.ResourceBundle

object CssBundle {
  fun message(key: String): String = ResourceBundle.getBundle("messages.CssBundle").getString(key)
}

class CssTerm(token: PsiElement) : PsiElement(null, token)
class CssTermList(vararg terms: CssTerm) : PsiElement(null, *terms)

object CssElementFactory {
  fun getInstance(project: Project) = this

  // A colour value as parsed: a term list of a term of a token, in a file of its own.
  fun createPropertyValue(text: String, language: String) = CssTermList(CssTerm(PsiElement(text))).also { PsiFile(language, it) }
}
