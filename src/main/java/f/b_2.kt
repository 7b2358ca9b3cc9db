package f

import java.io.Serializable

/**
 * 已经计算好的惰性值：序列化惰性值时用它替代。
 */
internal class b_2<out T>(override val value: T) : d_2<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
