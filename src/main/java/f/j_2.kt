package f

/**
 * Marks a lazy value that has not been computed yet.
 */
internal object j_2 {
    @JvmField
    val a = Any()
}
