/*
 * Shows one pharmacy's name, address, city and phone, read from the intent extras that
 * AndroidXMLParsingActivity fills, and lets the user call the number. Tapping the phone label
 * strips its text to digits with digitsOf and starts an ACTION_CALL intent with a tel: URI; the
 * back button finishes.
 */
package com.elvaro.xmlparsing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.welvaDor.xmlparsing.R;

public class SingleMenuItemActivity extends Activity {
    // All static variables
    static final String KEY_NAME = "Pharmacy";
    static final String KEY_ADDRESS = "Address";
    static final String KEY_CITY = "City";
    static final String KEY_PHONE = "Phone";
    /**
     * A field so the click listener can read the label's current text.
     */
    public TextView lblPhone;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_list_item);
        // getting intent data
        Intent in = getIntent();
        // Get XML values from previous intent
        String name = in.getStringExtra(KEY_NAME);
        String address = in.getStringExtra(KEY_ADDRESS);
        String city = in.getStringExtra(KEY_CITY);
        String phone = in.getStringExtra(KEY_PHONE);
        // Displaying all values on the screen
        TextView lblName = (TextView) findViewById(R.id.name_label);
        TextView lblAddress = (TextView) findViewById(R.id.address_label);
        TextView lblCity = (TextView) findViewById(R.id.city_label);
        lblPhone = (TextView) findViewById(R.id.phone_label);
        lblName.setText(name);
        lblAddress.setText(address);
        lblCity.setText(city);
        lblPhone.setText(phone);
        Button btn_back = (Button)findViewById(R.id.single_back);
    	btn_back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
    	 lblPhone.setOnClickListener(new OnClickListener() {
 			
 			public void onClick(View v) {
 				// E.g. "(555) 123-4567" becomes "5551234567"; text with no digits gives a bare
 				// tel: URI.
 				String str=digitsOf(lblPhone.getText().toString());
 				// ACTION_CALL places the call without opening the dialer, which Android allows
 				// only with the CALL_PHONE permission.
 				Intent callintent = new Intent(Intent.ACTION_CALL);
 				callintent.setData(Uri.parse("tel:"+str));
 				startActivity(callintent);
 			}
 		});
    	 
    	 
    }
    
    // keeps only the digits of the given phone number
    public String digitsOf(String number){
		String str="";
		if (number!="")
		{
			// Character.isDigit also accepts digits of other scripts, which pass through
			// unchanged.
			for(int i=0;i<number.length();i ++){
	            if(Character.isDigit(number.charAt(i))){
	            	str += number.charAt(i) ;
	            }
	        }
			
			return str;
		}
		else{
			return "";
		}
	}
}
