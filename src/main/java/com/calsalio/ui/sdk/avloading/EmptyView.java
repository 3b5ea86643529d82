/*
 * A placeholder layout that stacks three centred panels (a loading animation with text, an
 * empty-data image with text, and an error image with text and a retry label) and shows one at a
 * time. The constructors read attributes, and initView fills any missing text or image with
 * defaults, builds the panels and starts the frame animation. The show methods switch which panel
 * is visible, hide or reveal the view passed to bindView, and start or stop the animation. Clicks
 * on the empty or error panel call a named method on a given object by reflection.
 */
package com.calsalio.ui.sdk.avloading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.ui.sdk.R;
import com.calsalio.ui.sdk.avloading.util.DensityUtil;

import java.lang.reflect.Method;

public class EmptyView extends RelativeLayout {
    private LinearLayout mErrView;
    private LinearLayout mEmptyView;
    private LinearLayout mLoadingView;
    private TextView errTextView;
    private TextView emptytextTextView;
    private TextView loadingTextView;
    /**
     * Panel texts; null until filled from attributes, then replaced by string resources in
     * initView when empty.
     */
    private String mErrText,mEmptyText,mLoadingText;

    /**
     * Frame animation of the loading image; its running state is what isLoading reports.
     */
    private AnimationDrawable mAnimationDrawable;

    /**
     * Content view that is hidden while any panel shows and revealed by showContent; may stay
     * null.
     */
    private View mBindView;

    private   Drawable mErrImg,mEmptyImg;
    private float mTextSize;
    private int mBackgroundColor;
    private int mTextColor;


    /**
     * Builds the panels with the same defaults the two-argument constructor uses when no
     * attributes are set.
     */
    public EmptyView(Context context) {
        super(context);
        // TextView.setTextSize takes sp, so the default of 42 px is converted to sp here.
        mTextSize = DensityUtil.px2sp(getContext(),42);
        mTextColor = getResources().getColor(R.color.textcolor_99);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView,0,0);
        mLoadingText = a.getString(R.styleable.EmptyView_loadingText);
        mEmptyText= a.getString(R.styleable.EmptyView_emptyText);
        mErrText= a.getString(R.styleable.EmptyView_errText);
        mEmptyImg = a.getDrawable(R.styleable.EmptyView_emptyImg);
        mErrImg= a.getDrawable(R.styleable.EmptyView_errImg);

