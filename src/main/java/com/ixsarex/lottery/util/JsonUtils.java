package com.ixsarex.lottery.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
 
//=====JSON字符串转换为对象=====
 /**
  * json字符串转换为对象
  * [
  *  {[key:]属性名,[value:]属性值},
  *  {[key:]属性名,[value:]属性值}
  * ]
  * @param jstr
  * @param cls
  * @param <T>
  * @return
  */
  public static  <T> List<T> jsonStr2List(String jstr, Class<T> cls)
  {
	  List<T> list =new ArrayList<T>();
   try {
    JSONArray array = new JSONArray(jstr);
    for (int i=0;i<array.length();i++)
    {
     list.add(jsonObjStr2Object(array.getJSONObject(i).toString(), cls));
    }
   }
   catch (JSONException e)
   {
    e.printStackTrace();
   }
   return list;
  }
 /**
  * json对带日期
  * "yyyy-MM-dd HH:mm:ss"
  *  {[key:]属性名,[value:]属性值}
  * @param jstr
  * @param cls
  * @param <T>
  * @return
  */
  public static <T> T jsonObjStr2Object(String jstr, Class<T> cls)
  {
	  T obj = null;
   if(jstr == null)
   {
		obj = null;
   }
   else
   {
	    Gson gson=new Gson();
	    GsonBuilder gsonb = new GsonBuilder();
	    gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
	    gson = gsonb.create();
    obj = gson.fromJson(jstr, cls);
   }
   return obj;
  }
  

//=======JSON根据堆中的属性名称取属性值===========================
/**
 * 使用org.json提供的方法
 * @param jsonStr 约定的json 键值对
 * @param propetyName 属性名称
 * @return
 */
public static Object getPropetyValueByName(String jsonStr,String propetyName) 
{
	Object obj = null;
	JSONObject jsonObject = null;
	try {
		jsonObject = new JSONObject(jsonStr);
		obj = jsonObject.get(propetyName); 
	} catch (JSONException e) {
		
		  e.printStackTrace();
	}
	return obj;
	
}
  

 
}
