/*
 * Lets the user switch the app between three preset hosts and a custom address. Four check boxes
 * act as a single-choice group. Confirming validates the choice, stores it through AppDelegate,
 * reloads the host, finishes the screen and fires the static one-shot callbacks.
 */
package com.calsalio.basic.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.R;
import com.calsalio.basic.base.helper.INetWorkChangeCallback;
import com.calsalio.basic.base.helper.INetWorkChangeListener;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.utils.ACache;
import com.calsalio.basic.utils.ScreenUtils;

/**
 * 网络切换的界面
 */
public class NetWorkSwitchActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Indexes 0 to 3 stand for release, pre-release, test and custom; onConfirmClick switches on
	 * the same indexes.
	 */
	private CheckBox[] checkBoxs = new CheckBox[4];
	private TextView confirm;
	private EditText host_edit;
	private String customHost;
	private ACache appAcache = null;


	private String host =null;

	/**
	 * Static one-shot callbacks, fired only after a successful confirm and then set to null, so
	 * each assignment fires at most once.
	 */
	public static INetWorkChangeListener listener;

	public static INetWorkChangeCallback netWorkChangeCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.initStatusBarColorTransparent(this);
		setContentView(R.layout.activity_net_work_switch);
		initView();
        initData();
	}

	private void initView() {
		checkBoxs[0] = findViewById(R.id.host_id_1);
		checkBoxs[1] = findViewById(R.id.host_id_2);
		checkBoxs[2] = findViewById(R.id.host_id_3);
		checkBoxs[3] = findViewById(R.id.host_id_4);
		checkBoxs[0].setOnCheckedChangeListener(this);
		checkBoxs[1].setOnCheckedChangeListener(this);
		checkBoxs[2].setOnCheckedChangeListener(this);
		checkBoxs[3].setOnCheckedChangeListener(this);

		host_edit = findViewById(R.id.host_edit_id);
		confirm = findViewById(R.id.host_dialog_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onConfirmClick();
			}
		});
	}

	private void initData() {
		checkBoxs[0].setText("正式环境："+AppGlobalHost.RELEASE_HOST);
		checkBoxs[1].setText("预发布环境："+AppGlobalHost.PRE_HOST);
		// The fourth box gets no text here; its label comes from the layout.
		checkBoxs[2].setText("测试环境："+AppGlobalHost.TEST_HOST);

		checkBoxs[0].setChecked(AppDelegate.isReleaseHost());
		checkBoxs[1].setChecked(AppDelegate.isPreHost());
		checkBoxs[2].setChecked(AppDelegate.isTestHost());

		host = getIntent().getStringExtra("host");

		if (appAcache == null) appAcache = ACache.get(this);
		// A non-empty cached custom_host overrides the intent's host extra because it is written
		// to the field last.
		if(!TextUtils.isEmpty(host)){
			host_edit.setText(host);
		}
		customHost = appAcache.getAsString("custom_host");
		if(!TextUtils.isEmpty(customHost)){
			host_edit.setText(customHost);
		}
	}

	private void onConfirmClick() {
		int index = whoChecked();
		// -1 means no box is checked, for instance after the user unchecks the selected one.
		if (index == -1) {
			tips("请选择！");
		}else{
			String host_Str =host_edit.getText().toString();
			// Only the custom address is validated: an empty string, or text that Patterns.WEB_URL
			// does not match, shows a tip and keeps the screen open.
			if(index==3){
				if(TextUtils.isEmpty(host_Str)){
					tips("请输入正确地址");
					return;
				}
				boolean isValid = Patterns.WEB_URL.matcher(host_Str).matches();
				if(!isValid){
					tips("请输入正确地址");
					return;
				}
			}
			switch (index){
				case 0:
					AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
					AppDelegate.savaHostType("release");
					break;
				case 1:
					AppDelegate.setHost(AppGlobalHost.PRE_HOST);
					AppDelegate.savaHostType("pre");
					break;
				case 2:
					AppDelegate.setHost(AppGlobalHost.TEST_HOST);
					AppDelegate.savaHostType("test");
					break;
				// The custom choice is saved as its own type, so loadHost below keeps the address.
				case 3:
					appAcache.put("custom_host", host_Str);//保存自定义的地址
					AppDelegate.setHost(host_Str);
					AppDelegate.savaHostType("custom");
					break;
			}
			AppDelegate.loadHost(this);
			// Runs only when RetrofitManager already holds a builder; it points that builder at
			// the host AppGlobalHost now reports.
			if(RetrofitManager.getBuilder()!=null)
				RetrofitManager.getBuilder().baseUrl(AppGlobalHost.getHost()).build();
			// finish only schedules the close, so the callbacks below still run in this call.
			finish();

			if(listener != null){
				listener.sucess();
				listener = null;
			}
			if (netWorkChangeCallback != null) {
				netWorkChangeCallback.sucess(index);
				netWorkChangeCallback = null;
			}
		}
	}

	private void tips(String content) {
		Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			for (int i = 0; i < checkBoxs.length; i++) {
				// Boxes are matched by label text, and checking one unchecks each of the others;
				// those unchecks call back here with isChecked false, which this method ignores.
				if (checkBoxs[i].getText().toString().equals(buttonView.getText().toString())) {
					checkBoxs[i].setChecked(true);
				} else {
					checkBoxs[i].setChecked(false);
				}
			}
		}
	}

	private int whoChecked() {
		// Returns the first checked index, or -1 when none is checked.
		for (int i = 0; i < checkBoxs.length; i++) {
			if (checkBoxs[i].isChecked()) {
				return i;
			}
		}
		return -1;
	}

}
