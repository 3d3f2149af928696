/*
 * A two-panel sliding container. The first child fills the view, and the second is laid out just
 * left of it, so scrolling the content to a negative X reveals the second child as a menu. The
 * state field records the target panel. showMain, showMenu and a finger release set it, and
 * animateToTarget turns it into a Scroller run that computeScroll advances frame by frame. Touch
 * handling intercepts horizontal drags past the touch slop, drags the content only while the menu
 * is shown, and clamps scrolling between minus the menu width and zero.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlidMenu extends ViewGroup {
    //当前滑动的状态  0 主页面， 1 菜单页面
    private int state = 0;
    /**
     * X of the last handled touch. It is set on ACTION_DOWN and, during menu drags, after every
     * move, so each step scrolls by the change since the previous event.
     */
    private int lastX;
    private Scroller scroller;
    private int touchSlop;//移动的最小距离 突破该范围 算做滑动
    private OnSwitchListener switchListener;
    private OnInterceptListener interceptListener;

    public interface OnInterceptListener{
        boolean onIntercept(MotionEvent ev);
    }
    public interface OnSwitchListener{
        void onSwitch();
    }
    public SlidMenu(Context context) {
        this(context,null);
    }

    public SlidMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Needs at least two children, and children past the second are never laid out. The menu
        // child's right edge sits at x = 0, so it is visible only when scrollX is negative.
        getChildAt(0).layout(0,0,r-l,b-t);
        getChildAt(1).layout(-getChildAt(1).getMeasuredWidth(),0,0,b-t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getChildAt(0).measure(widthMeasureSpec,heightMeasureSpec);
        getChildAt(1).measure(getChildAt(1).getLayoutParams().width,heightMeasureSpec);
    }

    /**
     * 滑动动画  时长为滑动距离*10毫秒，最长1000毫秒
     */
    private void animateToTarget(){

        // The target is scrollX 0 for the main panel or minus the menu width for the menu. For
        // example, with a 300 px menu at scrollX -100, opening gives dx = -200 and 2000 ms, which
        // is capped to 1000.
        int scrollx = getScrollX();
        int dx = 0;
        if (state == 0){
            dx = 0 - scrollx;
        }else if (state == 1){
            dx = -getChildAt(1).getMeasuredWidth()- scrollx;
        }
        int duration = Math.abs(dx)*10;
        if (duration>1000)
            duration = 1000;
        scroller.startScroll(scrollx,0,dx,0,duration);
        invalidate();
        // The listener fires as each animation starts, even when state did not change, as after a
        // release that snaps back to the same panel.
        if (switchListener!=null){
            switchListener.onSwitch();
        }
    }
    public void showMain(){
        state = 0;
        animateToTarget();
    }
    public boolean isMenuShown(){
        return state == 1;
    }

    public void showMenu() {
        state = 1;
        animateToTarget();
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing until the Scroller reports its run finished, and each frame jumps to the
        // interpolated X.
        if (scroller.computeScrollOffset()){

            scrollTo(scroller.getCurrX(),0);
            invalidate();
        }
    }


    // 主页面状态下的移动事件交由拦截监听决定是否拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a listener set and the main panel shown, the listener alone decides whether a move
        // is intercepted, and the slop test below is skipped.
        if (state ==0&&interceptListener!= null && ev.getAction() == MotionEvent.ACTION_MOVE){
           return interceptListener.onIntercept(ev);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int dx = x-lastX;
                // Only horizontal distance from the down point counts; beyond the slop the gesture
                // is taken away from the children.
                if (Math.abs(dx)>touchSlop){
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the main panel is shown this view consumes no touches, so dragging never scrolls
        // it open and only showMenu opens the menu.
        if (state == 0){
            return false;
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                //当菜单显示出来一半以上 就直接全部显现
                if(getScrollX() > -getChildAt(1).getMeasuredWidth() / 2) {
                    System.out.println("显示主界面");
                    state = 0;
                }else{
                    System.out.println("显示左边菜单界面");
                    state = 1;
                }
                animateToTarget();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                // The sign is reversed, so moving the finger right gives a negative dx and scrolls
                // further left, revealing more of the menu.
                int dx = lastX-x;
                int scrollX = getScrollX() + dx;

                //不让左边滑动超过菜单的大小
                if (scrollX < -getChildAt(1).getMeasuredWidth()){
                    scrollTo(-getChildAt(1).getMeasuredWidth(),0);
                }
                //不让右边滑动超过自已范围
                else if (scrollX > 0){
                    scrollTo(0,0);
                }else{
                    scrollBy(dx,0);
                }
                lastX = x;
                break;
        }
        return true;
    }

    /**
     * 切换时调用
     */
    public void setOnSwitchListener(OnSwitchListener listener){
        this.switchListener = listener;
    }

    /**
     * 避免SlidMenu与左滑事件冲突的情况
     */
    public void setSlidMenuOnInterceptTouchEvent(OnInterceptListener listener){
        this.interceptListener = listener;
    }

}
