/*
 * Update check: checkUpdate starts a background thread that GETs the version XML, turns its
 * element texts into a tag to text map, and compares the version entry with the installed code
 * from PublicUtil. When the server's code is higher, showUpdateDialog posts to the main-thread
 * handler, which shows a yes/no dialog and on yes opens the url entry with ACTION_VIEW. A non-OK
 * HTTP code, bad XML or a missing or non-numeric version all end the thread without a dialog.
 */
package com.ixsarex.lottery.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.PublicUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * 版本更新: reads version.xml (&lt;update&gt;&lt;version&gt;code&lt;/version&gt;&lt;name&gt;name&lt;/name&gt;
 * &lt;url&gt;download address&lt;/url&gt;&lt;/update&gt;) on a thread of its own, and when its version code
 * is above the installed one asks on the main thread whether to open the download address.
 * It never blocks or throws into its caller.
 */
public class UpdateService {
	private static final String TAG = "UpdateService";
	private final String versionXmlUrl;
	private final Context context;
	/**
	 * Bound to the main looper so the dialog is built on the UI thread while checkUpdate's work
	 * runs on its own thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpdateService(String versionXmlUrl, Context context) {
		this.versionXmlUrl = versionXmlUrl;
		this.context = context;
	}

	public void checkUpdate() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					CommonResult result = ExcuteHttpRequestUtil.getInstance().executeRequestGet(versionXmlUrl, new HashMap<String, String>());
					// resultMsg is only set on HTTP 200, so any other code stops here before
					// parsing.
					if (result.getResultCode() != ExcuteHttpRequestUtil.RESULT_CODE_OK) {
						return;
					}
					HashMap<String, String> versionInfo = parseVersionXml(result.getResultMsg());
					// A missing version tag makes get return null and trim throw; like a
					// non-numeric value it lands in the catch below and no dialog appears.
					int serverVersion = Integer.parseInt(versionInfo.get("version").trim());
					// Strictly greater: a server code equal to the installed one, e.g. 12 and 12,
					// shows nothing.
					if (serverVersion > PublicUtil.getInstance().getVersionCode(context)) {
						showUpdateDialog(versionInfo.get("name"), versionInfo.get("url"));
					}
				} catch (Exception e) {
					Log.d(TAG, "checkUpdate: " + e.getMessage());
				}
			}
		}).start();
	}

	private HashMap<String, String> parseVersionXml(String xml) throws Exception {
		HashMap<String, String> versionInfo = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		String tag = null;
		// tag holds the last opened element until its END_TAG, so the text of
		// <version>12</version> is stored as version to "12"; text after a closing tag is dropped
		// because tag is reset there, and a repeated tag keeps its last text.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				tag = parser.getName();
			} else if (event == XmlPullParser.TEXT && tag != null) {
				versionInfo.put(tag, parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				tag = null;
			}
		}
		return versionInfo;
	}

	private void showUpdateDialog(final String versionName, final String downloadUrl) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A screen that was finished, or destroyed (as MainActivity is when it recreates itself at the
				// first start), can't hold a dialog; isDestroyed exists from API 17.
				if (context instanceof Activity && (((Activity) context).isFinishing()
						|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
					return;
				}
				// String.valueOf turns a missing name into "null" rather than failing the replace.
				String message = context.getString(R.string.update_new_version).replace("[version]", String.valueOf(versionName));
				new AlertDialog.Builder(context)
						.setTitle(R.string.IMFORMATION)
						.setMessage(message)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
							}
						})
						.setNegativeButton(R.string.no, null)
						.show();
			}
		});
	}
}
