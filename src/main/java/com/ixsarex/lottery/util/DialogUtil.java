/*
 * Builds and shows an AlertDialog whose button clicks are forwarded to callbacks held on the
 * DialogUtil instance. The callback fields are read when a button is clicked, not when the dialog
 * is built, so a setter called after showCustomDialog still takes effect before the click. The
 * positive button is always added; the negative one only when a cancel label is given.
 */
package com.ixsarex.lottery.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

public class DialogUtil {

	public interface AlertDialogOnPositiveClick{
		public void onPositiveClick();
	}
	
	public interface AlertDialogOnNegativeClick{
		public void onNegativeClick();
	}
	
	/**
	 * A null callback leaves the button with no action beyond the dialog's own dismissal.
	 */
	private AlertDialogOnPositiveClick positiveClick;//点击回调
	private AlertDialogOnNegativeClick negativeClick;
	
	/**
	 * 显示自定义提示框
	 * @param context
	 * 
	 */
	public void showCustomDialog(Context context,String title,String content,String ok,String cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				if (positiveClick != null) {
					positiveClick.onPositiveClick();
				}
			}
		});
		// With a null or empty cancel label the dialog has just one button.
		if(!TextUtils.isEmpty(cancel)){
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					if(negativeClick!=null){
						negativeClick.onNegativeClick();
					}
				}
			});
		}
		
		AlertDialog	dialog=builder.create();
		dialog.setTitle(title);
		// Without content the commission rules are shown; their example works out as
		// (250 − 200) × 5% = 2.5.
		dialog.setMessage(!TextUtils.isEmpty(content) ? content : Html.fromHtml("<b> If you sales $200 or above,you will get 5% after deduct all winning from daily sales amount as sales commission.</b> <br/><br/>" +
				"For example:<br/><br/>" +
				"If you sales<font color=\"#FF0000\">$250</font>total,"+"and  you get "+
				"<font color=\"#FF0000\">$200</font> winning reward,then you will get additional "+
				"<font color=\"#FF0000\">(250 - 200)×5 %= $2 .5</font>"+" as sales commission."));
		
		
	
		if(dialog!=null){
		    
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		    dialog.show();
		}
			
	}
	
	public void setPositiveClick(AlertDialogOnPositiveClick positiveClick) {
		this.positiveClick = positiveClick;
	}

	public void setNegativeClick(AlertDialogOnNegativeClick negativeClick) {
		this.negativeClick = negativeClick;
	}
	
	
}
