/*
 * Pairs two read-only values, serializable, comparing and hashing by both elements in order.
 */
package app.pairs

import java.io.Serializable

class Pair2<A, B>(val first: A, val second: B) : Serializable {
    override fun toString(): String {
        return "($first, $second)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other
            || (other is Pair2<*, *>
            && first == other.first
            && second == other.second)
    }

    override fun hashCode(): Int {
        // Hashes 1 and 2 give 1*31+2 = 33; a null element counts as 0.
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }
}
