package calvonex.skie.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap calls onTouch(), a fling up onSwipeTop(), a fling down onSwipeBottom().
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 100, SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTouch();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffY) <= Math.abs(e2.getX() - e1.getX()) || Math.abs(diffY) < SWIPE_THRESHOLD
                        || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                }
                if (diffY < 0) {
                    onSwipeTop();
                } else {
                    onSwipeBottom();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onTouch() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
