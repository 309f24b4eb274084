/*
 * Turns raw touch events into drag, fling and scale callbacks on a GestureListener. onTouchEvent
 * feeds each event first to a ScaleGestureDetector, which passes scale factors straight to the
 * listener. It then passes the event to a tracker that follows one active pointer. Movement
 * becomes a drag once it reaches the system touch slop. While dragging, deltas are reported and a
 * VelocityTracker samples the motion. On release, a fast enough velocity is reported as a fling,
 * with its signs flipped.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class MotionGestureDetector {

	private static final int INVALID_POINTER_ID = -1;

	private final float minFlingVelocity;
	private final float touchSlop;
	private final ScaleGestureDetector scaleDetector;
	private GestureListener listener;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	private float lastX;
	private float lastY;
	private int activePointerId = INVALID_POINTER_ID;
	/**
	 * Recomputed from activePointerId at the end of every handled event.
	 */
	private int activePointerIndex = 0;

	MotionGestureDetector(Context context, GestureListener listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;

		ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {

				float scaleFactor = detector.getScaleFactor();

				// Returning false keeps the detector accumulating, so the next factor is measured
				// from the older span.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;

				if (scaleFactor >= 0) {
					MotionGestureDetector.this.listener.onScale(scaleFactor,
							detector.getFocusX(), detector.getFocusY());
				}
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
			}
		};
		scaleDetector = new ScaleGestureDetector(context, mScaleListener);
	}

	private float getPointerX(MotionEvent ev) {
		// getX throws IllegalArgumentException for an invalid index such as -1 from
		// findPointerIndex; the fallback reads the first pointer.
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	private float getPointerY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	private boolean handleMotionEvent(MotionEvent ev) {
		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);

				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}

				lastX = getPointerX(ev);
				lastY = getPointerY(ev);
				dragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				float x = getPointerX(ev);
				float y = getPointerY(ev);

				final float dx = x - lastX, dy = y - lastY;

				if (!dragging) {
					// Example: with slop 8, dx 6 and dy 8 give distance 10, so the drag starts.
					// The first onDrag carries the full delta from the down point, because lastX
					// and lastY have not moved yet.
					dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (dragging) {
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;

					if (null != velocityTracker) {
						velocityTracker.addMovement(ev);
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;

				if (dragging) {
					if (velocityTracker != null) {
						lastX = getPointerX(ev);
						lastY = getPointerY(ev);

						velocityTracker.addMovement(ev);
						// 1000 gives velocities in pixels per second.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(),
								vY = velocityTracker.getYVelocity();

						// Either axis can trigger a fling. With minimum 50, vX -30 and vY 120
						// qualify through vY.
						if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				// The tracker is recycled after every release, fling or not, and a new one is
				// obtained on the next down.
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				activePointerId = INVALID_POINTER_ID;

				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				int pointerIndex = PointerUtil.getPointerIndex(ev.getAction());
				final int pointerId = ev.getPointerId(pointerIndex);

				if (pointerId == activePointerId) {
					// Hands tracking to index 1 if the lifted pointer was index 0, otherwise to
					// index 0. lastX and lastY reset to that pointer so the next move does not
					// jump.
					final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
		}

		// With no active pointer, the index is looked up for pointer id 0.
		activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);

		return true;
	}

	public boolean isDragging() {
		return this.dragging;
	}

	public boolean isScaling() {
		return this.scaleDetector.isInProgress();
	}

	public boolean onTouchEvent(MotionEvent ev) {

		// An IllegalArgumentException from either handler is swallowed. Every path returns true,
		// so the caller keeps receiving the rest of the gesture.
		try {
			scaleDetector.onTouchEvent(ev);
			return handleMotionEvent(ev);
		} catch (IllegalArgumentException e) {
			return true;
		}
	}
}
