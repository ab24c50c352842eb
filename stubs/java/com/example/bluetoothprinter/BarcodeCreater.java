/*
 * Renders text as a black-and-white QR bitmap through ZXing, null when encoding fails, and saves a
 * bitmap as a PNG under external storage.
 */
package com.example.bluetoothprinter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the printer library's QR helper (the printer library can't be had here): the two
 * members the app calls, handing the encoding on to ZXing.
 */
public class BarcodeCreater {

	public static Bitmap encode2dAsBitmap(String contents, int width, int height, int margin) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, margin);
			BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveBitmap2file(Bitmap bitmap, String fileName) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
