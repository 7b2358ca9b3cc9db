package f

/**
 * 标记尚未计算的惰性值。
 */
internal object UNINITIALIZED_VALUE
