/*
 * Base activity that its subclasses extend to share a navigation bar, login state and language
 * handling. On resume it fetches the session on a background thread and posts the result as
 * message 1 to a Handler that runs on the UI thread. handleAuthResult then either shows the
 * logged-in state or retries auto-login from the last stored credentials, at most twice, before
 * opening the login screen. Activities are registered by class name in SessionCache's context map,
 * so toMainActivity can finish all of them except MainActivity. The tab number kept in
 * SessionCache decides which button is highlighted, and the language comes from a stored
 * preference or the system locale.
 */
package com.ixsarex.lottery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.ClientUserInfo;
import com.ixsarex.lottery.bean.LoginInfo;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.DESCoderUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HeadActivity extends Activity {
	/**
	 * Counts finished auto-login attempts; it is static so every subclass instance shares it, and
	 * onResume resets it to 0 before each new session check.
	 */
	private static int loginTime = 0;
	String TAG = "HeadActivity：";
	private ImageButton navigation_home;
	private ImageButton navigation_announcement;
	private ImageButton redPackets;
	private ImageButton navigation_orders;
	private ImageButton navigation_setting;
	private ImageButton navigationLogin;
	private ImageButton navigationLogout;
	private TextView navigation_title;
	private String username;
	private String cootelPhone;
	private String subscriberUid;
	private Dialog loadingDialog;//loding进度条
	private boolean isResume = false;
	/**
	 * Written by the session thread in getSession and by handleAuthResult on the UI thread.
	 */
	public ClientUserInfo userInfo = null;
	SQLOperateImpl sqlOperateImpl = new SQLOperateImpl(this);
	/**
	 * Used only by autoLogin to decrypt the password stored in the last login record.
	 */
	DESCoderUtil desCoderUtil = new DESCoderUtil("DES_KEY_PLACEHOLDER");
	/**
	 * 用于记录简化的电话号码
	 */
	protected String simpleCootelPhone="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// initLayout looks its views up with findViewById, so a subclass must set a layout
		// containing these ids before calling this onCreate; otherwise the buttons are null and
		// setCurrentSelect throws.
		super.onCreate(savedInstanceState);
		initLayout();
		setOnListener();
		isResume = false;
		changeLanguageBySystem();
	}

	@Override
	protected void onResume() {
		// Set before getSession so the session thread sees that the request came from a resume.
		isResume = true;
		loginTime = 0;
		getSession();
		super.onResume();

	}
	
	protected void onRestart() {
		// Clears the language-change flag so the next changeLanguageBySystem does not recreate the
		// activity again.
		SessionCache.getInstance().setChangeLanguage(false);
		super.onRestart();
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		changeLanguageBySystem();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onStop() {
		SessionCache.getInstance().setChangeLanguage(false);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 移除栈中已销毁Activity的引用
		Map<String, Context> map = SessionCache.getInstance().getContextCache();
		// Removes the entry only if it still points to this instance, because a newer instance of
		// the same class may already have replaced it under the same key.
		if (map.get(this.getClass().getName()) == this) {
			map.remove(this.getClass().getName());
		}
		super.onDestroy();
	}
	
	private void initLayout() {
		Log.d(TAG, "开始初始化UI");
		navigation_home = (ImageButton) findViewById(R.id.navigation_home);
		navigation_announcement = (ImageButton) findViewById(R.id.navigation_announcement);
		redPackets = (ImageButton) findViewById(R.id.navigation_red_packets);
		navigation_orders = (ImageButton) findViewById(R.id.navigation_orders);
		navigation_setting = (ImageButton) findViewById(R.id.navigation_setting);
		navigationLogin = (ImageButton) findViewById(R.id.navigation_login);
		navigationLogout = (ImageButton) findViewById(R.id.navigation_logout);
		navigation_title = (TextView) findViewById(R.id.title);
		// Highlights the button for the tab stored in SessionCache; the number mapping is in
		// setCurrentSelect.
		setCurrentSelect(SessionCache.getInstance().getCurrentTab());

	}

	private void setOnListener() {

		navigation_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MainActivity stays open, since it is the one screen toMainActivity keeps.
				if (!(HeadActivity.this instanceof MainActivity)) {
					HeadActivity.this.finish();
					toMainActivity();
				}
			}
		});

		navigationLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each handler below is skipped when PublicUtil reports a repeated fast click,
				// which stops double launches.
				if (!PublicUtil.getInstance().isFastClick()) {
					Intent intent = new Intent(HeadActivity.this,LoginActivity.class);
					startActivity(intent); 
					if (!(HeadActivity.this instanceof MainActivity)) {
						// Unlike the other buttons, this activity is not finished directly here;
						// it closes only if it is registered in the context map that
						// toMainActivity clears.
						toMainActivity();
					}
				}

			}
		});

		navigationLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!PublicUtil.getInstance().isFastClick()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(HeadActivity.this);
					builder.setMessage(getResources().getString(R.string.log_out_information));
					builder.setTitle(getResources().getString(R.string.IMFORMATION));
					builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// 清除登录状态
									CooDrawServiceFactory.getLoginOptService().logout();
									SharedPreferenceUtil.getInstance().savePreference("is_logged", false);
									SessionCache.getInstance().setSubsID("");
									SessionCache.getInstance().setUserPhone("");
									SessionCache.getInstance().setSimplePhone("");
									//更新自动登陆的状态
									LoginInfo loginInfo = sqlOperateImpl.find_Last_Login_Info();
									// Rewrites the last login record with the same credentials but
									// autoLogin set to 0, so autoLogin, which needs auto_login ==
									// 1, will not sign the user back in.
									LoginInfo updateLoginInfo = new LoginInfo();

									updateLoginInfo.setCountryCode(loginInfo.getCountryCode());

									updateLoginInfo.setUser(loginInfo.getUser());
									updateLoginInfo.setPassWord(loginInfo.getPassWord());
									updateLoginInfo.setLoginType(loginInfo.getLoginType());
									updateLoginInfo.setAutoLogin(0);//关闭自动登陆
									try {
										sqlOperateImpl.add_To_LoginInFo(updateLoginInfo);
									} catch (Exception e) {
										e.printStackTrace();
									}
									// MainActivity only switches its buttons and title back to the
									// logged-out state; any other activity closes and returns to
									// MainActivity.
									if (HeadActivity.this instanceof MainActivity) {
										navigationLogin.setVisibility(View.VISIBLE);
										navigationLogout.setVisibility(View.GONE);
										navigation_title.setText(getResources().getString(R.string.buy));
									} else {
										HeadActivity.this.finish();
										toMainActivity();
									}

								}
							});

					builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					builder.create().show();
				}
			}
		});

		navigation_announcement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isLogged = SharedPreferenceUtil.getInstance().getSharePreferenceBoolean("is_logged");
				// Announcements require a login; without one the login button's click handler runs
				// instead.
				if (!isLogged) {
					navigationLogin.performClick();
				} else {
					if (!PublicUtil.getInstance().isFastClick()) {
						Intent intent = new Intent(HeadActivity.this,AnnouncementActivity.class);
						startActivity(intent);
						if (!(HeadActivity.this instanceof MainActivity)) {
							HeadActivity.this.finish();
							toMainActivity();
						}
						// Set after toMainActivity, which resets the tab to 1, so this tab number
						// is the one that stays stored.
						SessionCache.getInstance().setCurrentTab(2);//现在的tag页
					}
				}

			}
		});
		redPackets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!PublicUtil.getInstance().isFastClick()) {
					Intent intent = new Intent(HeadActivity.this,RedPacketsActivity.class);
					startActivity(intent);
					if (!(HeadActivity.this instanceof MainActivity)) {
						HeadActivity.this.finish();
						toMainActivity();
					}
					// Tab 3 marks red packets; like the other tabs it is written after
					// toMainActivity so it overrides the reset to 1.
					SessionCache.getInstance().setCurrentTab(3); 
				}
			}
		});
		// 订单跳转动作
		navigation_orders.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!PublicUtil.getInstance().isFastClick()) {
					Intent intent = new Intent(HeadActivity.this,AgentOrderActivity.class);
					startActivity(intent); 
					if (!(HeadActivity.this instanceof MainActivity)) {
						HeadActivity.this.finish();
						toMainActivity();
					}
					SessionCache.getInstance().setCurrentTab(4);
				}
			}
		});

		// 设置跳转动作
		navigation_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!PublicUtil.getInstance().isFastClick()) {
					Intent intent = new Intent(HeadActivity.this,SettingActivity.class); 
					startActivity(intent);
					if (!(HeadActivity.this instanceof MainActivity)) {
						HeadActivity.this.finish();
						toMainActivity();
					}
					SessionCache.getInstance().setCurrentTab(5); 
				}
			}
		});

	}

	/**
	 * 退出登录：清空缓存中的蓝牙信息
	 */
	public void logOut() {

		// 删除保存在缓存中的信息
		SessionCache.getInstance().setBluetooth(null);
		SessionCache.getInstance().setScanBluetoothStateThread(null);

	}
	
	
	
	
	 /**
	  * 获取SESSION信息
	  */
	 protected void getSession() {

	 
	/**判断当前网络是否连接，已连接时才去获取session******************/
	boolean isConnected=NetWorkUtil.isNetworkConnected(this);
	 // With no connection nothing is fetched and the activity is not registered in the context
	 // map.
	 if (isConnected) {
	  Thread thread = new Thread(new Runnable() {
		//子线程去获取session
	   @Override
	   public void run() {
	    try {
	     // Runs off the UI thread; the result, possibly null, goes to the handler as message 1 so
	     // handleAuthResult can touch views on the UI thread.
	     userInfo = CooDrawServiceFactory.getLoginOptService().getSessionInfo();//登陆session中获取信息
	     Log.d(TAG, "获取用户Session成功"+userInfo);
	     if (isResume) {
	      Log.d(TAG, "Resume请求");
	      Message msg = Message.obtain(handler, 1);
		  msg.obj =userInfo;
		  msg.sendToTarget();//发送返回的消息
	     } else {
	      Log.d(TAG, "OnCreat请求");
	      Message message = Message.obtain(handler, 1);
	      message.obj = userInfo;
	      message.sendToTarget();
	     }
	    } catch (Exception e) {
	     e.printStackTrace(); 
	    }
	   }
	  });
	  thread.start();
	  // 添加栈中Activity的引用
	  Map<String, Context> map = SessionCache.getInstance().getContextCache();
	  // Registers this activity by class name so toMainActivity and finishActivity can find and
	  // finish it later; a second instance of the same class replaces the first.
	  map.put(this.getClass().getName(), this);
	 } 
	 }
	
	public String getUsername() {
		// Returns an empty string instead of null, so callers can concatenate or compare without a
		// null check.
		return username != null ? username : "";
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getCootelPhone() {
		return cootelPhone != null ? cootelPhone : "";
	}
	
	public void setCootelPhone(String cootelPhone) {
		this.cootelPhone = cootelPhone;
	}
	
	public String getSubscriberUid() {
		return subscriberUid != null ? subscriberUid : "";
	}
	
	public void setSubscriberUid(String subscriberUid) {
		this.subscriberUid = subscriberUid;
	}

	public TextView getNavigation_title() {
		return navigation_title;
	}

	public void setNavigation_title(TextView navigation_title) {
		this.navigation_title = navigation_title;
	}

	public ClientUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ClientUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void settingNetwork() {
		new AlertDialog.Builder(this)
		.setTitle(R.string.network_erro_title)
		.setMessage(R.string.network_erro_message)
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the system wireless settings screen through its action string.
				Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
				startActivity(intent);
			}
		})
		.show();
		
		
		
	}

	
	/**
	 * 将context从栈中移除，并销毁当前栈实例
	 * @param context
	 */
	public void finishActivity(Context context) {
		
		// 移除栈中Activity的引用
		Map<String, Context> map = SessionCache.getInstance().getContextCache();
		// Removes the entry by the context's class name, then finishes that context, which must be
		// an Activity or the cast fails.
		if (map.containsKey(context.getClass().getName())) {
			map.remove(context.getClass().getName());
		}
		((Activity)context).finish();
	}
	
	/**
	 * 跳转到mainactivity，除了MainActivity以外其余的都关闭掉，并移除
	 */
	public void toMainActivity() {
		// 栈中Activity的引用
		Map<String, Context> map = SessionCache.getInstance().getContextCache();
		// Keys are collected first and removed after the loop, because removing from the map while
		// iterating its key set would break the iteration.
		List<String> needDelNames = new ArrayList<String>();
		
		for (String key : map.keySet()) {
			// Compares against MainActivity's full class name, the same key getSession stores.
			if (!"com.ixsarex.lottery.activity.MainActivity".equals(key)) {
				needDelNames.add(key);
				((Activity)map.get(key)).finish();
			}
		}
		
		for (String name : needDelNames) {
			map.remove(name);
		}
		// Resets the stored tab to home; callers that open another tab set their own number
		// afterwards.
		SessionCache.getInstance().setCurrentTab(1);
	}
	
	/**
	 * Created while the activity is built on the UI thread, so it is bound to that thread's looper
	 * and runs handleMessage there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Message 0 only copies the subscriber id when the object is not null.
			case 0:
				ClientUserInfo userInfo = (ClientUserInfo) msg.obj;
				if (userInfo != null) {
					subscriberUid = userInfo.getSubscriberUid();
				}
				break;

			// Message 1 comes from both getSession and autoLogin and carries the session or login
			// result, which may be null.
			case 1:

				ClientUserInfo userInfo_session = (ClientUserInfo) msg.obj;
				Log.d(TAG, "接收到信息为1：userInfo_session"+ userInfo_session);

				handleAuthResult(userInfo_session);

				break;
			}
		};
	};
	
	private void handleAuthResult(ClientUserInfo userInfo) {
		if (userInfo != null) {
			if (userInfo.getCootelPhone() != null) {
				// A phone value of "-1" marks a failed login; the login screen opens with a
				// wrong-user-or-password toast and no retry happens.
				if (userInfo.getCootelPhone().equals("-1")) {
					//登陆失败，显示登陆界面让用户知道
					showLogin();
					showToast(getResources().getString(R.string.user_name_passwd_ero));
				} else {
					setUserInfo(userInfo);
					username = userInfo.getUserName();
					cootelPhone = userInfo.getCootelPhone();
					subscriberUid = userInfo.getSubscriberUid();
					//将subsID保存
					SessionCache.getInstance().setSubsID(subscriberUid);
					SessionCache.getInstance().setUserPhone(cootelPhone);
					navigationLogin.setVisibility(View.GONE);
					navigationLogout.setVisibility(View.VISIBLE);
					if (this instanceof MainActivity) {
						// The title shows a label plus the last four digits of the phone, for
						// example "85512345678" gives the label followed by "5678".
						simpleCootelPhone=getResources().getString(R.string.head_user_phone_number)
								+ cootelPhone.substring(cootelPhone.length() - 4,cootelPhone.length());
						SessionCache.getInstance().setSimplePhone(simpleCootelPhone);
						navigation_title.setText(simpleCootelPhone);
					}
				}
			}
		} else {
			navigationLogin.setVisibility(View.VISIBLE);
			navigationLogout.setVisibility(View.GONE);
			if (this instanceof MainActivity) {
				navigation_title.setText(getResources().getString(R.string.buy));
			}
			//如果取到的session为空，则自动登录，多次失败后显示登录界面
			if (loginTime<=1) {
				autoLogin();
			}else {		
				//提示登录失败，并显示真实的登录界面供用户登录	
				showLogin();
				showToast(getResources().getString(R.string.automatic_auth_fail));
			}
		}
	}
	
	public void showLogin() {
		//显示登录界面
		Intent intent = new Intent();
		// Starts LoginActivity without finishing this activity.
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}
	
	public void autoLogin(){
		//保存在手机上的用户名密码					
		LoginInfo loginInfo = sqlOperateImpl.find_Last_Login_Info();
		final int signType  = loginInfo.getLoginType();
		final String userName = loginInfo.getUser();
		final String countryCode = loginInfo.getCountryCode();
		// The stored password is decrypted before use; with a null result or auto-login turned off
		// nothing runs, no message is sent and the retry chain stops here.
		final String password = desCoderUtil.ebotongDecrypto(loginInfo.getPassWord());
		int auto_login = loginInfo.getAutoLogin();
		if (password!=null && auto_login == 1) {
			//自动登陆
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG,"登陆失败,正在自动登录" +  loginTime);
					ClientUserInfo userInfo = null;
					String loginName = "";
					String contryCodeStr = "";
					if (signType==LoginActivity.SELECT_PHONE) {
						// For phone logins a leading "+" in the country code becomes "00", and one
						// leading zero is dropped from the number: "+855" and "012345678" give
						// "0085512345678".
						if (countryCode != null && !countryCode.equals("") && countryCode.contains("+")) {
							contryCodeStr = countryCode.replace("+", "00");
						}
						if (userName != null && !userName.equals("")) {
							if (userName.startsWith("0")) {
								loginName = userName.substring(1, userName.length());
							} else {
								loginName = userName;
							}
						}
						userInfo  = CooDrawServiceFactory.getLoginOptService().authUserInfo(contryCodeStr + loginName, password, signType);
					}else{
						// Other login types send the stored user name unchanged.
						userInfo  = CooDrawServiceFactory.getLoginOptService().authUserInfo(userName, password, signType);
					}
					//自动登录次数加一
					loginTime++;
					Message msg = Message.obtain(handler, 1);
					msg.obj = userInfo;
					msg.sendToTarget();
				}
			});
			thread.start();
		}
	}
	 /** 
	  * 进度条 
	  */ 
	 public void showProgressDialog() { 
		 try {
		        // The spinner image is animated on the inflated view before the dialog is built,
		        // so it is already moving when the dialog shows.
		        View v = LayoutInflater.from(this).inflate(R.layout.coodraw_progress_dialog, null);

		        LinearLayout layout = (LinearLayout) v.findViewById(R.id.coogame_progress_dialog_linear);

		        ImageView loadingImage = (ImageView) v.findViewById(R.id.coogame_progress_dialog_im);

		        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.coodraw_loading_progress_dialog_anim);

		        loadingImage.startAnimation(loadingAnimation);

		        /**
		         * 关闭之前的进度条
		         */
		        if (loadingDialog != null) {
		        	// Dismisses any earlier dialog so only one loading dialog is held and shown at
		        	// a time.
		        	loadingDialog.dismiss();
		        }
		        loadingDialog = new Dialog(this, R.style.coodraw_loading_dialog);//创建自定义样式dialog

		        loadingDialog.setCancelable(false);//点击屏幕或物理返回键，dialog不消失

		        // The dialog shows the inflated layout filling its window, using the
		        // coodraw_loading_dialog style.
		        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		        loadingDialog.show();
			 } catch (Exception e) {
				 e.printStackTrace();
			}
	   } 
	 	/**
	 	 * 消退进度条
	 	 */
	    public void dismisProgressDialog() { 
	    	try {
	    		 // If showProgressDialog was never called the field is null, and the resulting
	    		 // exception is caught and printed.
	    		 if(loadingDialog.isShowing()){
	    			 loadingDialog.dismiss();
	    		 }
	         } catch (Exception e) {
	             e.printStackTrace();
	         }
	    } 
	    
	    public void showToast(String text) {
	    	long firstClickTime=0;
	    	long time = System.currentTimeMillis(); // 获取当前时间
	    	if (time - firstClickTime >= 2000) {
	    		// Shows the text through PublicUtil's custom toast for Toast.LENGTH_LONG.
	    		PublicUtil.getInstance().showCustomToast(this,text, Toast.LENGTH_LONG);
	    	} 
	    }
	    
	  	/**
		 * 根据选择切换语言
		 * 
		 */
		public void setLanguage(String language) {
			Configuration con = new Configuration(getResources()
					.getConfiguration());
			// Names are matched case-insensitively; any other name changes no locale but is still
			// saved below.
			if (language.equalsIgnoreCase("khmer")) {
				Locale mLocale = new Locale("km");
				con.locale = mLocale;
				// Updates the app's Resources configuration, so strings loaded after this use the
				// new locale.
				getResources().updateConfiguration(con, null);
				
			}else if (language.equalsIgnoreCase("english")) {
				Locale mLocale = new Locale("values");
				con.locale = mLocale;
				getResources().updateConfiguration(con, null);
				
			}
			// Saving the name makes later calls to changeLanguageBySystem follow this choice
			// instead of the system locale.
			SharedPreferenceUtil.getInstance().savePreference(SharedPreferenceConstant.LANGUAGE,language);
		}
		
		
		/**
		 * 判断当前系统语言
		 * 
		 */
		protected boolean isKhmerLanguage() {
			Locale locale = getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			// Compares the locale's language code, so a system set to Khmer ("km") returns true.
			return language.endsWith("km");
		}
		
		/**
		 *    根据本地存储的语种变换语言
		 *    
		 *  如果本地未保存语种则根据系统语言设置
		 *     
		 */
		protected void changeLanguageBySystem() {
			String language = SharedPreferenceUtil.getInstance().getSharePreferenceString(SharedPreferenceConstant.LANGUAGE);
			//如果本地保存的语种为空则从语种配置中获取语言类别，并保存
			if (language == null || language.equals("")) {
				if (isKhmerLanguage()) {
					setLanguage("khmer");
				}else {
					setLanguage("english");
				}
				
			}else {
				if (language.equals("khmer")) {
					setLanguage("khmer");
				}else if (language.equals("english")) {
					setLanguage("english");
				}
			}
			// The flag is cleared before recreate, so the onCreate of the recreated activity does
			// not recreate it again.
			if (SessionCache.getInstance().isChangeLanguage()) {
				SessionCache.getInstance().setChangeLanguage(false);
				recreate();
			}

		}
		
		protected void restartApplication() {
			try {
				// Gets the app's launcher intent and adds FLAG_ACTIVITY_CLEAR_TOP before starting
				// it; any exception, such as a null intent, is caught and printed.
				Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
				 // Clear all the activity stack, and then start the first activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// The restarted flow begins on the home tab.
				SessionCache.getInstance().setCurrentTab(1);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		private void setCurrentSelect(int currentSelect) {
			
			// Every tab is cleared first so at most one button stays selected.
			navigation_home.setSelected(false);
			navigation_announcement.setSelected(false);
			redPackets.setSelected(false);
			navigation_orders.setSelected(false);
			navigation_setting.setSelected(false);
			
			// Tabs map 1 home, 2 announcements, 3 red packets, 4 orders, 5 settings; any other
			// number leaves every button unselected.
			switch (currentSelect) {
			case 1:
				navigation_home.setSelected(true);
				break;
		
			case 2:
				navigation_announcement.setSelected(true);
				break;
				
			case 3:
				redPackets.setSelected(true);
				break;
				
			case 4:
				navigation_orders.setSelected(true);
				break;
				
            case 5:
				navigation_setting.setSelected(true);
				break;
				
			default:
				break;
			}
		}
	}
