/*
 * Returns element zero of an array, or null if the array is empty.
 */
package app.pairs.chain

fun <T> Array<T>.firstOrNull(): T? = if (!isEmpty()) get(0) else null
