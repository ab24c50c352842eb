/*
 * Wraps a BlueToothService printer link for an Android screen. The constructor builds a Handler
 * that turns connection-state messages into toasts and hands it to the service. open, search and
 * connect set the link up. printString, creatQRCode and printImage only send output while the
 * service reports state 3 (connected), and otherwise show a "check connection" toast. creatQRCode
 * stores its bitmap in a field that printImage later prints, so a QR code must be created before
 * it can be printed.
 */
package com.ixsarex.lottery.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.bluetoothprinter.BarcodeCreater;
import com.example.bluetoothprinter.BlueToothService;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.BlueToothDeviceListActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BlueToothUtil {

	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	// request code for picking a device to connect
	public static final int REQUEST_CONNECT_DEVICE = 6;
	// request code for enabling bluetooth
	public static final int REQUEST_ENABLE_BLUETOOTH = 7;
	static final String TAG = "\u84dd\u7259\u6253\u5370";

	/**
	 * Last QR bitmap built by creatQRCode; printImage prints nothing while it is still null.
	 */
	private Bitmap bitMap = null;

	public BlueToothService mBTService = null;
	public Handler mhandler;// receives the printer state messages

	Context context;
	String address;
	Thread text_update;
	/**
	 * Holds each printed string's UTF-8 bytes; printString only cycles through slots 0 to 9,
	 * chosen by sendBufIndex % 10.
	 */
	byte[][] sendBufTemp = new byte[100][];
	int sendBufIndex = 0;

	/**
	 * init must run before the service is built, because the service is given mhandler and would
	 * otherwise receive null.
	 */
	public BlueToothUtil(Context context) {
		this.context = context;
		init();
		mBTService = new BlueToothService(context, this.mhandler);
	}

	@SuppressLint("HandlerLeak")
	private void init() {
		// The no-argument Handler binds to the constructing thread's Looper, so the constructor
		// must run on a thread that has one. Only MESSAGE_STATE_CHANGE is acted on, keyed by the
		// arg1 codes 6, 5 and 4; other messages and codes are ignored.
		mhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MESSAGE_STATE_CHANGE:
					switch (msg.arg1) {
					case 6: // connected successfully
						// Toasts read the context field at message time, so after setContext they
						// use the new context.
						PublicUtil.getInstance()
								.showCustomToast(
										context,
										context.getResources()
												.getString(
														R.string.bluetooth_device_success_connect),
										Toast.LENGTH_LONG);
						break;
					case 5: // connection failed
						PublicUtil.getInstance()
								.showCustomToast(
										context,
										context.getResources()
												.getString(
														R.string.bluetooth_device_failed_connect),
										Toast.LENGTH_LONG);
						break;
					case 4: // connection lost
						PublicUtil
								.getInstance()
								.showCustomToast(
										context,
										context.getResources()
												.getString(
														R.string.bluetooth_device_lose_connect),
										Toast.LENGTH_LONG);
						break;
					}
				}
			}
		};
	}

	/**
	 * checkSupportBluetooth : check if device supports bluetooth, if not,
	 * return false
	 * 
	 * @return
	 */
	public boolean checkSupportBluetooth() {
		// HasDevice false means no adapter, so the user is told and every later call would be
		// pointless.
		if (!mBTService.HasDevice()) {
			PublicUtil.getInstance()
					.showCustomToast(
							context,
							context.getResources().getString(
									R.string.bluetooth_device_not_support_bluetooth),
							Toast.LENGTH_LONG);
			return false;
		} else {
			return true;
		}
	}

	public boolean check_open() {
		return mBTService.IsOpen();
	}

	public void open() {
		if (!mBTService.IsOpen()) {
			mBTService.OpenDevice();
		}
	}

	public void close() {
		// state 3: connected
		if (mBTService.getState() == 3) {
			mBTService.DisConnected();
		}
		mBTService.CloseDevice();
	}

	public void search() {
		// The chosen device comes back through the Activity's onActivityResult with
		// REQUEST_CONNECT_DEVICE, and the caller must pass that address to connect. The cast
		// throws ClassCastException if context is not an Activity.
		Intent searchIntent = new Intent(context,
				BlueToothDeviceListActivity.class);
		((Activity) context).startActivityForResult(searchIntent,
				REQUEST_CONNECT_DEVICE);
		Log.d(TAG, "\u6d88\u606f\u6210\u529f\u56de\u4f20");
	}

	public void connect(String address) {
		// Drops any existing link before starting the new one, so only one device is targeted.
		mBTService.DisConnected();
		mBTService.ConnectToDevice(address);
		System.out.println("\u6b63\u5728\u8fde\u63a5");
	}

	/**
	 * Synchronized so concurrent calls neither interleave their chunks nor race on sendBufIndex.
	 */
	public synchronized void printString(String string) {
		if (mBTService.getState() != 3) {
			PublicUtil.getInstance().showCustomToast(
					context,
					context.getResources().getString(
							R.string.bluetooth_device_check_connect),
					Toast.LENGTH_LONG);
		} else {
			sendBufIndex++;
			// The first call gives index 1, the tenth gives 0, and the eleventh reuses slot 1.
			int index = sendBufIndex % 10;
			Log.d("printer:", String.valueOf(index));
			try {
				sendBufTemp[index] = string.getBytes("UTF-8");
				int times = 0;
				int sendStart = 0;
				// send in chunks of 255 bytes
				while (true) {
					// Example with 600 bytes: bytes 0–254 are sent, then 255–509; 90 bytes remain
					// (at most 255), so they go as the final piece. An empty string sends one
					// empty array.
					if ((sendBufTemp[index].length - times * 255) <= 255) {
						byte[] sendBuf2 = new byte[sendBufTemp[index].length
								- times * 255];
						System.arraycopy(sendBufTemp[index], sendStart,
								sendBuf2, 0, sendBufTemp[index].length
										- times * 255);
						mBTService.write(sendBuf2);
						break;
					}
					byte[] sendBuf = new byte[255];
					System.arraycopy(sendBufTemp[index], sendStart,
							sendBuf, 0, 255);
					mBTService.write(sendBuf);
					times++;
					sendStart = times * 255;
					try {
						// Each full chunk blocks the caller for 2.5 s while still holding this
						// object's lock, so a 600-byte string takes about 5 s.
						Thread.sleep(2500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public void creatQRCode(String qrcode) {
		if (mBTService.getState() != 3) {
			PublicUtil.getInstance().showCustomToast(
					context,
					context.getResources().getString(
							R.string.bluetooth_device_check_connect),
					Toast.LENGTH_LONG);
		} else {
			// An empty string builds nothing and leaves any earlier bitMap to be printed.
			if (qrcode.length() > 0) {
				try {
					// Round-trips the text through UTF-8 bytes decoded with the default charset;
					// if encoding fails, the original text is kept.
					qrcode = new String(qrcode.getBytes("utf8"));
				} catch (UnsupportedEncodingException e) {
					Log.e(TAG, qrcode + "\u8f6c\u6362\u5931\u8d25");
				}

				bitMap = BarcodeCreater.encode2dAsBitmap(qrcode, 200, 200, 2);
				// The file name is the yyyyMMddHHmmss timestamp plus .png, so two saves in the
				// same second share a name.
				String tmname = getCurrentTime();
				try {
					BarcodeCreater.saveBitmap2file(bitMap, tmname + ".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}

	public void printImage() {
		if (mBTService.getState() != 3) {
			PublicUtil.getInstance().showCustomToast(
					context,
					context.getResources().getString(
							R.string.bluetooth_device_check_connect),
					Toast.LENGTH_LONG);
		} else {
			if (bitMap != null) {
				// The 200×200 QR bitmap is rescaled through resizeImage before printing.
				Bitmap bitmap = resizeImage(bitMap, 200, 200);
				mBTService.PrintImage(bitmap, 500);
			}
		}
	}

	/**
	 * Output height follows the aspect ratio, not h: a 400×300 bitmap with w = 200 scales by 0.5
	 * to 200×150.
	 */
	public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = w;

		// scales both axes by the width ratio
		float scaleWidth = ((float) newWidth) / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		// Only this class's toasts switch to the new context; mBTService keeps the context it was
		// constructed with.
		this.context = context;
	}

}
