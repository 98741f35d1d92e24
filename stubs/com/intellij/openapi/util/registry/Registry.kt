// Stand-in for the host IDE's registry: a key is on where its system property is true.
package com.intellij.openapi.util.registry

object Registry {
  fun `is`(key: String) = java.lang.Boolean.getBoolean(key)
}
