/*
 * Consumer side of a linked queue whose head always points at a dummy node, the last one consumed.
 * Each Node is itself the atomic link to the next node, so poll reads head's link, takes that
 * node's value, and makes the node the new dummy. The queue is empty when head and tail are the
 * same node.
 */
package lockfree.queue;

import java.util.concurrent.atomic.AtomicReference;

public final class LockFreeQueue<T> {

    public final AtomicReference<Node<T>> tail;
    public final AtomicReference<Node<T>> head;

    public LockFreeQueue() {
        tail = new AtomicReference<>();
        head = new AtomicReference<>();
        Node<T> dummy = new Node<>();
        // Head and tail start on the same dummy, which is the empty state poll and drainQueue test
        // for.
        head.lazySet(dummy);
        tail.getAndSet(dummy);
    }

    public final void drainQueue() {
        // Polls until one call finds nothing or head has caught up with tail.
        do {
            if ((poll()) == null) {
                break;
            }
        } while (!((head.get()) == (tail.get())));
    }

    public final T poll() {
        AtomicReference<Node<T>> hd = head;
        AtomicReference<Node<T>> currentHead = hd.get();
        Node<T> firstNode = currentHead.get();
        if (firstNode != null) {
            T e = firstNode.value;
            // Clearing the value stops the node, now the dummy, from keeping the element
            // reachable.
            firstNode.value = null;
            hd.lazySet(firstNode);
            return e;
        } else if (currentHead != (tail.get())) {
            // The tail has moved on but the next link is not visible yet; wait for it.
            do {
                firstNode = currentHead.get();
            } while (firstNode == null);
            T e = firstNode.value;
            firstNode.value = null;
            hd.lazySet(firstNode);
            return e;
        } else {
            return null;
        }
    }

    public static final class Node<E> extends AtomicReference<Node<E>> {

        public E value;

        public Node() {
        }

        public Node(E value) {
            this.value = value;
        }
    }
}
