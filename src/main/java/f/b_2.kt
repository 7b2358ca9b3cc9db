package f

import java.io.Serializable

/**
 * A lazy value that is already computed: what a serialized lazy value is replaced by.
 */
internal class b_2<out T>(override val value: T) : d_2<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
