/*
 * Query that wraps a raw SQL string plus optional positional arguments. bindTo passes the
 * arguments to the companion bind, which maps each Kotlin value onto the matching typed Statement
 * bind call.
 */
package db.query

/**
 * [Query] that takes the query SQL directly.
 *
 */
class SimpleQuery(private val query: String, private val bindArgs: Array<Any?>?) : Query {

    /**
     * Used for SQL that takes no arguments.
     */
    constructor(query: String) : this(query, null)

    override fun getSql() = query

    override fun bindTo(statement: Statement) {
        bind(statement, bindArgs)
    }

    companion object {

        fun bind(statement: Statement, bindArgs: Array<Any?>?) {
            // A null array binds nothing and leaves the statement's parameters untouched.
            if (bindArgs == null) {
                return
            }
            // statement arguments are 1-based
            for (i in bindArgs.indices) {
                // Array element 0 goes to parameter 1, element 1 to parameter 2, and so on.
                bind(statement, i + 1, bindArgs[i])
            }
        }

        private fun bind(statement: Statement, index: Int, arg: Any?) {
            // Float is widened to double, and Int, Short and Byte are widened to long. Boolean is
            // stored as 1 or 0. Any other type throws IllegalArgumentException naming the value
            // and its index.
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind " + arg + " at index " + index +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }
}
