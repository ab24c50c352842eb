/*
 * Runs the login screen: the user picks one of three sign-in types (UID, phone number with country
 * code, or user name), types credentials and submits. onCreate builds the views, wires the
 * listeners, loads the country list from a string array, then restores the last saved login from
 * the database and decrypts its password. Submitting validates the input, then LoginAsync
 * authenticates off the UI thread. On success it puts the subscriber id in the session cache,
 * saves the login with the password encrypted or blank depending on the checkbox, and closes the
 * screen.
 */
package com.ixsarex.lottery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.ClientUserInfo;
import com.ixsarex.lottery.bean.LoginInfo;
import com.ixsarex.lottery.contry.CharacterParserUtil;
import com.ixsarex.lottery.contry.CountryActivity;
import com.ixsarex.lottery.contry.CountrySortModel;
import com.ixsarex.lottery.contry.GetCountryNameSort;
import com.ixsarex.lottery.db.SQLHelp;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.DESCoderUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity{
  private EditText userEDT, passWordEDT, countryCodeEdt;
  private Button submit;
  String TAG = "LoginActivity";
  /**
   * Written into the saved LoginInfo when the remember box is checked; an unchecked box stores 0
   * instead.
   */
  private int auto_login = 1;// 1代表保存密码。0代表不保存
  boolean isAuthFinish = true;// 认证是否完成
  private String userName, passWord, countryCode;
  private TextView switchPhone, switchUserName, switchUid, countryNameTv, lineAdd;
  private CheckBox rmbPassWD;
  private List<CountrySortModel> mAllCountryList;// 所有的国家名和国家码
  /**
   * Decrypts the stored password in getLoginInfo and encrypts it again before saving, so a
   * remembered password reaches the database only in encrypted form.
   */
  private DESCoderUtil desCoderUtil = new DESCoderUtil("DES_KEY_PLACEHOLDER");
  /**
   * Time in milliseconds of the last toast actually shown; showToast compares the current time
   * against it to throttle messages.
   */
  private long firstClickTime;// 短时间内连续点屏幕,判断上次点击屏幕的时间
  // 选择号码类型，登录方式:1是uid登录，2是电话号登录，3是用户名登录
  public static final int SELECT_UID = 1; 
  public static final int SELECT_PHONE = 2;
  public static final int SELECT_USER = 3;
  /**
   * Changed only through setCurrentSelect and sent to the server as the fourth task argument.
   */
  private int signType = SELECT_PHONE;// 选择号码类型，登录方式
  SQLOperateImpl sqlOperateImpl;// 数据库操作类

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Creates mAllCountryList, the parser, the search helper and the database helper that the
    // later calls depend on.
    initView();
    setListener();
    // Must run before getLoginInfo, because showCountryNameByCode searches mAllCountryList to name
    // the saved country code.
    initCountryList();
    getLoginInfo(); /* 获取上次设置的帮登录信息 */
  }

  /**
   * 初始化UI
   */
  private void initView(){
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.coodraw_login);
    
    userEDT = (EditText) findViewById(R.id.login_input_cootel);
    passWordEDT = (EditText) findViewById(R.id.login_input_pwd);
    submit = (Button) findViewById(R.id.login_submit);
    userEDT.requestFocus();

    switchPhone = (TextView) findViewById(R.id.login_switch_phoneno);
    switchUserName = (TextView) findViewById(R.id.login_switch_username);
    switchUid = (TextView) findViewById(R.id.login_switch_uid);
    userEDT.setInputType(InputType.TYPE_CLASS_NUMBER);//最初是电话号登录，所以只能输入数字
    // 是否记住用户名和密码多选框
    rmbPassWD = (CheckBox) findViewById(R.id.check_box);
    rmbPassWD.setChecked(true); //设置默认是记录密码状态
    countryNameTv = (TextView) findViewById(R.id.login_country_name);
    countryCodeEdt = (EditText) findViewById(R.id.login_country_code);
    countryCodeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
    lineAdd = (TextView) findViewById(R.id.activity_login_country_add);

    mAllCountryList = new ArrayList<CountrySortModel>();
    countryChangeUtil = new GetCountryNameSort();// 国家名搜索引擎
    characterParserUtil = new CharacterParserUtil();
    sqlOperateImpl = new SQLOperateImpl(this);
    
    // Runs before any saved login is loaded, so the phone tab is set up first; getLoginInfo may
    // switch tabs afterwards.
    setCurrentSelect(SELECT_PHONE);
  }

  private void setListener(){
    /* 电话号注册 */
    switchPhone.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v){
        setCurrentSelect(SELECT_PHONE);
      }
    });
    /* 用户名注册 */
    switchUserName.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v){
        setCurrentSelect(SELECT_USER);
      }
    });
    /* uid号 */
    switchUid.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v){
        setCurrentSelect(SELECT_UID);
      }
    });
    /*
     * 认证
     */
    submit.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v){
        // These fields are shared with setCurrentSelect, so after a submit, switching back to the
        // saved login type refills the boxes with the values typed here.
        userName = userEDT.getText().toString(); /* 用户名 */
        passWord = passWordEDT.getText().toString(); /* 密 码 */
        countryCode = countryCodeEdt.getText().toString(); /* 国家号 */

        // 如果输电话号登录，需要选择国别码，且不能为空或+
        if(signType == SELECT_PHONE){
          if(countryCode == null || countryCode.equals("") || countryCode.equals("+")){
            showToast(getResources().getString(R.string.input_country_code));
            return;
          }
        }
        
        /* 用户名是否为空 */
        if(userName == null || userName.equals("")){
          switch(signType){
          case SELECT_UID:
            showToast(getResources().getString(R.string.input_uid));
            break;
          case SELECT_PHONE:
            showToast(getResources().getString(R.string.input_cootelNO));
            break;
          case SELECT_USER:
            showToast(getResources().getString(R.string.input_username));
            break;

          default:
            break;
          }
          return;
        }
        
        /* 密 码 */
        if(passWord == null || passWord.equals("")){
          showToast(getResources().getString(R.string.input_password));
          return;
        }
        // signType travels as a string and is parsed back with Integer.valueOf in doInBackground.
        new LoginAsync().execute(countryCode, userName, passWord, signType + "");
      }
    });

    /* 单击选择国别码 */
    countryNameTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v){
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, CountryActivity.class);
        // Request code 12 is the one onActivityResult matches to read the chosen country.
        startActivityForResult(intent, 12);
      }
    });
    
    /* 输入框输入内容提示事件 */
    countryCodeEdt.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text before each edit, used below to undo edits that remove the plus
        // sign.
        beforText = s.toString();
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        String contentString = countryCodeEdt.getText().toString();
        CharSequence contentSeq = countryCodeEdt.getText();
        
        Log.i(TAG, "contentString :" + contentString.length());
        // Any text without '+', including an empty box, is replaced by the previous text; that
        // setText fires this watcher again, which then takes one of the other branches. Example:
        // deleting the '+' from '+855' restores '+855'.
        if(!contentString.contains("+")){
          countryCodeEdt.setText(beforText);
        }else if(contentString.length() > 1){
          // The search gets the full text including '+'; exactly one match names the country, and
          // anything else shows the error text.
          List<CountrySortModel> fileterList = 
              countryChangeUtil.search(contentString, mAllCountryList);
          
          if(fileterList.size() == 1){
            countryNameTv.setText(fileterList.get(0).countryName);
          }else{
            countryNameTv.setText(getResources().getString(R.string.coogame_login_country_code_erro));
            // '+1' is shown as United States whenever the search does not return exactly one
            // match.
            if(contentString.equals("+1")){
              countryNameTv.setText("United States");
              return;
            }
          }
        }else if(contentString.length() == 0){
          //不允许删除加号
          countryCodeEdt.setText(beforText);
          countryNameTv.setText(getResources().getString(R.string.coogame_login_select_form_list));
        }else if(contentString.length() == 1 && contentString.equals("+")){
          countryNameTv.setText(getResources().getString(R.string.coogame_login_select_form_list));
        }
        
        // Moves the cursor to the end, so it stays after the last digit even when the text was
        // replaced.
        if (contentSeq instanceof Spannable) {
          Spannable spannable = (Spannable) contentSeq;
          Selection.setSelection(spannable, contentSeq.length());
        }
      }
    });
  }
  
  // 国家名和国家码处理
  private GetCountryNameSort countryChangeUtil;
  private CharacterParserUtil characterParserUtil;
  String beforText = "";
  /**
   * 初始化国家列表
   */
  private void initCountryList() {
    String[] countryList = getResources().getStringArray(R.array.country_code_list_en);
    int length = countryList.length;
    for (int i = 0; i < length; i++) {
      // Each entry has the form name*code. The '*' is escaped because split takes a regular
      // expression, and an entry without it would fail on country[1].
      String[] country = countryList[i].split("\\*");
      String countryName = country[0];
      String countryNumber = country[1];
      String countrySortKey = characterParserUtil.getSelling(countryName);
      CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber,
          countrySortKey);
      String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
      // Falls back to the country name when the sort key gives no sort letter.
      if (sortLetter == null) {
        sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
      }
      countrySortModel.sortLetters = sortLetter;
      mAllCountryList.add(countrySortModel);
    }
  }

  private int loginTypeFromSQL = SELECT_PHONE;// 数据库中登录方式(默认为电话号登录)


  /**
   * 根据不同设置UI
   * 
   * @param select
   */
  private void setCurrentSelect(int select){
    
      // The boxes are refilled with userName and passWord only when the chosen type matches the
      // saved type; otherwise they are cleared, so a switch to another type shows empty fields.
      if (loginTypeFromSQL == select) {
          userEDT.setText(userName);
          passWordEDT.setText(passWord);
      } else {
          userEDT.setText("");
          passWordEDT.setText("");
      }
      
    // All tabs are reset first; then only the chosen tab is selected, and the country row is shown
    // only for phone login.
    switchPhone.setSelected(false);
    switchUserName.setSelected(false);
    switchUid.setSelected(false);
    lineAdd.setVisibility(View.GONE);
    countryCodeEdt.setVisibility(View.GONE);
    countryNameTv.setVisibility(View.GONE);
    switch(select){
    case SELECT_UID: // Uid登录
      signType = SELECT_UID;
      switchUid.setSelected(true);
      userEDT.setInputType(InputType.TYPE_CLASS_NUMBER);// 只能填数字
      userEDT.setHint(getResources().getString(R.string.input_uid));
      break;
    case SELECT_PHONE: // 电话号登录
      signType = SELECT_PHONE;
      switchPhone.setSelected(true);
      lineAdd.setVisibility(View.VISIBLE);
      countryCodeEdt.setVisibility(View.VISIBLE);
      countryNameTv.setVisibility(View.VISIBLE);
      userEDT.setInputType(InputType.TYPE_CLASS_NUMBER);// 只能填数字
      userEDT.setHint(getResources().getString(R.string.input_cootelNO));
      break;
    case SELECT_USER: // 用户名登录
      signType = SELECT_USER;
      switchUserName.setSelected(true);
      userEDT.setInputType(InputType.TYPE_CLASS_TEXT);// 能填字母
      userEDT.setHint(getResources().getString(R.string.input_username));
      break;

    // Unknown values fall back to phone login, so signType always holds one of the three
    // constants.
    default:// 默认为手机号
      signType = SELECT_PHONE;
      switchPhone.setSelected(true);
      lineAdd.setVisibility(View.VISIBLE);
      countryCodeEdt.setVisibility(View.VISIBLE);
      countryNameTv.setVisibility(View.VISIBLE);
      userEDT.setInputType(InputType.TYPE_CLASS_NUMBER);// 只能填数字
      userEDT.setHint(getResources().getString(R.string.input_cootelNO));
      break;
    }
  }

  /**
   * 获取上次设置的帮登录信息
   */
  private void getLoginInfo(){
    LoginInfo loginInfo = sqlOperateImpl.find_Last_Login_Info();
    if(loginInfo != null){
      // The type must be set before setCurrentSelect below, so the match there succeeds and the
      // restored name and password fill the boxes.
      loginTypeFromSQL = loginInfo.getLoginType();
      userName = loginInfo.getUser();
      passWord = loginInfo.getPassWord();
      // The stored password is in encrypted form and is decrypted here before it is placed in the
      // password box.
      passWord = desCoderUtil.ebotongDecrypto(passWord);
      
      countryCode = loginInfo.getCountryCode();
      Log.e(TAG, "从数据库读取用户信息成功： " + signType + "  " + userName);
      setCurrentSelect(loginTypeFromSQL);
      // Setting the code text here also triggers the countryCodeEdt watcher.
      showCountryNameByCode(countryCode);
    }
  }


  private void showCountryNameByCode(String countryCode){
    // With no saved code, the default code and a choose-country prompt are shown instead.
    if (countryCode != null && !countryCode.equals("")) {
      List<CountrySortModel> fileterList = 
          countryChangeUtil.search(countryCode, mAllCountryList);
      countryCodeEdt.setText(countryCode);
      if(fileterList.size() == 1){
        countryNameTv.setText(fileterList.get(0).countryName);
      }else{
        countryNameTv.setText(getResources().getString(R.string.coogame_login_country_code_erro));
        if(countryCode.equals("+1")){
          countryNameTv.setText("United States");
        }
      }
    } else {
        countryNameTv.setText(getResources().getString(R.string.coogame_login_country));
        countryCodeEdt.setText(getResources().getString(R.string.coogame_login_default_country_code));
    }
  }

  /**
   * 从Activity接收值
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    switch(requestCode){
    case 12:
      // 接收选择的国家名和国家码
      if(resultCode == Activity.RESULT_OK){
        // Only a RESULT_OK return is read. Setting the code text also runs the watcher, which may
        // replace the name set just before it.
        Bundle bundle = data.getExtras();
        String name = bundle.getString("countryName");
        String number = bundle.getString("countryNumber");
        countryNameTv.setText(name);
        countryCodeEdt.setText(number);
      }
      break;

    default:
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * 保存登录信息到数据库
   * 
   * @param loginInfo
   */
  private void saveLoginInfoToDataBase(LoginInfo loginInfo){
    if(loginInfo != null){
      try{
        // Marks the user as logged in before the row is written.
        SharedPreferenceUtil.getInstance().savePreference("is_logged", true);
        // Every earlier row is deleted first, so earlier saved logins are replaced by this one.
        // Any exception is printed and swallowed, so a failed save does not stop the login flow.
        sqlOperateImpl.exec_SQL("delete from " + SQLHelp.LOGIN_INFO_TABLE);
        sqlOperateImpl.add_To_LoginInFo(loginInfo);
        Log.d(TAG, "数据库存储信息：" + userName + "," + signType + ",auto_login：" + auto_login);
      }
      catch(Exception e){
        e.printStackTrace();
      }
    }
  }
  
  /**
   * 吐司
   * 
   * @param text
   */
  private void showToast(String text){
    long currenTime = System.currentTimeMillis();
    // Messages within 2000 ms of the last shown one are dropped. With a toast at 1000 ms, a call
    // at 2500 ms is skipped and one at 3100 ms is shown. firstClickTime starts at 0, so the first
    // call always shows.
    if(currenTime - firstClickTime >= 2000){
      PublicUtil.getInstance().showCustomToast(this, text, Toast.LENGTH_LONG);
      firstClickTime = currenTime;
    }
  }
  
  /**
   * 权限认证线程
   */
  private class LoginAsync extends AsyncTask<String, Integer, ClientUserInfo> {

    @Override
    protected void onPreExecute(){
      // The button is made unclickable while the request runs, which blocks repeated submits;
      // onPostExecute restores it.
      submit.setClickable(false);
      submit.setSelected(true);
      submit.setText(getResources().getString(R.string.is_loging));
      super.onPreExecute();
    }

    @Override
    protected ClientUserInfo doInBackground(String... params){
      // params0[countryCode, userName, passWord, signType]
      ClientUserInfo clientUserInfo = null;
      try{
        // For phone login, the user id sent is the country code with '+' turned into '00',
        // followed by the number with one leading zero removed. For example, '+855' and
        // '012345678' give '0085512345678'.
        if(Integer.valueOf(params[3]) == SELECT_PHONE){
          if(params[0].contains("+")){
            params[0] = params[0].replace("+", "00");
          }
          if(params[1].startsWith("0")){
            params[1] = params[1].substring(1, params[1].length());
          }
          String user = params[0] + params[1];//用户名 = 国家码 + 电话号
          clientUserInfo = CooDrawServiceFactory.getLoginOptService()
              .authUserInfo(user, params[2], Integer.valueOf(params[3]));
        }
        else{
          clientUserInfo = CooDrawServiceFactory.getLoginOptService()
              .authUserInfo(params[1], params[2], Integer.valueOf(params[3]));
        }
      }
      catch(NumberFormatException e){
        e.printStackTrace();
      }
      return clientUserInfo;
    }

    @Override
    protected void onPostExecute(ClientUserInfo result){
    	submit.setClickable(true);
    	submit.setSelected(false);
    	submit.setText(getResources().getString(R.string.login_Login));
      if(result != null){
        // Result code 0 is success and 1 means a wrong user name or password; any other code, or a
        // null result, is shown as an auth failure.
        if(result.getResultCode() == 0){
          PublicUtil.getInstance().sendUmengMsg(LoginActivity.this, "LoginSuccess");
          // Stores the subscriber id in the shared session cache.
          SessionCache.getInstance().setSubsID(result.getSubscriberUid());

          LoginInfo loginInfo;                                                                    /* 自动登录　*/
          if(rmbPassWD.isChecked()){/* 保存用户信息　*/
            // countryCode still holds the '+' form, because doInBackground changed only its own
            // argument array.
            loginInfo = new LoginInfo(countryCode, signType, userName,
                desCoderUtil.ebotongEncrypto(passWord), auto_login);
            
          }
          else{
            // Without remember, the name, type and country code are still saved, but the password
            // is blank and auto_login is 0.
            loginInfo = new LoginInfo(countryCode, signType, userName, "", 0);
          }
          
          

          /* 保存登录信息　*/
          LoginActivity.this.saveLoginInfoToDataBase(loginInfo);
          // 跳转
          Intent intent = new Intent(LoginActivity.this, MainActivity.class);
          intent.putExtra("userName", result.getUserName());
          intent.putExtra("cootelPhone", result.getCootelPhone());
          intent.putExtra("subscriberUid", result.getSubscriberUid());
          // The login screen closes once the login has been saved.
          finish();
        }else if(result.getResultCode() == 1){
          showToast(getResources().getString(R.string.user_name_passwd_ero));
        }
        else{
          PublicUtil.getInstance().sendUmengMsg(LoginActivity.this, "LoginFail");
          showToast(LoginActivity.this.getResources().getString(R.string.auth_fail));
        }
      }
      else{
        PublicUtil.getInstance().sendUmengMsg(LoginActivity.this, "LoginFail");
        showToast(LoginActivity.this.getResources().getString(R.string.auth_fail));
      }
      super.onPostExecute(result);
    }
  }
}
