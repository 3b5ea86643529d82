/*
 * A search bar with two states in one inflated layout: a tappable placeholder, and an edit field
 * with delete and cancel controls. The search_type attribute picks the starting state and defaults
 * to the edit field. Tapping the placeholder switches to the edit state unless a caller listener
 * takes over. A text watcher shows the delete button only while there is text and passes each
 * change to an optional callback. Cancel clears the text unless a caller listener is set, and
 * always hides the keyboard.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 搜索框
 */

public class CommonSearchView extends FrameLayout implements View.OnClickListener {
    /**
     * Values for search_type and setSearchType: 0 shows the placeholder and 1 shows the edit
     * field.
     */
    public final int WITHNOEDITTEXT = 0;
    public final int WITHEDITTEXT = 1;

    private int mSearchType;
    private Context mContext;

    private InputMethodManager mInputMethodManager;

    private View mRootView;
    private View mContentWithNoEditText;
    private View mContentWithEditText;

    private EditText mEditText;
    private View mDeleteBtn;
    private TextView mCancelBtn;

    private View.OnClickListener mContentWithNoEditTextListener;
    private View.OnClickListener mCancelBtnListener;

    private CommonSearchViewCallBack commonSearchViewCallBack;

    public CommonSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    /**
     * Receives the whole current text after every edit, including the empty text left by delete or
     * cancel.
     */
    public interface CommonSearchViewCallBack {
        void onSearchViewTextChanged(CharSequence searchText);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
            mSearchType = a.getInt(R.styleable.SearchView_search_type, WITHEDITTEXT);
            a.recycle();
        } else {
            mSearchType = WITHEDITTEXT;
        }

        mContext = context;
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated against this view but not attached, so the root's layout params are resolved,
        // then added as the only child.
        mRootView = layoutInflater.inflate(R.layout.common_search_view,this,false);
        addView(mRootView);
        mContentWithNoEditText=mRootView.findViewById(R.id.search_content1);
        mContentWithEditText=mRootView.findViewById(R.id.search_content2);

        mEditText=mRootView.findViewById(R.id.search_edit);
        mDeleteBtn=mRootView.findViewById(R.id.search_delete);
        mCancelBtn=mRootView.findViewById(R.id.search_cancel);

        mDeleteBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mContentWithNoEditText.setOnClickListener(this);
        // Starts hidden because the field begins empty; the watcher below keeps it in step.
        mDeleteBtn.setVisibility(View.GONE);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing one letter makes the delete button visible, and deleting it
                // hides the button again.
                mDeleteBtn.setVisibility(s == null || s.length() <= 0 ? View.GONE : View.VISIBLE);
                if (commonSearchViewCallBack != null) {
                    commonSearchViewCallBack.onSearchViewTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setSearchType(mSearchType);
    }

    /**
     * Any value other than 0 or 1 is stored but leaves both containers as they were.
     */
    public void setSearchType(int type){
        mSearchType=type;
        if(type==WITHNOEDITTEXT){
            mContentWithEditText.setVisibility(GONE);
            mContentWithNoEditText.setVisibility(VISIBLE);
        }else if(type==WITHEDITTEXT){
            mContentWithEditText.setVisibility(VISIBLE);
            mContentWithNoEditText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mContentWithNoEditText) {
            if(mContentWithNoEditTextListener ==null){
                setSearchType(WITHEDITTEXT);
            }else{
                mContentWithNoEditTextListener.onClick(v);
            }
            return;
        }

        if(v==mDeleteBtn){
            // Clearing fires the text watcher, which hides this button and reports empty text to
            // the callback.
            mEditText.setText("");
            return;
        }

        if (v == mCancelBtn) {
            if(mCancelBtnListener ==null){
                mEditText.setText("");
            }else{
                mCancelBtnListener.onClick(v);
            }
            // Runs whether or not a cancel listener is set, so cancel always closes the keyboard.
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            return;
        }
    }

    public void setCancleText(String text){
        mCancelBtn.setText(text);
    }

    public void setCommonSearchViewCallBack(CommonSearchViewCallBack commonSearchViewCallBack) {
        this.commonSearchViewCallBack = commonSearchViewCallBack;
    }

    public void setCancelBtnListener(OnClickListener cancelBtnListener) {
        this.mCancelBtnListener = cancelBtnListener;
    }

    public void setContentWithNoEditTextListener(OnClickListener contentWithNoEditTextListener) {
        this.mContentWithNoEditTextListener = contentWithNoEditTextListener;
    }

    /**
     * Reads the field's text directly, whichever state is showing.
     */
    public String getEidttableText(){
        return mEditText.getEditableText().toString();
    }
}
