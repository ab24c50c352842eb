/*
 * Settings screen that shows the app version, checks for updates, switches the app language, and
 * turns a Bluetooth printer link on, off or toward a chosen device. While the activity is started,
 * a Timer thread polls the Bluetooth state every two seconds, packs it into a SettingBluetoothInfo
 * and posts it to the handler, which updates the check box and status text on the main thread. The
 * BlueToothUtil instance is stored in SessionCache, so a later instance of this screen reuses it
 * and points it at itself with setContext. A device address returned for REQUEST_CONNECT_DEVICE
 * comes back through onActivityResult and is connected.
 */
package com.ixsarex.lottery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.SettingBluetoothInfo;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.service.UpdateService;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends HeadActivity
{

    /**
     * Mirrors whether Bluetooth is on; a tap by the user opens or closes it through the listener
     * set in setListener.
     */
    private CheckBox checkBox;

    /** True while the status poll sets the box, so only the user's taps switch Bluetooth. */
    private boolean polling;

    private TextView version, changeLanguage;;

    private TextView update;

    private TextView btStatus, btSearch;

    /**
     * Starts as a new instance in initView but is replaced by the cached one when SessionCache
     * already holds one, so every handler here works on that shared instance.
     */
    private BlueToothUtil bluetooth;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Device address from the last successful REQUEST_CONNECT_DEVICE result, kept after connect is
     * called.
     */
    private String address = "";

    private UpdateService updateVersionService;

    /**
     * Rebuilt on every poll, so each posted message carries its own object rather than one that
     * the next poll rewrites.
     */
    private SettingBluetoothInfo info;

    /**
     * The what-code that ties timer messages to the single branch in handleMessage.
     */
    private int UPDATE_UI_CODE = 1001;

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity (the
     * main thread); messages sent from the Timer thread are therefore handled where views may be
     * touched.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI_CODE)
            {
                SettingBluetoothInfo info = (SettingBluetoothInfo) msg.obj;
                if (info != null)
                {
                    // setChecked calls the change listener synchronously, so raising the flag just
                    // around these calls is enough to keep them from opening or closing Bluetooth.
                    polling = true;
                    if (info.isBTOpen())
                    {
                        checkBox.setChecked(true);
                    }
                    else
                    {
                        checkBox.setChecked(false);
                    }
                    polling = false;

                    // Any status other than 3 or 2, including the -1 that updateBTStatus sets when
                    // there is no service, shows the lost-connection text.
                    if (info.getBtStatus() == 3)
                    {
                        btStatus.setText(getResources().getString(R.string.success_connect));
                    }
                    else if (info.getBtStatus() == 2)
                    {
                        btStatus.setText(getResources().getString(R.string.connecting));
                    }
                    else
                    {
                        btStatus.setText(getResources().getString(R.string.lose_connect));
                    }
                }
            }

        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
			requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏无标题，需写在setContentView之前
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    setContentView(R.layout.coodraw_setting);
        super.onCreate(savedInstanceState);
        getNavigation_title().setText(getResources().getString(R.string.setting));
        // initView runs before setListener because the listeners attach to the views and use the
        // BlueToothUtil that initView finds.
        initView();
        setListener();
    }

    private void initView()
    {
        version = (TextView) findViewById(R.id.text_vesion);
        update = (TextView) findViewById(R.id.update);
        changeLanguage = (TextView) findViewById(R.id.activity_setting_change_language);

        checkBox = (CheckBox) findViewById(R.id.check_box);
        btStatus = (TextView) findViewById(R.id.bluetooth_status);
        btSearch = (TextView) findViewById(R.id.search_textview);

        bluetooth = new BlueToothUtil(SettingActivity.this);

        // A cached instance left by an earlier screen wins over the new one, so polling reads the
        // state of the service already in use.
        BlueToothUtil bt = SessionCache.getInstance().getBluetooth();
        if (bt == null)
        {
            // Support is checked only for a newly made instance; an unsupported device gets a
            // toast but the screen stays open.
            if (!bluetooth.checkSupportBluetooth())
            {
                showToast(getResources().getString(R.string.activity_setting_not_support_bt));
            }
        }
        else
        {
            bluetooth = bt;
            bluetooth.setContext(this);
        }

    }

    /**
     * Polling starts on each start with a new Timer, as onStop cancels the last one.
     */
    protected void onStart()
    {
        super.onStart();
        timer = new Timer();
        timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                Log.e(TAG, "定时任务");
                updateBTStatus();
            }
        };
        // No delay and a 2000 ms period: the first poll runs at once, then every two seconds until
        // onStop cancels it.
        timer.schedule(timerTask, 0, 2000);
    }

    private void setListener()
    {
        // The version text is filled here, once, alongside the listeners.
        setVersionText();
        update.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                updateVesion();
            }
        } );

        changeLanguage.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // A stored "khmer" switches to "english" and any other non-empty value switches to
                // "khmer". With nothing stored, the language isKhmerLanguage reports is stored as
                // is, e.g. a device detected as Khmer stores "khmer".
                String language = SharedPreferenceUtil.getInstance().getSharePreferenceString(
                        SharedPreferenceConstant.LANGUAGE);

                if (language != null && !language.equals(""))
                {
                    if (language.equals("khmer"))
                    {
                        setLanguage("english");
                    }
                    else
                    {
                        setLanguage("khmer");
                    }
                }
                else
                {
                    if (isKhmerLanguage())
                    {
                        setLanguage("khmer");
                    }
                    else
                    {
                        setLanguage("english");
                    }
                }
                // Reached in every branch, after setLanguage has been called.
                restartApplication();
            }
        } );

        // setChecked calls from the handler also fire this listener; they only show the state, so
        // a poll during a switch-on that is still under way does not undo it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (polling)
                {
                    return;
                }
                // Failures from open or close are printed and swallowed; the box keeps the user's
                // state until the next poll, at most two seconds later, sets it from the real
                // state.
                try
                {
                    if (isChecked)
                    {
                        bluetooth.open();
                        Log.e(TAG, "open");
                    }
                    else
                    {
                        bluetooth.close();
                        Log.e(TAG, "close");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } );

        btSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Searching needs an instance, Bluetooth support and an open adapter; otherwise
                // the user is told to turn Bluetooth on and nothing is searched.
                if (bluetooth == null || !bluetooth.checkSupportBluetooth() || !bluetooth.check_open())
                {
                    PublicUtil.getInstance().showCustomToast(
                            SettingActivity.this,
                            getResources().getString(R.string.please_open),
                            Toast.LENGTH_LONG);
                    return;
                }
                bluetooth.search();
            }
        } );

        // Cached at the end of setup so the next initView picks up this same instance.
        SessionCache.getInstance().setBluetooth(bluetooth);

    }

    /**
     * Both are cancelled to stop polling. A cancelled Timer accepts no new tasks, so onStart makes
     * a new one.
     */
    protected void onStop()
    {
        super.onStop();
        timerTask.cancel();
        timer.cancel();
    }

    private void updateBTStatus()
    {
        // Runs on the Timer thread, so it only reads state and hands the result to the handler
        // instead of touching views.
        info = new SettingBluetoothInfo();

        // HasDevice, not checkSupportBluetooth: that one shows a toast, which this timer thread
        // can't.
        if (bluetooth == null || !bluetooth.mBTService.HasDevice() || !bluetooth.check_open())
        {
            info.setBTOpen(false);
        }
        else
        {
            info.setBTOpen(true);
        }
        // States other than 3 and 2, and the case with no service at all, are reduced to -1.
        if (bluetooth.mBTService != null)
        {
            // 3: connected, 2: connecting
            if (bluetooth.mBTService.getState() == 3)
            {
                info.setBtStatus(3);
            }
            else if (bluetooth.mBTService.getState() == 2)
            {
                info.setBtStatus(2);
            }
            else
            {
                info.setBtStatus(-1);
            }
        }
        else
        {
            info.setBtStatus(-1);
        }

        // obtain(handler) sets the message target, so sendToTarget queues it on the handler's
        // main-thread queue.
        Message message = Message.obtain(handler);
        message.what = UPDATE_UI_CODE;
        message.obj = info;
        message.sendToTarget();
    }

    private void setVersionText()
    {
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try
        {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            // versionName of this package; if the package lookup fails the field is left empty.
            version.setText(info.versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            version.setText("");
            e.printStackTrace();
        }
    }

    protected void updateVesion()
    {
        // Offline: the dialog's positive button opens the system wireless settings, and no update
        // check is made.
        if (!NetWorkUtil.isNetworkConnected(this))
        {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.network_erro_title)
                    .setMessage(R.string.network_erro_message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    } ).show();
        }
        else
        {
            // A new UpdateService is built on every tap with the update XML address before
            // checking.
            updateVersionService = new UpdateService(RequestUrlConst.getUpdateVersionXmlUrl(), this);
            updateVersionService.checkUpdate();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case BlueToothUtil.REQUEST_CONNECT_DEVICE:
                if (resultCode == RESULT_OK)
                {
                    // The address is read from the result extras under the device list screen's
                    // device_address key; a connect failure is only printed.
                    address = data.getExtras().getString(BlueToothDeviceListActivity.device_address);
                    try
                    {
                        bluetooth.connect(address);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            case BlueToothUtil.REQUEST_ENABLE_BLUETOOTH:
                // Refusing to turn Bluetooth on shows a toast and closes this screen.
                if (resultCode == RESULT_OK)
                {
                    // 用户允许开启蓝牙
                    System.out.println("蓝牙成功启动");
                }
                else
                {
                    // 用户拒绝开启蓝牙
                    Log.d("LANYA", "蓝牙启动失败");
                    PublicUtil.getInstance().showCustomToast(SettingActivity.this, "BlueTooth start fail", Toast.LENGTH_LONG);
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
