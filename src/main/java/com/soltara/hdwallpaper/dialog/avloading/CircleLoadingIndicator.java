/*
 * Draws eight dots spaced evenly on a ring and animates each one's size and opacity, so that a
 * shrink-and-fade pulse travels around the ring. createAnimators sets up listeners that write into
 * the shared scales and alphas arrays and request a redraw. draw reads those arrays on every
 * frame. Until the animators run, every dot is drawn at full size and full opacity.
 */
package com.soltara.hdwallpaper.dialog.avloading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CircleLoadingIndicator extends Indicator {

    //Scale & alpha
    float[] scales=new float[]{DEFAULT_SCALE,DEFAULT_SCALE,DEFAULT_SCALE,DEFAULT_SCALE,
            DEFAULT_SCALE,DEFAULT_SCALE,DEFAULT_SCALE,DEFAULT_SCALE};
    int[] alphas=new int[]{FULL_ALPHA,FULL_ALPHA,FULL_ALPHA,FULL_ALPHA,
            FULL_ALPHA,FULL_ALPHA,FULL_ALPHA,FULL_ALPHA};

    public static final float DEFAULT_SCALE=1.0f;
    public static final int FULL_ALPHA=255;

    class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For a width of 100, the dot radius is 10 and the ring radius is 100/2 - 10 = 40, so the
        // outer dots just touch the edge of the bounds.
        float radius=getWidth()/10;
        for (int i=0;i<8;i++){
            canvas.save();
            // An angle of π/4 · i places the eight dots 45° apart, starting at the right-hand
            // side.
            Point point=getCirclePoint(getWidth(),getHeight(),getWidth()/2-radius,Math.PI/4*i);
            canvas.translate(point.x,point.y);
            // The scale is applied after the translate, so each dot shrinks about its own centre
            // and not about the canvas origin.
            canvas.scale(scales[i],scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0,0,radius,paint);
            canvas.restore();
        }
    }
    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators=new ArrayList<>();
        int[] delayTimes=new int[]{0,120,240,360,480,600,720,780,840};
        for (int i=0;i<8;i++){
            // A final copy of i, so each listener lambda writes to its own slot.
            final int index=i;

            ValueAnimator scaleAnim;
            ValueAnimator alphaAnim;

            // Each animator runs 1000 ms and repeats forever. Per-dot start delays make the
            // pulse travel around the ring.
            scaleAnim=ValueAnimator.ofFloat(1,0.4f,1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delayTimes[i]);
            addUpdateListener(scaleAnim, animation -> {
                scales[index]= (float) animation.getAnimatedValue();
                invalidateSelf();
            });

            // The opacity dips from 255 to 77, about 30%, at mid-cycle and then returns, in step
            // with the scale dip to 0.4.
            alphaAnim=ValueAnimator.ofInt(FULL_ALPHA,77,FULL_ALPHA);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delayTimes[i]);
            addUpdateListener(alphaAnim, animation -> {
                alphas[index]= (int) animation.getAnimatedValue();
                invalidateSelf();
            });

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    /**
     * @param w      the width of rect you draw circle
     * @param h      the height of rect
     * @param r      the radius of circle
     * @param angle  which angle
     */
    Point getCirclePoint(int w, int h, float r, double angle) {
        // This is the centre of the w by h box plus a polar offset. For w = h = 100, r = 40 and an
        // angle of 0, it gives (90, 50).
        return new Point((float) (w / 2 + r * Math.cos(angle)),
                (float) (h / 2 + r * Math.sin(angle)));
    }
}
