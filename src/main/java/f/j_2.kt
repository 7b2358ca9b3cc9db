package f

/**
 * 标记尚未计算的惰性值。
 */
internal object j_2 {
    @JvmField
    val a = Any()
}
