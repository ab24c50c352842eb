package com.example.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Bluetooth printer library (the printer is a device, not rebuilt here). It
 * switches the phone's Bluetooth adapter, "connects" to any valid device address while the
 * adapter is on, reports the state codes the app reads (3 connected, 2 connecting, 0 none) and
 * sends the app's handler MESSAGE_STATE_CHANGE (1) with arg1 6 connected, 5 failed, 4 lost.
 * What it is sent is kept, so a run or a test can read the printed ticket.
 */
public class BlueToothService {
	private static final int MESSAGE_STATE_CHANGE = 1;
	private static final int STATE_NONE = 0;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;

	private final Handler handler;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private int state = STATE_NONE;

	public BlueToothService(Context context, Handler handler) {
		this.handler = handler;
	}

	private BluetoothAdapter adapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	private void report(int code) {
		handler.obtainMessage(MESSAGE_STATE_CHANGE, code, -1).sendToTarget();
	}

	public boolean HasDevice() {
		return adapter() != null;
	}

	public boolean IsOpen() {
		return adapter() != null && adapter().isEnabled();
	}

	public void OpenDevice() {
		adapter().enable();
	}

	public void CloseDevice() {
		adapter().disable();
	}

	public int getState() {
		return state;
	}

	public void ConnectToDevice(String address) {
		state = STATE_CONNECTING;
		if (IsOpen() && BluetoothAdapter.checkBluetoothAddress(address)) {
			state = STATE_CONNECTED;
			report(6);
		} else {
			state = STATE_NONE;
			report(5);
		}
	}

	public void DisConnected() {
		if (state == STATE_CONNECTED) {
			report(4);
		}
		state = STATE_NONE;
	}

	public void stop() {
		state = STATE_NONE;
	}

	public void write(byte[] data) {
		received.write(data, 0, data.length);
	}

	public void PrintImage(Bitmap bitmap, int width) {
		byte[] mark = ("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]\n").getBytes(StandardCharsets.UTF_8);
		received.write(mark, 0, mark.length);
	}

	/** Everything the printer has been sent, as text. */
	public String getReceivedText() {
		return new String(received.toByteArray(), StandardCharsets.UTF_8);
	}
}
