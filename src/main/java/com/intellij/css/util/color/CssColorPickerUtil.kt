/*
 * Lets the user pick a new colour for a CSS colour value in the editor and writes it back into the
 * PSI as hex or rgb() text. changeColor opens either the popup picker, when the registry flag is
 * on, or a modal dialog. Each chosen colour is turned into text through CssColorSpace and
 * javaAwtColorToText, then passed to substituteColorInPsi inside a write-intent read action. In
 * the popup, each pick replaces the element left by the previous pick, which is held in a Ref, so
 * repeated picks keep editing the same value.
 */
package com.intellij.css.util.color

import com.intellij.css.util.CssPsiUtilCore
import com.intellij.openapi.application.WriteIntentReadAction
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Ref
import com.intellij.openapi.util.registry.Registry
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.css.CssBundle
import com.intellij.psi.css.CssElementFactory
import com.intellij.psi.css.CssTerm
import com.intellij.psi.css.CssTermList
import com.intellij.psi.css.browse.ColorDeclarationType
import com.intellij.ui.ColorChooserService
import com.intellij.ui.ColorPickerListenerFactory
import com.intellij.util.concurrency.annotations.RequiresReadLock
import java.awt.Color

fun changeColor(editor: Editor?, color: Color, type: ColorDeclarationType, element: PsiElement?) {
  // Returns without doing anything when there is no editor or element, or when the element is no
  // longer valid.
  if (editor == null || element == null || !element.isValid) {
    return
  }
  
  // These listeners go only to the dialog; the popup path does not use them.
  val colorChooserListeners = ColorPickerListenerFactory.createListenersFor(element)
  val project = editor.getProject()
  if (Registry.`is`("ide.new.color.picker")) {
    val psiElementRef = Ref.create(element)
    ColorChooserService.getInstance().showPopup(project, color, editor, { c , b -> 
                                                  val colorSpace = CssColorSpace.fromColorDeclarationType(type)
                                                  val text = javaAwtColorToText(c!!, colorSpace)
                                                  WriteIntentReadAction.run(Runnable { psiElementRef.set(substituteColorInPsi(editor, text, psiElementRef.get())) })
                                                }, true, true)
  }
  else {
    val chosenColor = ColorChooserService.getInstance().showDialog(
      project,
      editor.getComponent(),
      CssBundle.message("css.choose.color.dialog.title"),
      color, true, colorChooserListeners, true
    )

    // A null result means the dialog was cancelled, so the text is left unchanged.
    if (chosenColor != null) {
      val colorSpace = CssColorSpace.fromColorDeclarationType(type)
      val text = javaAwtColorToText(chosenColor, colorSpace)
      
      WriteIntentReadAction.run(Runnable {
        // The returned element is ignored because the dialog yields only one colour.
        substituteColorInPsi(editor, text, element)
      })
    }
  }
}

@RequiresReadLock
private fun substituteColorInPsi(editor: Editor, colorText: String, element: PsiElement?): PsiElement? {
  // A null or invalid element is handed back as is, so the popup's Ref keeps what it had.
  if (element == null || !element.isValid) {
    return element
  }

  val project = element.getProject()
  // Taken before the write so the element can still be looked up if nothing replaces it; a
  // replaced element is lost to it, so the replacement is kept instead.
  val pointer = SmartPointerManager.createPointer(element)
  var replaced: PsiElement? = null
  val commandName = CssBundle.message("command.name.update.css.color")
  val groupId: String? = null
  WriteCommandAction.runWriteCommandAction(project, commandName, groupId, Runnable {
    if (!project.isDisposed() && !editor.isDisposed()) {
      // Committing first makes the PSI match any pending document edits before it is replaced.
      PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument())

      // Checked again because the commit can invalidate the element.
      if (!element.isValid) {
        return@Runnable
      }
      val factory = CssElementFactory.getInstance(project)
      // The text is parsed as a whole property value in the stylesheet's language, and its tree is
      // then cut to the shape of the target.
      val psiElement = factory.createPropertyValue(colorText, CssPsiUtilCore.getStylesheetLanguage(element))

      // A term list takes the whole value and a term takes its first child; anything else takes
      // the node one level deeper.
      replaced = if (element is CssTermList) {
        element.replace(psiElement)
      }
      else if (element is CssTerm) {
        element.replace(psiElement.firstChild)
      }
      else {
        element.replace(psiElement.firstChild.firstChild)
      }
    }
  }, element.getContainingFile())
  // The pointer is used when nothing was replaced, for example when the project or editor was
  // disposed or the element became invalid.
  return replaced ?: pointer.getElement()
}

/**
 * valueOf throws IllegalArgumentException for any non-NAMED type whose name is neither HEX nor
 * RGB.
 */
enum class CssColorSpace {
  HEX, RGB;

  companion object {
    // A picked colour has no name, so a named one is written as hex.
    fun fromColorDeclarationType(type: ColorDeclarationType) = if (type == ColorDeclarationType.NAMED) HEX else valueOf(type.name)
  }
}

fun javaAwtColorToText(color: Color, colorSpace: CssColorSpace) = with(color) {
  // For example, Color(255, 0, 0, 128) gives "#ff000080" or "rgb(255, 0, 0 / 50%)", since 12800 /
  // 255 truncates to 50. Masking with 0xffffff drops the alpha byte from the packed ARGB int, and
  // opaque colours omit alpha entirely.
  if (colorSpace == CssColorSpace.HEX) "#%06x".format(rgb and 0xffffff) + (if (alpha < 255) "%02x".format(alpha) else "")
  else "rgb($red, $green, $blue" + (if (alpha < 255) " / ${alpha * 100 / 255}%" else "") + ")"
}
