// Stand-in for the host IDE's project and PSI tree.
package com.intellij.psi

object Project {
  fun isDisposed() = false
}

open class PsiElement(private val token: String? = null, vararg children: PsiElement) {
  val children = children.toMutableList()
  var parent: PsiElement? = null

  init { children.forEach { it.parent = this } }

  // Valid while it hangs in a file.
  val isValid: Boolean get() = this is PsiFile || parent?.isValid == true
  fun getProject() = Project
  fun getContainingFile(): PsiFile = this as? PsiFile ?: parent!!.getContainingFile()
  val firstChild get() = children[0]
  fun getText(): String = token ?: children.joinToString("") { it.getText() }

  fun replace(new: PsiElement): PsiElement {
    val siblings = parent!!.children
    siblings[siblings.indexOf(this)] = new
    new.parent = parent
    parent = null
    return new
  }
}

// The root, and what the editor shows as its document.
class PsiFile(val language: String, vararg children: PsiElement) : PsiElement(null, *children)

// Gives the element while it is valid, so one that was replaced is lost.
class SmartPsiElementPointer(private val element: PsiElement) {
  fun getElement() = if (element.isValid) element else null
}

object SmartPointerManager {
  fun createPointer(element: PsiElement) = SmartPsiElementPointer(element)
}

object PsiDocumentManager {
  fun getInstance(project: Project) = this

  // The editor shows the PSI itself.
  fun commitDocument(document: PsiFile) {}
}
