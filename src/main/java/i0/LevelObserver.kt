package i0

import androidx.lifecycle.Observer

/** Hands each new value to its callback. */
class LevelObserver<T>(private val callback: LevelCallback, val id: Int) : Observer<T> {

    override fun onChanged(value: T) = callback(value)
}
