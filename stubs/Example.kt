// Plays the host IDE's part: changes the colour args[0], declared as args[1], and prints the file.
import com.intellij.css.util.color.changeColor
import com.intellij.openapi.editor.Editor
import com.intellij.psi.Project
import com.intellij.psi.css.CssElementFactory
import com.intellij.psi.css.browse.ColorDeclarationType
import java.awt.Color

fun main(args: Array<String>) {
  val value = CssElementFactory.getInstance(Project).createPropertyValue(args[0], "CSS")
  val file = value.getContainingFile()
  changeColor(Editor(file), Color.BLACK, ColorDeclarationType.valueOf(args[1]), value.firstChild)
  println(file.getText())
}
