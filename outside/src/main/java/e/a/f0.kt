/*
 * Keeps a packed use counter, a flag and a lazily created ring buffer of b0 tasks for an event
 * loop. a(task) appends at the tail and doubles the array when the tail meets the head; d() takes
 * the task at the head and runs it. c(upper) raises the counter and a(upper) lowers it. When the
 * count falls to zero after c(false) has set f, the object is treated as a g0: its queue is
 * closed, events are processed until none is due, and due delayed tasks are handled.
 */
package e.a

/**
 * Abstract class for event processors that run tasks from a queue.
 */
abstract class f0 : n_2() {

    @JvmField
    var e_4: Long = 0L

    @JvmField
    var f: Boolean = false

    @JvmField
    var g: e.a.a.c<b0<*>>? = null

    fun a(task: b0<*>) {
        var queue = g
        if (queue == null) {
            queue = e.a.a.c()
            g = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask only wraps correctly if the array length is a power of two, e.g. length 16,
        // tail 15 gives 15 and 16 = 0.
        queue.c = (elements.size - 1) and (tail + 1)
        val newTail = queue.c
        // A new tail equal to the head means every slot now holds a task.
        val head = queue.b
        // the ring buffer is full: double its capacity
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            h.b.k.w.a(elements, grown, 0, head, 0, 10)
            val current = queue.a
            val currentSize = current.size
            val currentHead = queue.b
            h.b.k.w.a(current, grown, currentSize - currentHead, 0, currentHead, 4)
            queue.a = grown
            // After growth the tasks sit in order from index 0, so head is 0 and the tail is the
            // old length, e.g. 16 tasks in a 32-slot array give tail 16.
            queue.b = 0
            queue.c = size
        }
    }

    fun a(upper: Boolean) {
        // Stops at a positive count, so the rest runs only once every counted use has been
        // released.
        e_4 -= b(upper)
        val count = e_4
        if (count > 0L) {
            return
        }
        if (v.a && count != 0L) {
            throw AssertionError()
        }
        // f is set only by c(false), so a loop used only through upper counts is never shut down
        // here.
        if (f) {
            val loop = this as g0
            d1.b.b()
            loop.isCompleted = true
            if (v.a && !loop.isCompleted) {
                throw AssertionError()
            }
            // A failed compareAndSet restarts the loop. An empty queue becomes the i0.b marker, an
            // l_2 queue has a() called, and a single stored Runnable is wrapped in a new l_2.
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    if (!g0.h_4.compareAndSet(loop, null, i0.b)) {
                        continue
                    }
                } else if (queue is e.a.a.l_2<*>) {
                    queue.a()
                } else if (queue !== i0.b) {
                    val newQueue = e.a.a.l_2<Runnable>(8, true)
                    newQueue.a(queue as Runnable)
                    if (!g0.h_4.compareAndSet(loop, queue, newQueue)) {
                        continue
                    }
                }
                break
            }
            // process events until none is due any more
            while (loop.i() <= 0L) {
            }
            // One timestamp is read once and shared by every delayed task handled below.
            val nanoTime = System.nanoTime()
            while (true) {
                val delayed = loop._delayed as g0.b_2? ?: return
                val delayedTask = delayed.c() as g0.a? ?: break
                loop.a(nanoTime, delayedTask)
            }
            return
        }
    }

    // one use counts either in the upper 32 bits or in the lower ones
    fun b(upper: Boolean): Long {
        // 4294967296 is 2^32, so an upper use adds one to the high 32 bits and a lower use adds
        // one to the low bits.
        return if (upper) 4294967296L else 1L
    }

    fun c(upper: Boolean) {
        e_4 = b(upper) + e_4
        if (!upper) {
            f = true
        }
    }

    fun c(): Boolean {
        // True only with at least one upper use, e.g. three lower uses give 3, which is below
        // 2^32.
        return e_4 >= b(true)
    }

    fun d(): Boolean {
        val queue = g ?: return false
        val head = queue.b
        val tail = queue.c
        var next: b0<*>? = null
        if (head != tail) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            // The head advances with the same power-of-two mask as the tail and wraps to 0 past
            // the end.
            queue.b = (head + 1) and (elements.size - 1)
            next = element as b0<*>
        }
        val task = next ?: return false
        task.run()
        return true
    }
}
