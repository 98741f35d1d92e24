// Stand-in for the host IDE's Ref: a holder of one value.
package com.intellij.openapi.util

class Ref<T>(private var value: T?) {
  fun get() = value
  fun set(value: T?) { this.value = value }

  companion object { fun <T> create(value: T?) = Ref(value) }
}
