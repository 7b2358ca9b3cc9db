package f

/**
 * A value computed on first use: the interface the lazy copy in this package implements.
 */
public interface d_2<out T> {
    public val value: T

    public fun isInitialized(): Boolean
}
