/*
 * Lists the already paired Bluetooth devices and, after the search button is pressed, the newly
 * discovered unpaired ones; tapping a row returns that device's address to the calling activity.
 * Every device row is a "name\naddress" string, and the click listener splits on the newline to
 * recover the address. One broadcast receiver, registered for device-found and discovery-finished
 * in onCreate and unregistered in onDestroy, fills the second list as devices are found.
 */
package com.ixsarex.lottery.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.util.LogCatUtil;

import java.util.Set;

public class BlueToothDeviceListActivity extends Activity {
	/**
	 * 进行日志输出使用的 
	 */
    private static final String TAG = "DeviceList";  
    /**
     * 设备地址在Intent中的标识符
     */
    public static String device_address="address"; 
	/**
	 * 本地蓝牙适配器
	 */
	private BluetoothAdapter mBlueToothAdapter;
	/**
	 * 新建数组适配器
	 */
	private ArrayAdapter<String> mNewArrayAdapter;
	/**
	 * 配对数组适配器
	 */
	private ArrayAdapter<String> mPairedArrayAdapter;
    /**
     * 搜索设备模块
     */
	private TextView button_ser;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 去掉Actionbar
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
  		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/**
		 * 引入对应的布局 
		 */
		setContentView(R.layout.bluetooth_device_list);
		/**
		 * 设置设备取消搜索时的默认结果
		 */
		setResult(Activity.RESULT_CANCELED);
		button_ser = (TextView) findViewById(R.id.button_ser); 
	    // The button hides itself after starting discovery, so a search cannot be started twice
	    // from this screen.
	    button_ser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doDiscovery();
				// 隐藏按钮
				v.setVisibility(View.GONE);
			}
		}); 
        /**
         * 初始化配对数组适配器
         */
		mPairedArrayAdapter = new ArrayAdapter<String>(this,R.layout.bluetooth_device_list_item, R.id.bluetooth_text);
         /**
          * 初始化新建数组适配器
          */
		mNewArrayAdapter = new ArrayAdapter<String>(this,R.layout.bluetooth_device_list_item, R.id.bluetooth_text);
        //初始化配对设备列表
		ListView pairedListView = (ListView) findViewById(R.id.paired_device);
		pairedListView.setAdapter(mPairedArrayAdapter);
		pairedListView.setOnItemClickListener(mDeviceClickListener);
        //初始化新建设备列表
		ListView newListView = (ListView) findViewById(R.id.new_device);
		newListView.setAdapter(mNewArrayAdapter);
		newListView.setOnItemClickListener(mDeviceClickListener);
		/**
		 * 注册广播接受者,只接收找到设备
		 */
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// The same receiver gets both actions and tells them apart in onReceive.
		this.registerReceiver(mreceiver, filter);
		/**
		 * 注册广播接收者，在搜索完毕之后在进行接收
		 */
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(mreceiver, filter);
		mBlueToothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Each bonded device becomes one row. With none, a single text row without a newline is
		// added, which the click listener treats as no address.
		Set<BluetoothDevice> pairedDevice = mBlueToothAdapter.getBondedDevices();
		if(pairedDevice.size()>0){
			findViewById(R.id.title_paired_device).setVisibility(View.VISIBLE);
			for(BluetoothDevice device:pairedDevice){
				mPairedArrayAdapter.add(device.getName()+"\n"+device.getAddress());
			}
		}else{
			String noDevice = getResources().getText(R.string.bluetooth_device_non_paired).toString();
			mPairedArrayAdapter.add(noDevice);
		}
	}
	
	@Override
	protected void onDestroy() {
		if(mBlueToothAdapter!=null){
			mBlueToothAdapter.cancelDiscovery();
		}
		// Unregister broadcast listeners
		this.unregisterReceiver(mreceiver);
		super.onDestroy();
	}
	/**
	 * 设备项点击事件
	 */
    public OnItemClickListener mDeviceClickListener = new OnItemClickListener() {
        // Discovery is cancelled before reporting back so the search does not keep running once a
        // device is chosen. A row "Printer\n00:11:22:33:44:55" splits into two parts, and the
        // second becomes the address returned with RESULT_OK.
        public void onItemClick(AdapterView<?> av, View textview, int position, long id) {
            // 停止搜索
        	mBlueToothAdapter.cancelDiscovery();
        	String address = "";
        	String info = ((String) av.getItemAtPosition(position));
        	// A placeholder row has no newline: its empty address comes back as RESULT_CANCELED.
        	if(info!=null&&!info.equals("")&&info.contains("\n")){
        		String[] infos = info.split("\n");
        		if(infos!=null&&infos.length>1){
        			address = infos[1];
        		}
        	}
        	Log.e(TAG,"当前点击链接蓝牙地址:"+address);
        	// 返回的 Intent 中包含 设备MAC 地址
        	Intent intent = new Intent();
        	intent.putExtra(device_address, address);
        	// Set result and finish this Activity
        	setResult(address.equals("") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, intent);
        	Log.d(TAG,"Intent已经启动,传递参数为："+address+"");
        	finish();
       
        }
    };
    /**
     * 蓝牙接收广播
     */
	private final BroadcastReceiver mreceiver = new BroadcastReceiver() {
		@Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            	// 从Intent中获取  BluetoothDevice对象
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 判断蓝牙设备是否已经配对，没有配对的才进行操作
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                	mNewArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
                // 当设备完成搜索后
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            	setProgressBarIndeterminateVisibility(false);
				setTitle(R.string.bluetooth_device_search_end);
				//没有设备的时候的默认值
				if(mNewArrayAdapter.getCount()==0){
					String nonDevice = getResources().getText(R.string.bluetooth_device_non_found).toString();
					mNewArrayAdapter.add(nonDevice);
				}
            }
        }
    };
    /**
     * 开始蓝牙搜索
     */
    protected void doDiscovery() {
    	LogCatUtil.d(TAG, "doDiscovery", "doDiscovery");
    	/**
		 * 打开进度条
		 */
		setProgressBarIndeterminateVisibility(true);
		/**
		 * 修改标题内容为正在搜索
		 */
		setTitle(R.string.bluetooth_device_searching);
		/**
		 * 点亮显示正在搜索设备列表
		 */
		findViewById(R.id.title_new_device).setVisibility(View.VISIBLE);
		//如果是点击搜索设备按钮，先撤消以前对设备的搜索
		if (mBlueToothAdapter.isDiscovering()) {
			mBlueToothAdapter.cancelDiscovery();
		}
		// 开始搜索设备
		mBlueToothAdapter.startDiscovery();
    }
}
