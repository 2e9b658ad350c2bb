/*
 * Runs TransitionOps one at a time on a Handler. enqueue posts each op to the handler, which
 * appends it and starts dispatch if the queue was empty. dispatchNext executes the head op, sets a
 * type 1 op's duration from its animation, and posts a QueueAdvancer. After that delay the
 * QueueAdvancer removes the op and dispatches again. The head op stays in the queue while it runs,
 * so a size of 1 after an add means nothing was running.
 */
package app.transition;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import animation.AnimationSpec;

import fragments.TransitionHolder;
import fragments.TransitionRegistry;
import fragments.TransitionState;

import java.util.LinkedList;

public final class TransitionQueue {
    /**
     * Untyped list of TransitionOps; the head is the running op until QueueAdvancer polls it.
     */
    public final LinkedList queue = new LinkedList();
    public final Handler handler;

    public TransitionQueue(Handler handler) {
        this.handler = handler;
    }

    public final void enqueue(TransitionOp op) {
        LinkedList queue = this.queue;
        boolean dropExit = false;

        // A type 3 op is dropped while a type 1 op is at the head of the queue
        if(op.type == 3) {
            TransitionOp next = (TransitionOp)queue.peek();
            // peek runs on the calling thread, so adds that are posted but not yet run are not
            // seen.
            dropExit = next != null && next.type == 1;
        }

        if(dropExit)
            return;

        // A type 4 op runs at once when the queue is idle and we are on the main thread
        if(op.type != 4 || !queue.isEmpty() || Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    queue.add(op);
                    // A size of 1 means the queue was idle, so this op starts dispatch; otherwise
                    // the running chain's QueueAdvancer reaches it later.
                    if(queue.size() == 1)
                        dispatchNext();
                }
            };
            handler.post(run);
        } else
            op.execute();
    }

    public final void dispatchNext() {
        LinkedList queue = this.queue;
        if(!queue.isEmpty()) {
            TransitionOp op = (TransitionOp)queue.peek();
            op.execute();

            if(op.type == 1) {
                TransitionHolder holder = TransitionRegistry.getHolder(op.fragment);
                // The 300 ms default is kept when no holder or usable animation is found.
                long duration = 300L;
                if(holder != null) {
                    TransitionState transition = holder.getState();

                    int animID = transition.animRes;
                    // Integer.MIN_VALUE marks that there is no animation resource, so the duration
                    // comes from the AnimationSpec's Animation instead.
                    if(animID == Integer.MIN_VALUE) {
                        AnimationSpec animSpec;
                        animSpec = transition.animSpec;
                        if (animSpec != null) {
                            Animation anim;
                            anim = animSpec.animation;
                            if (anim != null)
                                duration = animSpec.animation.getDuration();
                        }
                    } else {
                        // If loading the animation fails, the failure is logged and the 300 ms
                        // default stays.
                        try {
                            Animation anim = AnimationUtils.loadAnimation(transition.context, animID);
                            duration = anim.getDuration();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                op.duration = duration;
            }

            // Ops other than type 1 advance after their preset duration, 0 by default, so the next
            // op runs as soon as the handler processes the post.
            handler.postDelayed(new QueueAdvancer(this), op.duration);
        }
    }
}
