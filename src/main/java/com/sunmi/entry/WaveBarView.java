/*
 * Draws a horizontal, centred row of filled rectangles whose heights follow a fixed sine pattern
 * scaled by an amplitude the caller sets; each setAmplitude call clamps the value and triggers a
 * redraw.
 */
package com.sunmi.entry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveBarView extends View {
    private Paint paint;
    private float amplitude = 0.2f; // 默认振幅
    private int barCount = 30; // 柱体数量
    private int barWidth = 8; // 柱体宽度
    private int barSpacing = 4; // 柱体间距
    private int barColor = Color.parseColor("#2196F3"); // 柱体颜色（蓝色）

    public WaveBarView(Context context) {
        super(context);
        init();
    }

    public WaveBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalWidth = getWidth();
        int totalHeight = getHeight();

        // 计算柱体总宽度
        int totalBarWidth = barCount * (barWidth + barSpacing) - barSpacing;
        // 起始x坐标
        int startX = (totalWidth - totalBarWidth) / 2;

        // 绘制每个柱体
        for (int i = 0; i < barCount; i++) {
            // 根据索引生成不同高度（正弦函数模拟波动效果）
            float heightFactor = getBarHeightMultiplier(i);
            // Height is 80% of the view height times amplitude times the bar's factor: a 100px
            // view at amplitude 0.2 and factor 1 gives 16px.
            int barHeight = (int) (totalHeight * 0.8f * amplitude * heightFactor);
            // Negative factors make barHeight negative, and amplitude 0 makes it zero; this floor
            // keeps every bar at least 4px tall.
            if (barHeight < 4) barHeight = 4; // 最小高度

            // With the defaults, 30 bars span 30*12-4 = 356px, so in a 400px view the first bar
            // starts at x = 22.
            int left = startX + i * (barWidth + barSpacing);
            // Halving an odd height truncates, so a 5px bar is drawn 4px tall around the vertical
            // centre.
            int top = totalHeight / 2 - barHeight / 2;
            int right = left + barWidth;
            int bottom = totalHeight / 2 + barHeight / 2;

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    // 生成柱体高度系数（-0.4~1）
    private float getBarHeightMultiplier(int index) {
        // 使用正弦函数生成波形效果，范围-0.4~1
        double angle = (index * 0.5) % (2 * Math.PI);
        // sin ranges from -1 to 1, so the factor spans -0.4 to 1.0; index 3 gives angle 1.5 and a
        // factor of about 1.0.
        return (float) (Math.sin(angle) * 0.7 + 0.3);
    }

    // 设置振幅（外部调用可控制波形强度）
    public void setAmplitude(float amplitude) {
        // Out-of-range input is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        this.amplitude = Math.max(0, Math.min(1, amplitude)); // 限制在0~1之间
        invalidate(); // 重绘
    }
}
