// Stand-in for the host IDE's editor: it shows one PSI file.
package com.intellij.openapi.editor

import com.intellij.psi.Project
import com.intellij.psi.PsiFile

class Editor(private val file: PsiFile) {
  fun getProject() = Project
  fun getComponent() = javax.swing.JPanel()
  fun getDocument() = file
  fun isDisposed() = false
}
