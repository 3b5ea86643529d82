/*
 * Draws four circles at the corners of a square and makes a highlight hop around them clockwise.
 * At each step, the ball at index ballInAnimator shrinks from 1.5 to 1.0 while its colour moves
 * from a gray built from foreColor's red channel to one built from normalColor's. At the same
 * time, the next ball grows and changes colour the other way. Four repeating animators write
 * scaleFloats and colors and request redraws, the shrinking animator's repeat callback advances
 * ballInAnimator, and draw reads all three. The centres are worked out once, on the first draw.
 */
package com.calsalio.ui.sdk.avloading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;

public class BallGridPulseIndicator extends Indicator {
    /**
     * Resting scale of both animated slots until an animator first updates them.
     */
    public final static float SCALE = 1.0f;
    /**
     * Length in milliseconds of one hop; all four animators use it, so their cycles match.
     */
    public final static int HOP_DURATION =500;
    /**
     * Index 0..3 into centerOf4Circles of the shrinking ball; the ball after it, wrapping 3 to 0,
     * is the growing one.
     */
    private int ballInAnimator=0;
    private int  primaryRadius=15;
    /**
     * Filled lazily by predictPosition with exactly four centres, which draw walks in order.
     */
    private ArrayList<FloatPoint> centerOf4Circles=new ArrayList<FloatPoint>(4);
    private int lineSpacing=21;
    /**
     * Slot 0 is the shrinking ball's colour and slot 1 the growing ball's, overwritten on each
     * ratio animator update; draw never reads slots 2 and 3.
     */
    int []colors={foreColor,foreColor,foreColor,foreColor};

    float []scaleFloats={SCALE,SCALE,SCALE,SCALE};

    /**
     * Runs only while the list is empty, so the centres stay fixed by the width and height seen at
     * the first draw.
     */
    private void predictPosition(){
        if(!centerOf4Circles.isEmpty()){
            return ;
        }
        // Uses integer division: with radius 15 and spacing 21, lineSpacing/2 is 10, so a width of
        // 200 gives leftTopX = 100 - 25 = 75.
        float leftTopX=getWidth()/2-(primaryRadius+lineSpacing/2);
        float leftTopY=getBounds().height()/2-(primaryRadius+lineSpacing/2);

        for(int i=0;i<2;i++){
            // The second column sits one diameter plus the spacing further right, e.g. 75 + 30 +
            // 21 = 126, so the centres are 51 apart.
            float x=leftTopX+i*2*primaryRadius+i*lineSpacing;
            FloatPoint floatPoint=new FloatPoint(x,leftTopY);
            centerOf4Circles.add(floatPoint);
        }
        // The bottom row is added right to left so indices run clockwise: 0 top-left, 1 top-right,
        // 2 bottom-right, 3 bottom-left.
        for(int i=1;i>=0;i--){
            float x=leftTopX+i*2*primaryRadius+i*lineSpacing;
            float y=leftTopY+primaryRadius*2+lineSpacing;
            FloatPoint floatPoint=new FloatPoint(x,y);
            centerOf4Circles.add(floatPoint);
        }
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        predictPosition();
        int selectedIndex=(ballInAnimator+1)>3?0:ballInAnimator+1;
        // The loop calls next() four times, so it relies on predictPosition having filled all four
        // centres.
        final Iterator<FloatPoint> iterator = centerOf4Circles.iterator();
        for(int i=0;i<4;i++){
            // Saved and restored per ball so each translate and scale affects only that circle.
            canvas.save();
            final FloatPoint floatPoint=iterator.next();
            canvas.translate(floatPoint.getX(), floatPoint.getY());
            if(i==ballInAnimator){
                paint.setColor(colors[0]);
                canvas.scale(scaleFloats[0], scaleFloats[0]);
            }
            else if(i==selectedIndex){
                paint.setColor(colors[1]);
                canvas.scale(scaleFloats[1], scaleFloats[1]);
            }else {
                // Balls outside the current hop are drawn at plain radius in normalColor.
                paint.setColor(normalColor);
            }
            canvas.drawCircle(0, 0, primaryRadius, paint);
            canvas.restore();
        }
    }
    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        ValueAnimator scaleInAnim=ValueAnimator.ofFloat(1.5f,1.0f);
        scaleInAnim.setDuration(HOP_DURATION);
        scaleInAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleInAnim.setStartDelay(0);
        addUpdateListener(scaleInAnim, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                 scaleFloats[0]= (float) animation.getAnimatedValue();
                 postInvalidate();
            }
        });
        ValueAnimator scaleOutAnim=ValueAnimator.ofFloat(1.0f,1.5f);
        scaleOutAnim.setDuration(HOP_DURATION);
        scaleOutAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleOutAnim.setStartDelay(0);
        addUpdateListener(scaleOutAnim,new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleFloats[1]= (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        scaleInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {

            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            // Fires once per cycle and moves the shrinking role to the next ball, 3 wrapping to 0,
            // so the highlight steps clockwise.
            @Override
            public void onAnimationRepeat(Animator animator) {
                ballInAnimator++;
                if(ballInAnimator>3){
                    ballInAnimator=0;
                }
            }
        });

        int begainRed=Color.red(foreColor);
        int endRed=Color.red(normalColor);
        // Ratio of the two red channels, computed in double; e.g. red 200 over red 100 gives 2.0,
        // so the gray below goes from 100*2 = 200 down to 100.
        float ratio=(float) (1.0*begainRed/endRed);
       ValueAnimator ratioInAnimate=ValueAnimator.ofFloat(ratio,1.0f);
        ratioInAnimate.setDuration(HOP_DURATION);
        ratioInAnimate.setRepeatCount(ValueAnimator.INFINITE);
        ratioInAnimate.setStartDelay(0);
        addUpdateListener(ratioInAnimate,new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale= (float) animation.getAnimatedValue();
                int red= (int) (Color.red(normalColor)*scale);
                // Builds an opaque gray from the scaled red value, so only the red channels of
                // foreColor and normalColor shape the colour.
                colors[0]=Color.argb(255,red,red,red);
                postInvalidate();

            }
        });

        ValueAnimator ratioOutAnima=ValueAnimator.ofFloat(1.0f, ratio);
        ratioOutAnima.setDuration(HOP_DURATION);
        ratioOutAnima.setRepeatCount(ValueAnimator.INFINITE);
        ratioOutAnima.setStartDelay(0);
        addUpdateListener(ratioOutAnima, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale= (float) animation.getAnimatedValue();
                int red= (int) (Color.red(normalColor)*scale);
                colors[1]=Color.argb(255,red,red,red);
                postInvalidate();
            }
        });

        // All four share duration, zero delay and infinite repeats, so when started together they
        // stay in step with the index change made in scaleInAnim's repeat callback.
        animators.add(scaleOutAnim);
        animators.add(scaleInAnim);
        animators.add(ratioInAnimate);
        animators.add(ratioOutAnima);
        return  animators;
    }
    /**
     * Mutable x/y pair holding one circle centre.
     */
    class  FloatPoint{
        public FloatPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        float x;
        float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
