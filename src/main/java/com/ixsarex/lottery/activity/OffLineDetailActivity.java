/*
 * Shows the items of one offline purchase. The sequence value passed in the starting intent
 * selects rows from the offline table in the local database. For each row, the number, amount,
 * payment, on-net-call and product name are copied into a new OffLineSubscribeInfo and added to
 * the list adapter. The image button closes the screen.
 */
package com.ixsarex.lottery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.OffLineDetailAdapter;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.db.SQLOperateImpl;

import java.util.List;

public class OffLineDetailActivity extends Activity{

  ImageButton imageButton;
  private OffLineDetailAdapter offLineDetailAdapter;
  private ListView offLineList;

  @Override
  protected void onCreate(Bundle savedInstanceState){

    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.buy_offline_list_detail);

    super.onCreate(savedInstanceState);

    imageButton = (ImageButton) findViewById(R.id.offline_detail_imagebutton);
    imageButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v){
        finish();
      }
    });

    offLineList = (ListView) findViewById(R.id.offlineListView);
    offLineDetailAdapter = new OffLineDetailAdapter(this);
    Intent intent = getIntent();

    intent.getStringExtra("date");
    // This extra is the key for the database lookup; if it is missing, the query receives null.
    String local_Suquence = intent.getStringExtra("local_Suquence");
    SQLOperateImpl sqlOperateImpl = new SQLOperateImpl(this);

    List<OffLineSubscribeInfo> orderFormList = sqlOperateImpl
        .searchByLocalSuquence_From_OffLine(local_Suquence);

    offLineList.setAdapter(offLineDetailAdapter);

    // An empty result leaves the list empty. Only the five copied fields reach the adapter; any
    // other fields of each row are not copied.
    for(int i = 0; i < orderFormList.size(); i++ ){
      OffLineSubscribeInfo orderForm = new OffLineSubscribeInfo();
      orderForm.setNumber(orderFormList.get(i).getNumber());
      orderForm.setAmount(orderFormList.get(i).getAmount());
      orderForm.setPayment(orderFormList.get(i).getPayment());
      orderForm.setOn_Net_Call(orderFormList.get(i).getOn_Net_Call());
      orderForm.setProduct_Name(orderFormList.get(i).getProduct_Name());
      offLineDetailAdapter.addList(orderForm);
    }

  }
}
