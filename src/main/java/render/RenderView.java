/*
 * Runs a frame loop for a SurfaceView on a background thread. startAnim records the start time and
 * starts a RenderThread if the surface exists; surfaceCreated starts it later when rendering was
 * asked for before the surface was ready. The thread locks the canvas about every 16 ms, draws the
 * background, then calls onRender with the elapsed milliseconds. stopAnim and surfaceDestroyed end
 * the thread through its running flag and an interrupt, and stopAnim also posts one frame holding
 * only the background.
 */
package render;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView drawn frame by frame on its own thread while rendering: each frame draws the
 * background, then {@link #onRender} with the milliseconds since {@link #startAnim}.
 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {

    /** Time between two frames, in milliseconds. */
    private static final long FRAME_MS = 16L;

    /**
     * rendering is what the caller asked for and surfaceReady is what the surface allows; a frame
     * is drawn only while both are true.
     */
    public boolean rendering;
    public boolean surfaceReady;
    public long startAt;
    public RenderThread renderThread;

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this view for the surface callbacks that keep surfaceReady current.
        getHolder().addCallback(this);
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void onRender(Canvas canvas, long millisPassed);

    public void startAnim() {
        rendering = true;
        startAt = System.currentTimeMillis();
        startThread();
    }

    public void stopAnim() {
        rendering = false;
        stopThread();
        SurfaceHolder holder = getHolder();
        // Posts one background-only frame once the thread is told to stop, when the surface can
        // still be drawn on.
        if (surfaceReady && holder != null) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                drawBackground(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (rendering) {
            startThread();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopThread();
    }

    private void startThread() {
        if (!surfaceReady) {
            return;
        }
        // A new thread is created when none runs, since a Thread that has finished can't be
        // started again.
        if (renderThread == null || !renderThread.running) {
            renderThread = new RenderThread(this);
            renderThread.running = true;
            renderThread.start();
        }
    }

    private void stopThread() {
        RenderThread thread = renderThread;
        if (thread != null && thread.running) {
            thread.running = false;
            // The interrupt wakes the thread from its sleep, so it returns without waiting out the
            // frame delay.
            thread.interrupt();
        }
    }

    /** Draws the frames of a RenderView until stopped. */
    public static class RenderThread extends Thread {
        public volatile boolean running;
        private final RenderView view;

        public RenderThread(RenderView view) {
            super("RenderView");
            this.view = view;
        }

        @Override
        public void run() {
            while (running) {
                if (view.rendering && view.surfaceReady) {
                    SurfaceHolder holder = view.getHolder();
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        try {
                            view.drawBackground(canvas);
                            view.onRender(canvas, System.currentTimeMillis() - view.startAt);
                        } finally {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
