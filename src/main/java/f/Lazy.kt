@file:JvmName("LazyKt")

package f

/**
 * 创建一个新的 [Lazy]，它将使用指定的初始化函数进行初始化，并使用自身作为锁对象。
 * 请注意，如果初始化函数抛出异常，则在下次访问时将再次尝试初始化。
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
