/*
 * Marks a size list as either popular sizes or the user's own.
 */
package app.ui2

sealed class SizeFilter(val sizes: List<*>) {

    class PopularSizes(popularSizes: List<*>) : SizeFilter(popularSizes)

    class MySizes(mySizes: List<*>) : SizeFilter(mySizes)
}
