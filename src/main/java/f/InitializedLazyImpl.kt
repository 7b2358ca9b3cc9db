/*
 * Wraps a value already computed, so it always reports itself initialized and prints that value.
 */
package f

import java.io.Serializable

/**
 * 已经计算好的惰性值：序列化惰性值时用它替代。
 */
internal class InitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
