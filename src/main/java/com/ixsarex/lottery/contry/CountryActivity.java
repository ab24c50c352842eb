/*
 * Country-code picker screen: onCreate loads every entry of the country_code_list_en string array
 * into mAllCountryList, binds an empty ArrayAdapter and shows the whole list. Each edit of the
 * search box runs GetCountryNameSort.search over the full list and redraws the result. mShownList
 * always holds the list whose rows the adapter shows, so a tapped row position maps back to its
 * country, which is returned through setResult before the screen closes.
 */
package com.ixsarex.lottery.contry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsarex.khmer.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：CountryActivity.java
 *
 * 文件描述：选择国家和区号。选中后返回RESULT_OK，附带"countryName"和"countryNumber"(带"+")
 *
 */
public class CountryActivity extends Activity {

	private EditText searchEdt;                         //搜索框
	private ListView countryListView;                   //国家列表
	private ArrayAdapter<String> adapter;
	private List<CountrySortModel> mAllCountryList;     //所有的国家名和国家码
	/**
	 * Row positions in the adapter index this list, so it must be replaced together with the
	 * adapter's rows, as showCountries does.
	 */
	private List<CountrySortModel> mShownList;          //当前显示的国家
	private GetCountryNameSort countryChangeUtil;       //国家名搜索引擎

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coodraw_country);

		searchEdt = (EditText) findViewById(R.id.country_search);
		countryListView = (ListView) findViewById(R.id.country_list);

		countryChangeUtil = new GetCountryNameSort();
		mAllCountryList = new ArrayList<CountrySortModel>();
		// Must run before showCountries below, which shows mAllCountryList.
		initCountryList();

		// Created before the first showCountries call, which clears and fills it.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new ArrayList<String>());
		countryListView.setAdapter(adapter);
		showCountries(mAllCountryList);
		setListener();
	}

	/**
	 * 初始化国家列表，数组每项为"国家名*+区号"
	 */
	private void initCountryList() {
		String[] countryList = getResources().getStringArray(R.array.country_code_list_en);
		for (int i = 0; i < countryList.length; i++) {
			String[] country = countryList[i].split("\\*");
			// Each entry must contain a "*": with "Cambodia*+855" the name "Cambodia" goes in both
			// as name and as sort key, and "+855" as the code.
			mAllCountryList.add(new CountrySortModel(country[0], country[1], country[0]));
		}
	}

	private void setListener() {
		/* 搜索框输入时过滤列表 */
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filters the full list every time, so deleting characters widens the result
				// again, and an empty box brings back every country.
				showCountries(countryChangeUtil.search(s.toString(), mAllCountryList));
			}
		});

		/* 选中国家后返回国家名和区号 */
		countryListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mShownList, which showCountries keeps in step with the adapter
				// rows.
				CountrySortModel country = mShownList.get(position);
				Intent data = new Intent();
				data.putExtra("countryName", country.countryName);
				data.putExtra("countryNumber", country.simpleCountryNumber);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	/**
	 * 显示国家列表，每行为"国家名 +区号"
	 */
	private void showCountries(List<CountrySortModel> countries) {
		mShownList = countries;
		List<String> rows = new ArrayList<String>();
		for (CountrySortModel country : countries) {
			rows.add(country.countryName + " " + country.simpleCountryNumber);
		}
		// clear and addAll replace the rows with one row per entry of countries, in the same
		// order, which the click handler relies on.
		adapter.clear();
		adapter.addAll(rows);
		adapter.notifyDataSetChanged();
	}
}
