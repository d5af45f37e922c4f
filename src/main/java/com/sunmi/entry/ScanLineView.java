/*
 * Draws a green horizontal line, with a filled circle at each end, across a rectangle passed to
 * setScanArea, and sweeps it from the rectangle's top to its bottom again and again. A
 * ValueAnimator drives lineY linearly from scanArea.top to scanArea.bottom over animationSpeed ms,
 * then restarts at the top. Each update stores the value and invalidates the view, so onDraw
 * repaints at the new Y. isAnimating gates both restarting and drawing, so nothing is painted
 * until an animation has started. stopAnimation, also called on detach, clears that flag.
 */
package com.sunmi.entry;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 扫描线动画视图
 * 在扫描框内上下循环移动的扫描线
 */
public class ScanLineView extends View {

    private Paint linePaint;
    private float lineY; // 当前线的Y坐标
    private float lineHeight; // 线的高度
    private int animationSpeed; // 动画时长(毫秒)
    private ValueAnimator animator;
    private boolean isAnimating;
    private RectF scanArea;

    public ScanLineView(Context context) {
        super(context);
        init();
    }

    public ScanLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FF4CAF50")); // Material Green
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linePaint.setShadowLayer(10f, 0, 0, Color.parseColor("#804CAF50"));
            // Shadow layers on lines and circles are only rendered in a software layer, so the
            // view opts out of hardware rendering for the glow.
            setLayerType(LAYER_TYPE_SOFTWARE, null); // 启用软件渲染以支持阴影
        }

        lineHeight = 4f;
        // Despite the name this is a duration: a larger value moves the line more slowly.
        animationSpeed = 2000; // 2秒
        lineY = 0;
        isAnimating = false;
    }

    public void setScanArea(RectF area) {
        this.scanArea = area;
        // A null area clears the rectangle without cancelling a running animator; onDraw then
        // returns before painting anything.
        if (area != null) {
            // 直接设置线位置为扫描框顶部
            lineY = area.top;
            startAnimation();
        }
    }

    public void startAnimation() {
        // The view needs an area first, and a second call while running is ignored.
        if (scanArea == null || isAnimating) return;

        // isAnimating is false here, so this only cancels an earlier animator that may still be
        // running.
        stopAnimation();
        isAnimating = true;

        // 创建动画：从扫描框顶部到底部循环
        animator = ValueAnimator.ofFloat(scanArea.top, scanArea.bottom);
        animator.setDuration(animationSpeed);
        // Example: with top 100 and bottom 500 the line moves 400 px in 2000 ms, 0.2 px per ms,
        // then jumps back to 100.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        animator.start();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        isAnimating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setScanArea has started the animation or after stopAnimation.
        if (scanArea == null || !isAnimating) return;

        // 绘制扫描线
        canvas.drawLine(scanArea.left, lineY, scanArea.right, lineY, linePaint);

        // 添加发光效果（使用圆点模拟）
        canvas.drawCircle(scanArea.left, lineY, 8f, linePaint);
        // The paint uses FILL style, so these are solid dots with radius 8 at both ends of the
        // line.
        canvas.drawCircle(scanArea.right, lineY, 8f, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator so it no longer invalidates a view that has left the window.
        stopAnimation();
    }
}
