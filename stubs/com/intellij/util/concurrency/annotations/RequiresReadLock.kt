// Stand-in for the host IDE's read-lock mark.
package com.intellij.util.concurrency.annotations

annotation class RequiresReadLock
