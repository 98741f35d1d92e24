// Stand-in for the host IDE's read action: it runs at once.
package com.intellij.openapi.application

object WriteIntentReadAction {
  fun run(action: Runnable) = action.run()
}
