package f

/**
 * 首次使用时才计算的值：本包中的惰性实现所实现的接口。
 */
public interface d_2<out T> {
    public val value: T

    public fun isInitialized(): Boolean
}
