/*
 * Lists the notations a colour can be declared in: named, hex, rgb.
 */
package com.intellij.psi.css.browse

enum class ColorDeclarationType { NAMED, HEX, RGB }
