/*
 * Callbacks for drag, fling and pinch-scale gestures that MotionGestureDetector reports.
 */
package gesture;

interface GestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float viewX, float viewY);
}
