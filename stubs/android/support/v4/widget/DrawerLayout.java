package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout (support-v4 r7 does not have it): a FrameLayout
 * whose child with layout_gravity start/left is the drawer. The drawer is GONE while closed and
 * VISIBLE while open; there is no sliding or swiping, so opening and closing happen only through
 * openDrawer and closeDrawer.
 */
public class DrawerLayout extends FrameLayout {

    /** The user may not open the drawer; the app still can, through openDrawer. */
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    /** The listener's methods the app implements. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers start closed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child, Gravity.LEFT)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Locking closed closes the drawers; the app may still open them with openDrawer. */
    public void setDrawerLockMode(int lockMode) {
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            // Only the left drawer is closed here; DrawerLayout closes the drawers on both sides.
            closeDrawer(Gravity.LEFT);
        }
    }

    public void openDrawer(View drawerView) {
        if (drawerView != null && drawerView.getVisibility() != View.VISIBLE) {
            drawerView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    public void closeDrawer(View drawerView) {
        if (drawerView != null && drawerView.getVisibility() != View.GONE) {
            drawerView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    public void closeDrawer(int gravity) {
        // Without a drawer of that gravity this does nothing, where DrawerLayout throws
        // IllegalStateException.
        closeDrawer(findDrawer(gravity));
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), gravity)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Start/left and end/right are told apart by their horizontal bits (START = LEFT | RELATIVE). */
    private boolean isDrawer(View child, int gravity) {
        int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int side = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return (childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == side
                && (side == Gravity.LEFT || side == Gravity.RIGHT);
    }
}
