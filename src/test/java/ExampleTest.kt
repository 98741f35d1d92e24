/*
 * Runs main on the colour red with a given declaration type, feeds picker input through standard
 * input, and checks the file text that main prints last.
 */
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class ExampleTest {
  private fun run(popup: Boolean, input: String, type: String): String {
    System.setProperty("ide.new.color.picker", "$popup")
    System.setIn(input.byteInputStream())
    val out = ByteArrayOutputStream()
    System.setOut(PrintStream(out))
    main(arrayOf("red", type))
    // Takes the last line because the dialog picker prints its title before main prints the file.
    return "$out".trim().lines().last()
  }

  @Test
  fun changesColorInDeclaredNotation() {
    assertEquals("#00ff0080", run(false, "#8000ff00\n", "NAMED"))
    // An empty input line cancels the pick, so the text stays red.
    assertEquals("red", run(false, "\n", "NAMED"))
    // The second pick edits what the first put in.
    assertEquals("rgb(0, 0, 255 / 50%)", run(true, "#00ff00\n#800000ff\n", "RGB"))
  }
}