        // getDimension returns pixels, with 42 as the default, and the result is converted to sp
        // for setTextSize.
        mTextSize = DensityUtil.px2sp(getContext(),a.getDimension(R.styleable.EmptyView_textSize,42));
        // The default 0 is a fully transparent colour, which is also the field's value when the
        // one-argument constructor runs.
        mBackgroundColor = a.getColor(R.styleable.EmptyView_backgroundColor, 0);
        mTextColor = a.getColor(R.styleable.EmptyView_textColor, getResources().getColor(R.color.textcolor_99));
        // Recycled only after every attribute has been copied into a field.
        a.recycle();
        initView();
    }

    private void initView(){

        if(mErrImg==null){
            mErrImg= ContextCompat.getDrawable(getContext(),R.mipmap.common_icon_err_img);
        }
        if(mEmptyImg==null){
            mEmptyImg= ContextCompat.getDrawable(getContext(),R.mipmap.common_icon_empty_img);
        }
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // resource string.
        if(TextUtils.isEmpty(mLoadingText)){
            mLoadingText = getContext().getString(R.string.cb_loading);
        }
        if(TextUtils.isEmpty(mErrText)){
            mErrText = getContext().getString(R.string.cb_network_err);
        }
        if(TextUtils.isEmpty(mEmptyText)){
            mEmptyText = getContext().getString(R.string.no_data);
        }

        setBackgroundColor(mBackgroundColor);

        mLoadingView =  new LinearLayout(getContext());
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER);
        ImageView loadingImg = new ImageView(getContext());
        loadingImg.setImageResource(R.drawable.icon_loading_animation);
        loadingImg.setPadding(0,0,0, DensityUtil.dip2px(getContext(),14));
        loadingImg.setBackgroundResource(0);
        loadingImg.setScaleType(ImageView.ScaleType.CENTER);
        mLoadingView.addView(loadingImg);
        //获取AnimationDrawable
        mAnimationDrawable = (AnimationDrawable)loadingImg.getDrawable();
        mAnimationDrawable.start();

        loadingTextView = new TextView(getContext());
        loadingTextView.setText(mLoadingText);
        loadingTextView.setTextColor(mTextColor);
        loadingTextView.setTextSize(mTextSize);
        loadingTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loadingTextParams.gravity = Gravity.CENTER;
        loadingTextParams.topMargin = DensityUtil.dip2px(getContext(),14);
        mLoadingView.addView(loadingTextView,loadingTextParams);

        // All three panels are centred in the same spot and overlap; only their visibility decides
        // which is seen, with loading visible at first.
        LayoutParams mLoadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLoadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, mLoadingParams);


        //空视图
        mEmptyView =  new LinearLayout(getContext());
        // INVISIBLE rather than GONE, so the panel keeps its layout while hidden.
        mEmptyView.setVisibility(INVISIBLE);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);

        ImageView emptyImg = new ImageView(getContext());
        emptyImg.setImageDrawable(mEmptyImg);
        mEmptyView.addView(emptyImg);


        emptytextTextView = new TextView(getContext());
        emptytextTextView.setText(mEmptyText);
        emptytextTextView.setTextColor(mTextColor);
        emptytextTextView.setGravity(Gravity.CENTER);
        emptytextTextView.setTextSize(mTextSize);
        mEmptyView.addView(emptytextTextView);
        // Read after addView, because the linear layout supplies default LinearLayout params only
        // when the child is added; before that the cast would find no params.
        final LinearLayout.LayoutParams empty_params= (LinearLayout.LayoutParams) emptytextTextView.getLayoutParams();
        empty_params.setMargins(0,DensityUtil.dip2px(getContext(),14),0,DensityUtil.dip2px(getContext(),14));
        emptytextTextView.setLayoutParams(empty_params);


        LayoutParams mEmptyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mEmptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mEmptyView, mEmptyParams);


        //失败视图
        mErrView =  new LinearLayout(getContext());
        mErrView.setVisibility(INVISIBLE);
        mErrView.setGravity(Gravity.CENTER);
        mErrView.setOrientation(LinearLayout.VERTICAL);

        ImageView errImg = new ImageView(getContext());
        errImg.setImageDrawable(mErrImg);
        mErrView.addView(errImg);


         errTextView = new TextView(getContext());
        errTextView.setText(mErrText);
        errTextView.setTextColor(mTextColor);
        errTextView.setTextSize(mTextSize);
        errTextView.setVisibility(VISIBLE);
        errTextView.setGravity(Gravity.CENTER);

        mErrView.addView(errTextView);
        final LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) errTextView.getLayoutParams();
        params.setMargins(0,DensityUtil.dip2px(getContext(),14),0,DensityUtil.dip2px(getContext(),14));
        errTextView.setLayoutParams(params);

        TextView mErrbtnView = new TextView(getContext());
        mErrbtnView.setText(getContext().getString(R.string.cb_reset));
        mErrbtnView.setGravity(Gravity.CENTER);
        mErrbtnView.setTextColor(Color.parseColor("#ff8077"));
        mErrbtnView.setTextSize(DensityUtil.px2sp(getContext(),48));
        mErrbtnView.setBackgroundResource(R.drawable.empty_err_btn_selector);
        // Fixed size of 236 by 43 dp for the retry label.
        LayoutParams mBtnParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        mBtnParams.width=DensityUtil.dip2px(getContext(),236);
        mBtnParams.height=DensityUtil.dip2px(getContext(),43);
        mErrView.addView(mErrbtnView,mBtnParams);


        LayoutParams mErrParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mErrParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mErrView, mErrParams);
    }





    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void bindView(View view){
        mBindView = view;
    }

    /**
     * Restarts the animation if showEmpty, showErr or showContent stopped it, then makes this view
     * and only the loading panel visible.
     */
    public  void showLoading(){
        start();
        if(mBindView!=null){
            mBindView.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);

        mLoadingView.setVisibility(VISIBLE);
        mEmptyView.setVisibility(INVISIBLE);
        mErrView.setVisibility(INVISIBLE);
    }

    /**
     * Null or empty input is ignored, so the previous text stays.
     */
    public   void setLoadingMsg(String loadingMsg){
        if(!TextUtils.isEmpty(loadingMsg)){
            loadingTextView.setText(loadingMsg);
        }
    }


    /**
     * Hides the whole placeholder but leaves the inner panels as they were, so a later call to a
     * show method sets them again.
     */
    public void showContent(){
        stop();
        this.setVisibility(GONE);
        if(mBindView!=null){
            mBindView.setVisibility(VISIBLE);
        }
    }
    public void showEmpty(){
        stop();
        if(mBindView!=null){
            mBindView.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);

        mEmptyView.setVisibility(VISIBLE);
        mErrView.setVisibility(INVISIBLE);
        mLoadingView.setVisibility(INVISIBLE);
    }

    public   void setEmptyMsg(String emptyMsg){
        if(!TextUtils.isEmpty(emptyMsg)){
            emptytextTextView.setText(emptyMsg);
        }
    }

    public void showErr(){
        stop();
        if(mBindView!=null){
            mBindView.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);

        mErrView.setVisibility(VISIBLE);
        mEmptyView.setVisibility(INVISIBLE);
        mLoadingView.setVisibility(INVISIBLE);
    }

    public   void setErrMsg(String errMsg){
        if(!TextUtils.isEmpty(errMsg)){
            errTextView.setVisibility(VISIBLE);
            errTextView.setText(errMsg);
        }
    }


    /**
     * 按钮点击
     * @param base 调用所在的类
     * @param method 调用所在类的对应事件方法 ，如click
     * @param parameters 调用方法的参数
     */
    public void buttonClick(final Object base, final String method, final Object... parameters){
        // The listener is on the whole error panel, so a click anywhere on it, not just the retry
        // label, runs the call. A later call replaces the listener.
        mErrView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parameter types come from the runtime classes of the arguments, so the target
                // must declare exactly those types. For example, calling with ("page", 2) looks
                // for (String, Integer), not (String, int). A null argument makes getClass throw
                // before the try block.
                Class<?>[] clazz = new Class<?>[parameters.length];
                for(int i=0;i<clazz.length;i++){
                    clazz[i] = parameters[i].getClass();
                }
                try {
                    // getDeclaredMethod searches only base's own class, not inherited methods;
                    // setAccessible lets a private method be invoked. Any lookup or invocation
                    // failure is printed and otherwise ignored.
                    Method m = base.getClass().getDeclaredMethod(method, clazz);
                    m.setAccessible(true);
                    m.invoke(base, parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 没有获取到服务器数据点击
     * @param base 调用所在的类
     * @param method 调用所在类的对应事件方法 ，如click
     * @param parameters 调用方法的参数
     */
    public void emptyClick(final Object base, final String method, final Object... parameters){
        // Same reflective call as buttonClick, attached to the empty panel.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Class<?>[] clazz = new Class<?>[parameters.length];
                for(int i=0;i<clazz.length;i++){
                    clazz[i] = parameters[i].getClass();
                }
                try {
                    Method m = base.getClass().getDeclaredMethod(method, clazz);
                    m.setAccessible(true);
                    m.invoke(base, parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Guarded so a call while the animation is already running leaves it alone.
     */
    private void start(){
        if(mAnimationDrawable!=null){
            if(!mAnimationDrawable.isRunning()){
                mAnimationDrawable.start();
            }
        }
    }

    private void stop(){
        if(mAnimationDrawable!=null){
            if(mAnimationDrawable.isRunning()){
                mAnimationDrawable.stop();
            }
        }
    }

    /**
     * Reflects the animation state, not which panel is visible; it is true from construction until
     * a show method other than showLoading stops it.
     */
    public boolean isLoading(){
        return (mAnimationDrawable!=null)&&mAnimationDrawable.isRunning();
    }




}
