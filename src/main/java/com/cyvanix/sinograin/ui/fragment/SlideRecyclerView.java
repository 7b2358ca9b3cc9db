/*
 * Lets each row of a vertical list slide left to reveal a menu, then animates it fully open or
 * shut. onInterceptTouchEvent records the down point, finds the touched row with pointToPosition
 * and closes any other row left open. It takes over the gesture once horizontal motion dominates.
 * onTouchEvent then scrolls that row's content and, on release, starts a Scroller animation that
 * computeScroll applies frame by frame. contentView, slidingPosition, menuWidth, isSwiping and the
 * VelocityTracker carry state between the two callbacks, so a down event must pass through
 * interception before moves are handled. A row has a menu only when its root ViewGroup has exactly
 * two children, the second being the menu.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑删除列表
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * TouchSlop是系统所能识别的被认为是滑动的最小距离
     */
    private int touchSlop;
    /**
     * 判断是否正在滑动
     */
    private boolean isSwiping;
    /**
     * 划出的控件的宽度
     */
    private int menuWidth;
    /**
     * downX is the x of the down event and is used for the slop test; lastX is the x of the
     * previous move, so each move's dx is measured from the last event rather than from the start.
     */
    private float downX;
    private float lastX;
    private float downY;
    /**
     * Obtained on the first event of a gesture and recycled on release, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * Drives the settle animation after release; its positions are applied to contentView only in
     * computeScroll.
     */
    private Scroller scroller;
    /**
     * 滚动的view
     */
    private ViewGroup contentView;
    /**
     * Cached and reused by pointToPosition so a hit test does not allocate a new Rect on every
     * touch.
     */
    private Rect hitRect;
    /**
     * 需要滚动view的位置
     */
    private int slidingPosition;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取TouchSlop
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    //根据坐标得到当前view的视图位置
    public int pointToPosition(int x, int y) {
        // Assumes a LinearLayoutManager; child index i maps to adapter position firstPosition + i,
        // e.g. first visible 5 and hit child 2 gives 7.
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }

        final int count = getChildCount();
        // Walks children from last to first so the child drawn on top wins where bounds overlap;
        // invisible children are skipped.
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        // -1 means no visible child contains the point.
        return -1;
    }

    /**
     * 相应滑动事件，添加速度追踪器
     *
     * @param event motionEvent
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; as long as the scroller reports progress, the row moves to the
        // current offset and invalidate requests the next frame, so the loop ends when the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void closeMenu() {
        // Snaps the last touched row shut at once, without animation; only that one row is
        // tracked.
        if (contentView != null && contentView.getScrollX() != 0) {
            contentView.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Every intercepted event, the down included, is fed to the tracker so velocity on move
        // reflects the whole gesture.
        addVelocityTrackerEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //如果菜单正在滚动则停止滚动
                if (!scroller.isFinished()) {
                    // Stops a running settle animation so the new gesture starts from wherever the
                    // row currently sits.
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                slidingPosition = pointToPosition(x, y);

                //slidingPosition == -1 表示没有点中任何一项
                if (slidingPosition != -1) {

                    //记下上一项
                    ViewGroup view = contentView;
                    //得到点击的位置
                    contentView = (ViewGroup) getChildAt(slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

                    //再判断当前点击的项是否是上一项，如果不是，把打开的关闭
                    if (view != null && contentView != view) {
                        // A different row was touched, so the previously open one is closed
                        // instantly.
                        if (view.getScrollX() != 0) {
                            view.scrollTo(0, 0);
                        }
                    }
                    //如果contentView.getChildCount() == 2则说明有侧滑菜单，否则，没有。
                    if (contentView.getChildCount() == 2) {
                        //获取侧滑菜单宽度
                        menuWidth = contentView.getChildAt(1).getWidth();
                    } else {
                        // -1 marks a row without a menu; moves and release then leave it
                        // untouched.
                        menuWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //速度追踪器生成速度
                velocityTracker.computeCurrentVelocity(1000);
                //得到在X轴的速度
                float velocityX = velocityTracker.getXVelocity();
                // Velocities are in pixels per second because of the 1000 ms unit above.
                float velocityY = velocityTracker.getYVelocity();

                //X速度大，且大于Y速度，说明是左右滑动
                if (Math.abs(velocityX) > 600
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    // A horizontal fling faster than 600 px/s claims the gesture; returning true
                    // routes the rest of it to onTouchEvent.
                    isSwiping = true;
                    return true;
                }
                //移动的距离和判断的距离对比，大于判断的距离说明想要左右滑动，而不是点击
                if ((Math.abs((x - downX)) >= touchSlop) && Math.abs(x - downX) > Math.abs(y - downY)) {
                    // A slow drag is claimed once horizontal travel reaches touchSlop and exceeds
                    // vertical travel, e.g. slop 16, dx 20, dy 5 claims it.
                    isSwiping = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // Otherwise normal RecyclerView interception applies, so vertical scrolling keeps working.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Swipe handling runs only after interception claimed a horizontal swipe on a row; any
        // other touch closes the open menu and falls through to normal scrolling.
        if (isSwiping && slidingPosition != -1) {
            float x = event.getX();
            addVelocityTrackerEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (menuWidth != -1) {
                        //左滑为正，右滑为负
                        float dx = lastX - x;
                        //在滑动一端的时候再次滑动同向滑动不进行处理
                        if ((contentView.getScrollX() + dx > menuWidth) || (contentView.getScrollX() + dx <= 0)) {

                        } else {
                            // A move is applied only if the new offset stays in (0, menuWidth];
                            // one that would cross an end is dropped whole, not clamped, e.g.
                            // width 200, scrollX 190, dx 15 stays at 190.
                            contentView.scrollBy((int) dx, 0);
                        }
                        // Updated even when the move was dropped, so the next dx is relative to
                        // this event.
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (menuWidth != -1) {
                        //当前滚动的位置
                        int scrollX = contentView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        //快速左滑，展开菜单
                        if (velocityTracker.getXVelocity() < -600) {
                            // Negative x velocity is a leftward fling, so the row opens; duration
                            // in ms equals remaining distance, e.g. scrollX 50, width 200 moves
                            // 150 px in 150 ms.
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                        }
                        //右滑
                        else if (velocityTracker.getXVelocity() >= 600) {
                            // A rightward fling of 600 px/s or more closes the row back to offset
                            // 0.
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        //如果速度不快，滑动的距离极限超过menu的一半，才会出现剩下的菜单
                        else {
                            //左滑超过menu的一半
                            if (scrollX >= menuWidth / 2) {
                                // The halfway point uses integer division, e.g. width 201 gives
                                // 100, so scrollX 100 opens.
                                scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                            }
                            //左滑不到menu的一半，则把菜单收回
                            else {
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        // Starts the computeScroll loop that plays the animation.
                        invalidate();
                    }
                    // Reset so the next gesture must be intercepted again before it can slide a
                    // row.
                    menuWidth = -1;
                    isSwiping = false;
                    slidingPosition = -1;
                    recycleVelocityTracker();
                    break;
            }
            return true;
        } else {
            closeMenu();
            recycleVelocityTracker();
        }
        return super.onTouchEvent(event);
    }
}
