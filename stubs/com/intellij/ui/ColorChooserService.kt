// Stand-in for the host IDE's colour pickers, which read colours from standard input; no plug-in listens.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.psi.Project
import com.intellij.psi.PsiElement
import java.awt.Color
import java.awt.Component

object ColorPickerListenerFactory {
  fun createListenersFor(element: PsiElement) = emptyList<Any>()
}

object ColorChooserService {
  fun getInstance() = this

  // #rrggbb or #aarrggbb; an empty line or the end cancels.
  private fun read() = readLine()?.takeIf { it.isNotEmpty() }?.let { Color(java.lang.Long.decode(it).toInt(), it.length > 7) }

  fun showDialog(project: Project, parent: Component, title: String, color: Color, opacity: Boolean, listeners: List<Any>, popup: Boolean): Color? {
    println(title)
    return read()
  }

  fun showPopup(project: Project, color: Color, editor: Editor, listener: (Color?, Any?) -> Unit, opacity: Boolean, popup: Boolean) {
    while (true) listener(read() ?: return, null)
  }
}
