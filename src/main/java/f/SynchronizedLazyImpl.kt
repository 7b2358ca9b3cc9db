/*
 * Computes the value on the first read and keeps it, reading a volatile field before and again
 * inside the lock so that later reads skip locking. If the initializer throws, _value stays unset
 * and the next read retries. Serializing writes an InitializedLazyImpl, which first forces the
 * computation.
 */
package f

import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    /**
     * 初始化函数
     */
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE /** 初始化值 **/
    private val lock: Any = lock ?: this /**  同步锁  **/



    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE)
            {
                @Suppress("UNCHECKED_CAST") return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer !!()
                    _value = typedValue
                    // Dropping the reference lets the closure and whatever it captured be
                    // collected once the value is stored.
                    initializer = null // 释放初始化程序
                    typedValue
                }
            }
        }

    /**
     * 是否初始化了 true 已初始化，否则 false
     */
    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)

}
