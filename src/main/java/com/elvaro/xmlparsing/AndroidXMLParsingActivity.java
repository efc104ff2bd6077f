/*
 * Lists pharmacies fetched as XML from a remote service. The search uses the zip code extra or the
 * latitude and longitude extras, chosen by the "value" extra being "true" or "false"; any other
 * value only shows a toast. In both branches a background thread downloads and parses the document
 * through XMLParser and turns UNA elements into maps of name, address, city and phone. It posts
 * those maps to the UI thread, which appends them to the list behind a SimpleAdapter and refreshes
 * it. Tapping a row opens SingleMenuItemActivity with that row's four texts.
 */
package com.elvaro.xmlparsing;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvaDor.xmlparsing.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AndroidXMLParsingActivity extends ListActivity
{
	String zip_code;
	String flag="flag";
	static final String STRING_URL_CURRENT_LOC = "http://rxlocator.example/data/mapdata.php?";
	/**
	 * Static and rebuilt from the zip extra at the start of every onCreate, even when the
	 * coordinate branch is taken.
	 */
	static String STRING_URL="";
	double latitude,longitude;
	/**
	 * Written in onCreate before the worker thread starts, so the thread sees it, because
	 * Thread.start makes earlier writes visible to the started thread.
	 */
	URL url;
	// XML node keys
	static final String KEY_ITEM = "UNA"; // parent node
	/**
	 * These names serve three roles: XML tag names read under each UNA element, keys of each row
	 * map, and the adapter's from-keys.
	 */
	static final String KEY_NAME = "Pharmacy";
	static final String KEY_ADDRESS = "Address";
	static final String KEY_CITY = "City";
	static final String KEY_PHONE = "Phone";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addlist);
		zip_code = getIntent().getStringExtra("zip_code");
		flag = getIntent().getStringExtra("value");
		STRING_URL = "http://rxlocator.example/data/mapdata.php?zip="+zip_code;
		// Local list shared by the adapter and the worker's callback; it is only changed on the UI
		// thread, in the runOnUiThread block.
		ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
		menuItems.clear();
		if(flag.equalsIgnoreCase("true")){
			try {
				url = new URL(STRING_URL);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
		Log.i("TEST", "*************************************************+"+url);
		// Fetched and parsed off the UI thread; the rows join the list once they are in.
		new Thread() {
		public void run() {
		XMLParser parser = new XMLParser();
		URL xml = parser.getXmlFromUrl(url); // getting XML
		Document doc = parser.getDomElement(xml); // getting DOM element
		NodeList nl = doc.getElementsByTagName(KEY_ITEM);
		Log.i("Test", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^: "+nl.getLength());
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// looping through the item nodes, skipping the first one
		for (int i = 1; i <nl.getLength(); i++) {
		// creating new HashMap
		HashMap<String, String> map = new HashMap<String, String>();
		// With nl.getLength() of 4, indices 1 to 3 give three rows; a length of 0 or 1 gives none
		// and the list stays empty.
		Element e = (Element) nl.item(i);
		// adding each child node to HashMap key => value
		map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
		map.put(KEY_ADDRESS, parser.getValue(e,KEY_ADDRESS));
		map.put(KEY_CITY, parser.getValue(e,KEY_CITY));
		map.put(KEY_PHONE, parser.getValue(e, KEY_PHONE));
		rows.add(map);
		}
		runOnUiThread(new Runnable() {
		public void run() {
		// Runs on the UI thread because the adapter reads this list while drawing. The callback is
		// posted from the worker, so it runs only after onCreate returns, when setListAdapter has
		// already installed the adapter cast here.
		menuItems.addAll(rows);
		((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
		}
		});
		}
		}.start();
		// Built right after the thread starts and holding the still-empty list; from-keys and view
		// ids pair by position, so KEY_NAME fills R.id.pharmacy and KEY_PHONE fills R.id.number.
		ListAdapter adapter = new SimpleAdapter(this,menuItems,R.layout.list_item,

		new String[] { KEY_NAME,KEY_ADDRESS,KEY_CITY,KEY_PHONE },

		new int[] { R.id.pharmacy, R.id.address,R.id.city,R.id.number }); 

		// updating listview
		setListAdapter(adapter);
		// selecting single ListView item
		ListView lv = getListView();
		// Launching new screen on Selecting Single ListItem
		lv.setOnItemClickListener(new OnItemClickListener() {
		// Reads the values back from the tapped row's TextViews, not from menuItems, so what is
		// passed is exactly what the row shows; position and id go unused.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getting values from selected ListItem
		String name = ((TextView) view.findViewById(R.id.pharmacy)).getText().toString();
		String address = ((TextView) view.findViewById(R.id.address)).getText().toString();
		String city = ((TextView) view.findViewById(R.id.city)).getText().toString();
		String phone = ((TextView) view.findViewById(R.id.number)).getText().toString();
		// Starting new intent
		Intent in = new Intent(getApplicationContext(),SingleMenuItemActivity.class);
		// Extra names match the KEY_ constants SingleMenuItemActivity reads them with.
		in.putExtra("Pharmacy", name);
		in.putExtra("Address", address);
		in.putExtra("City", city);
		in.putExtra("Phone", phone );
		startActivity(in);
		}
		});
		}
		else if(flag.equalsIgnoreCase("false"))
		{
			try {
				// A missing extra yields 0.0 rather than an error.
				latitude = getIntent().getDoubleExtra("latitude",0.0);
				longitude = getIntent().getDoubleExtra("longitude",0.0);
				// Doubles are written with Double.toString, e.g. 40.5 and -74.0 give
				// latitude=40.5&longitude=-74.0.
				url = new URL("http://rxlocator.example/data/mapdata.php?latitude="+latitude+"&longitude="+longitude);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
		// Fetched and parsed off the UI thread; the rows join the list once they are in.
		new Thread() {
		public void run() {
		XMLParser parser = new XMLParser();
		URL xml = parser.getXmlFromUrl(url); // getting XML
		Document doc = parser.getDomElement(xml); // getting DOM element
		NodeList nl = doc.getElementsByTagName(KEY_ITEM);
		Log.i("Test", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^: "+nl.getLength());
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// looping through the item nodes, skipping the first one
		for (int i = 1; i <nl.getLength(); i++) {
		// creating new HashMap
		HashMap<String, String> map = new HashMap<String, String>();
		Element e = (Element) nl.item(i);
		// adding each child node to HashMap key => value
		map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
		map.put(KEY_ADDRESS, parser.getValue(e,KEY_ADDRESS));
		map.put(KEY_CITY, parser.getValue(e,KEY_CITY));
		map.put(KEY_PHONE, parser.getValue(e, KEY_PHONE));
		rows.add(map);
		}
		runOnUiThread(new Runnable() {
		public void run() {
		menuItems.addAll(rows);
		((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
		}
		});
		}
		}.start();
		ListAdapter adapter = new SimpleAdapter(this,menuItems,R.layout.list_item,
		new String[] { KEY_NAME,KEY_ADDRESS,KEY_CITY,KEY_PHONE },
		new int[] { R.id.pharmacy, R.id.address,R.id.city,R.id.number }); 

		// updating listview
		setListAdapter(adapter);
		// selecting single ListView item
		ListView lv = getListView();
		// Launching new screen on Selecting Single ListItem
		lv.setOnItemClickListener(new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getting values from selected ListItem
		String name = ((TextView) view.findViewById(R.id.pharmacy)).getText().toString();
		String address = ((TextView) view.findViewById(R.id.address)).getText().toString();
		String city = ((TextView) view.findViewById(R.id.city)).getText().toString();
		String phone = ((TextView) view.findViewById(R.id.number)).getText().toString();
		// Starting new intent
		Intent in = new Intent(getApplicationContext(),SingleMenuItemActivity.class);
		in.putExtra("Pharmacy", name);
		in.putExtra("Address", address);
		in.putExtra("City", city);
		in.putExtra("Phone", phone );
		startActivity(in);
		}
		});
		}
		else{
			// Reached when the flag is neither "true" nor "false" in any letter case; no request
			// is made and the list gets no adapter.
			Toast.makeText(getApplicationContext(), "No Pharmacies Found", Toast.LENGTH_SHORT).show();
		}
		
		// Wired in all three branches; finishing returns to the previous activity.
		Button btn_back = (Button)findViewById(R.id.addlist_back);
		btn_back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	 
}
