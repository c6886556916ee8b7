/*
 * Acts as an always-active list head whose debug text names each s0 node.
 */
package e.a

import e.a.a.h_2
import e.a.a.j_2

class x0 : h_2(), l0 {
    override fun a(): x0 = this

    override fun isActive(): Boolean = true

    fun a(state: String): String = buildString {
        append("List{"); append(state); append("}[")
        var first = true
        var node = this@x0.c() as j_2
        // The list is circular, so the walk stops on returning to this head.
        while (node != this@x0) {
            if (node is s0) {
                if (first) first = false else append(", ")
                append(node)
            }
            node = node.d()
        }
        append("]")
    }

    override fun toString(): String = if (v.b) a("Active") else super.toString()
}
