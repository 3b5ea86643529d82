/*
 * A reusable title bar. The constructors read the isTint attribute, then init inflates one layout
 * and keeps references to its parts: a left icon with its click area and red dot, a title, a right
 * text button and two right icons. That layout is added as the bar's only child. When the theme
 * asks for a translucent status bar, the inner bar is padded down by the status-bar height.
 * Callers fill the bar through the setUp and set methods, and mIsTint decides whether icons are
 * recolored with the shared tint color as they are set.
 */
package com.calsalio.ui.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class CommonTopBar extends FrameLayout implements View.OnClickListener
{
    private ImageView mLeftImage;
    private View mLeftClick;
    private ImageView mRightImgOne;
    private ImageView mRightImgTwo;
    private TextView mTitleView;
    private boolean mIsAnimate = false;
    /**
     * Defaults to true, and the attribute constructors override it from isTint. It is checked only
     * when an icon is set, so changing it later does not recolor icons already shown.
     */
    private boolean mIsTint  = true;
    /**
     * Spacing between the right text's icon and its text, in dp; setUpTextOption converts it to
     * pixels using the screen density.
     */
    private static final int DEFAULT_DRAWABLE_PADDING = 5;// dp
    private TextView mRightText;
    /**
     * Inflated bar that holds every child view; padding and background color are applied to it
     * rather than to this frame.
     */
    private View mTopBar;
    private Context mContext;
    private View mRedDot;
    
    // mode
    public static final int NORMAL_MODE = 0;
    /**
     * Choosing this mode through setMode makes the left click area finish the hosting Activity.
     */
    public static final int NAVIGATION_MODE = 1;
    
    // 默认为普通模式
    private int mMode = 0;
    
    /**
     * Bars created in code skip attribute parsing, so mIsTint keeps its default of true.
     */
    public CommonTopBar(Context context)
    {
        super(context);
        mContext = context;
        init();
    }
    
    public CommonTopBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        //属性集代表了在xml文件中写入的所有属性值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarAttr);
        
        // A missing isTint attribute falls back to true. The array can be recycled before init
        // because init only needs the stored flag.
        mIsTint = mTypedArray.getBoolean(R.styleable.CommonTopBarAttr_isTint, true);
        mTypedArray.recycle();
        
        init();
    }
    
    public CommonTopBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        //属性集代表了在xml文件中写入的所有属性值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarAttr);
        
        mIsTint = mTypedArray.getBoolean(R.styleable.CommonTopBarAttr_isTint, true);
        mTypedArray.recycle();
        init();
    }
    
    private void init()
    {
        // Layout params supplied later by a parent replace these WRAP_CONTENT ones.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false, so the layout root gets params generated by this
        // frame. It is added explicitly at the end of init, after padding and tint have been
        // applied.
        mTopBar = mLayoutInflater.inflate(R.layout.common_topbar_layout, this, false);
        mRedDot = mTopBar.findViewById(R.id.red_dot);
        mLeftImage = (ImageView)mTopBar.findViewById(R.id.left_image);
        mLeftClick = mTopBar.findViewById(R.id.left_click);
        mTitleView = (TextView)mTopBar.findViewById(R.id.title);
        mRightText = (TextView)mTopBar.findViewById(R.id.right_text);
        mRightImgOne = (ImageView)mTopBar.findViewById(R.id.right_img_one);
        mRightImgTwo = (ImageView)mTopBar.findViewById(R.id.right_img_two);
        // The right text and both right icons start with this bar as their listener, until setUp
        // methods install other listeners.
        mRightText.setOnClickListener(this);
        mRightImgOne.setOnClickListener(this);
        mRightImgTwo.setOnClickListener(this);
        // The top padding becomes the status height plus the existing top padding, e.g. 63 + 10 =
        // 73 pixels. The right padding is set to 0, while left and bottom keep their values.
        if (getImmersionValue())
        {
            // 沉浸式状态栏时为状态栏留出空间
            mTopBar.setPadding(
                    mTopBar.getPaddingLeft(),
                    this.getStatusHeight(mContext) + mTopBar.getPaddingTop(),
                    0,
                    mTopBar.getPaddingBottom());
        }
        // Only the left icon and the first right icon are tinted here; the second right icon is
        // tinted when setUpImgOption assigns it.
        if(mIsTint){
            setImageViewColor(mLeftImage);
            setImageViewColor(mRightImgOne);
        }
        addView(mTopBar);
    }
    
    public void HideLeftImage()
    {
        // GONE removes the icon's space, not just its image.
        mLeftImage.setVisibility(View.GONE);
    }
    
    public void setLeftClick(OnClickListener leftListener)
    {
        // The listener goes on the separate click area, not on the icon, so the touch target
        // follows that view's bounds.
        mLeftClick.setOnClickListener(leftListener);
    }
    
    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection, then resolves
     * that id to pixels. The class is instantiated only to read the field. Any failure, such as a
     * missing class, field or resource, is printed, and the fallback of 20 is returned as a raw
     * pixel count that is not scaled by density.
     */
    private int getStatusHeight(Context context)
    {
        int statusHeight = 20;
        try
        {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusHeight;
    }
    
    /**
     * Reads windowTranslucentStatus from the current theme; the result is false when the theme
     * does not set it.
     */
    private boolean getImmersionValue()
    {
        boolean isImmersion = false;
        TypedArray array = mContext.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowTranslucentStatus});
        isImmersion = array.getBoolean(0, isImmersion);
        array.recycle();
        return isImmersion;
    }
    
    public void setTitle(String title)
    {
        // A null title is ignored and the previous text stays; an empty string clears the title.
        if (null != title)
        {
            mTitleView.setText(title);
        }
    }
    
    public void setTitle(int res)
    {
        mTitleView.setText(res);
    }
    
    public void setTitleColor(int color)
    {
        mTitleView.setTextColor(color);
    }
    
    public void setLeftRedDot(boolean isVisible) {
        // INVISIBLE rather than GONE, so hiding the dot never shifts the neighboring views.
        mRedDot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * Takes a color int, not a Drawable, and colors only the inflated bar; this frame's own
     * background is untouched.
     */
    public void setBackground(int color)
    {
        mTopBar.setBackgroundColor(color);
    }
    
    /**
     * 说明：设置标题栏模式
     */
    @Deprecated
    public void setMode(int mode)
    {
        // Switching away from NAVIGATION_MODE does not remove a finish listener that is already
        // installed.
        this.mMode = mode;
        setUpMode();
    }
    
    /**
     * 说明：设置模式
     */
    private void setUpMode()
    {
        if (mMode == NAVIGATION_MODE)
        {
            setUpNavigateMode();
        }
    }
    
    /**
     * 说明：设置导航模式 可以自定义导航按钮和点击事件
     */
    public void setUpNavigate(int res, OnClickListener onClickListener)
    {
        // res is resolved to a Drawable right away, so it must be a drawable resource id.
        setUpNavigate(mContext.getResources().getDrawable(res), onClickListener);
    }
    
    public void setUpNavigate(Drawable drawable, OnClickListener onClickListener)
    {
        // With a null drawable the current icon is kept, but the tint and the listener below are
        // still applied.
        if(drawable != null)
            mLeftImage.setImageDrawable(drawable);
        if(mIsTint)
            setImageViewColor(mLeftImage);
        mLeftClick.setOnClickListener(onClickListener);
    }
    
    /**
     * Shared by setUpNavigateMode. When the context is not an Activity instance, a click does
     * nothing.
     */
    private OnClickListener mLeftClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            
            if (mContext instanceof Activity)
            {
                ((Activity)mContext).finish();
            }
        }
    };
    
    /**
     * 说明：设置导航模式 导航按钮只能为返回键，点击事件为销毁Activity
     */
    public void setUpNavigateMode()
    {
        // Replaces whatever listener setLeftClick or setUpNavigate installed.
        mLeftClick.setOnClickListener(mLeftClickListener);
    }
    
    public void setUpTextOption(int res, String tag, OnClickListener onClickListener)
    {
        // The button is made visible even when res is -1 and tag is empty; it then shows whatever
        // the layout already had.
        mRightText.setVisibility(View.VISIBLE);
        // -1 means no icon, which is what the (String, listener) overload passes.
        if (res != -1)
        {
            Drawable drawable = this.getResources().getDrawable(res);
            // Bounds must be set by hand because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with the drawable's existing bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRightText.setCompoundDrawables(drawable, null, null, null);
            // 5 dp times density, truncated to an int: at density 1.5 the padding is 7 pixels.
            mRightText.setCompoundDrawablePadding(((int)(getResources().getDisplayMetrics().density * DEFAULT_DRAWABLE_PADDING)));
        }
        // A null or empty tag keeps the current text.
        if (!TextUtils.isEmpty(tag))
        {
            mRightText.setText(tag);
        }
        // A null listener keeps whatever listener the text already has.
        if (onClickListener != null)
        {
            mRightText.setOnClickListener(onClickListener);
        }
    }
    
    public void setUpTextOption(int res, String tag)
    {
        setUpTextOption(res, tag, null);
    }
    
    public void setUpTextOption(String tag, OnClickListener onClickListener)
    {
        setUpTextOption(-1, tag, onClickListener);
    }
    
    public void setUpImgOption(int res1)
    {
        // The tint is applied after the image is set, because setImageViewColor works on the
        // drawable the view currently holds.
        mRightImgOne.setVisibility(View.VISIBLE);
        mRightImgOne.setImageResource(res1);
        if(mIsTint)
            setImageViewColor(mRightImgOne);
    }
    
    public void setUpImgOption(int res1, OnClickListener onClickListener)
    {
        setUpImgOption(res1);
        mRightImgOne.setOnClickListener(onClickListener);
    }
    
    public void setUpImgOption(int res1, OnClickListener onClickListener1, int res2,
            OnClickListener onClickListener2)
    {
        // The second icon is filled first. The first icon is then set through the two-argument
        // overload, which also makes it visible and tints it, and the second icon gets its own
        // tint afterwards.
        mRightImgTwo.setVisibility(View.VISIBLE);
        mRightImgTwo.setImageResource(res2);
        mRightImgTwo.setOnClickListener(onClickListener2);
        setUpImgOption(res1, onClickListener1);
        if(mIsTint)
            setImageViewColor(mRightImgTwo);
    }
    
    @Override
    public void onClick(View v)
    {
    }

    /**
     * Recolors the drawable an ImageView holds with R.color.tint_color and puts the tinted wrapper
     * back. It returns without change when the view or its drawable is null. mutate gives the
     * drawable its own state, so the tint does not spread to other drawables loaded from the same
     * resource. DrawableCompat.wrap lets the tint list apply across platform versions.
     */
    public static void setImageViewColor(ImageView iv) {
        if (iv == null) return ;
        Drawable d = iv.getDrawable();
        if (d == null) return ;
        Drawable mutate = d.mutate();
        if(mutate == null) return ;
        Drawable temp = DrawableCompat.wrap(mutate);
        ColorStateList colorStateList = ColorStateList.valueOf(iv.getResources().getColor(R.color.tint_color));
        DrawableCompat.setTintList(temp, colorStateList);
        iv.setImageDrawable(temp);
    }

    /**
     * Affects only icons set afterwards; icons that are already tinted keep their color.
     */
    public void setIsTint(boolean isTint) {
        this.mIsTint = isTint;
    }
    /**
     * Gives callers direct access to the left icon view, for changes not covered by the setters.
     */
    public ImageView getLeftImage() {
        return mLeftImage;
    }
}
