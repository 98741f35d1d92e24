// Stand-in for the host IDE's write command: it runs at once.
package com.intellij.openapi.command

import com.intellij.psi.Project
import com.intellij.psi.PsiFile

object WriteCommandAction {
  fun runWriteCommandAction(project: Project, name: String, groupId: String?, action: Runnable, vararg files: PsiFile) = action.run()
}
