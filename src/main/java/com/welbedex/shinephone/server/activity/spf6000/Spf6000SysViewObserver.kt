/*
 * Wraps a one-argument function as a LiveData Observer that passes each change to it. equals and
 * hashCode are based on the wrapped function, so separate wrappers around one function compare and
 * hash alike.
 */
package com.welbedex.shinephone.server.activity.spf6000

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer]; equal when wrapping the same function.
 */
internal class Spf6000SysViewObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
