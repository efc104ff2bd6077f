/*
 * Shows a card screen where the user picks a state from a 52-entry list, and the chosen position
 * selects, in parallel, a logo drawable offset from a00, a background color from color and a group
 * code from RxGrp, copying the choices into Global's static fields. The device's ANDROID_ID is
 * shown as the member id. onCreate builds the list and opens dbAdapter, which onDestroy closes,
 * and onPause writes the typed name and state text to the "MyPrefs" preferences that onRestart and
 * onResume read back. onRestart, onResume and onStop each pass the Global values to
 * dbAdapter.createNote, then walk every row of fetchAllNotes and apply its columns to the views,
 * so the last row's values are the ones left on screen.
 */
package com.hi.freerxicard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaDor.xmlparsing.R;
import com.hi.Adapter.StateName;
import com.hi.Adapter.StateNameAdapter;
import com.hi.sqlite.NotesDbAdapter;
import com.quatetor.view.ScrollPickerView;

import java.util.ArrayList;

public class SecondTab extends Activity {
	
	
	 /**
	  * Holds the 52 list entries in the order added in onCreate; a clicked position indexes this
	  * list, RxGrp and color alike, so all three must keep the same length and order.
	  */
	 public ArrayList<StateName> al = new ArrayList<StateName>();
	 /**
	  * Group codes by list position; index 0 belongs to the DEFAULT entry and is also shown before
	  * any selection.
	  */
	 public String[] RxGrp = {"SRPAPPCARD", "ALAPPCARD", "AKAPPCARD", "AZAPPCARD", "ARAPPCARD", "CAAPPCARD", "COAPPCARD", "CTAPPCARD", 
			                  "DCAPPCARD", "DEAPPCARD", "FLAPPCARD", "GAAPPCARD", "HIAPPCARD", "IDAPPCARD", "ILAPPCARD", "INAPPCARD", 
			                  "IAAPPCARD", "KSAPPCARD", "KYAPPCARD", "LAAPPCARD", "MEAPPCARD", "MDAPPCARD", "MAAPPCARD", "MIAPPCARD", 
			                  "MNAPPCARD", "MSAPPCARD", "MOAPPCARD", "MTAPPCARD", "NEAPPCARD", "NVAPPCARD", "NHAPPCARD", "NJAPPCARD", 
			                  "NMAPPCARD", "NYAPPCARD", "NCAPPCARD", "NDAPPCARD", "OHAPPCARD", "OKAPPCARD", "ORAPPCARD", "PAAPPCARD", 
			                  "RIAPPCARD", "SCAPPCARD", "SDAPPCARD", "TNAPPCARD", "TXAPPCARD", "UTAPPCARD", "VTAPPCARD", "VAAPPCARD", 
			                  "WAAPPCARD", "WVAPPCARD", "WIAPPCARD", "WYAPPCARD"};
	    /**
	     * Background colors as six-digit hex RGB without '#', which callers prepend before
	     * Color.parseColor; indexed both by list position and by the color index read back from
	     * the database.
	     */
	    public  String[] color ={ "2f5da2", "faebd7", "123a62", "c62121", "6c6c6c", "e00000", "1d06ff", "7a7a7a", "3C3B7D",
	    		                  "624325", "bb0000", "f59307", "332723", "213B73", "3E4865", "3C3B7D", "5F1013", "505050",
	    		                  "888888", "A68B61", "3C3C3C", "981E33", "B9B9B9", "14253F", "5F5F5F", "540C14", "24476F",
	    		                  "393939", "E3A025", "3E3E3E", "5F616B", "273440", "43050D", "2B3039", "860F1D", "40393A",
	    		                  "0C2445", "CCA431", "101D3D", "636363", "969696", "5F5F5F", "203E78", "203E78", "909090",
	    		                  "51535B", "51535B", "616161", "A4A4A4", "A4A4A4", "404449", "4B4B4B"};
	    
	    
		public static final String TAG = "NotesDbAdapter";
		
		public NotesDbAdapter dbAdapter;
		

		public RelativeLayout	rl_color;
		public ListView lv;
		public ImageView rl_title;
		public TextView txt_uid, txt_inputstate, txt_grp;
		public EditText etxt_inputname;
		public ListView rl_liststate;
		SharedPreferences sharedPreferences;
		/**
		 * Never assigned in this class, so both stay 0 and serve only as fallback values for
		 * prefs.getInt.
		 */
		int color_index, title_id;
		View state_view;
		String uuid;
		String str_name, input_txt_value;
		SharedPreferences.Editor editor;
		SharedPreferences prefs;
	    ArrayAdapter<String> adapter;
	    ScrollPickerView scrollPickerView;
		
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2);
		
		StateName o1 = new StateName("DEFAULT");
		StateName o2 = new StateName("ALABAMA");
		StateName o3 = new StateName("ALASKA");
		StateName o4 = new StateName("ARIZONA");
		StateName o5 = new StateName("ARKANSAS");
		StateName o6 = new StateName("CALIFORNIA");
		StateName o7 = new StateName("COLORADO");
		StateName o8 = new StateName("CONNECTICUT");
		StateName o9 = new StateName("DC");
		StateName o10 = new StateName("DELAWARE");
		StateName o11 = new StateName("FLORIDA");
		StateName o12 = new StateName("GEORGIA");
		StateName o13 = new StateName("HAWAII");
		StateName o14 = new StateName("IDAHO");
		StateName o15 = new StateName("ILLINOIS");
		StateName o16 = new StateName("INDIANA");
		StateName o17 = new StateName("IOWA");
		StateName o18 = new StateName("KANSAS");
		StateName o19 = new StateName("KENTUCKY");
		StateName o20 = new StateName("LOUISIANA");
		StateName o21 = new StateName("MAINE");
		StateName o22 = new StateName("MARYLAND");
		StateName o23 = new StateName("MASSACHUSETTS");
		StateName o24 = new StateName("MICHIGAN");
		StateName o25 = new StateName("MINNESOTA");
		StateName o26 = new StateName("MISSISSIPPI");
		StateName o27 = new StateName("MISSOURI");
		StateName o28 = new StateName("MONTANA");
		StateName o29 = new StateName("NEBRASKA");
		StateName o30 = new StateName("NEVADA");
		StateName o31 = new StateName("NEW HAMPSHIR");
		StateName o32 = new StateName("NEW JERSEY");
		StateName o33 = new StateName("NEW MEXICO");
		StateName o34 = new StateName("NEW YORK");
		StateName o35 = new StateName("NORTH CAROLINA");
		StateName o36 = new StateName("NORTH DAKOTA");
		StateName o37 = new StateName("OHIO");
		StateName o38 = new StateName("OKLAHOMA");
		StateName o39 = new StateName("OREGON");
		StateName o40 = new StateName("PENNSYLVANIA");
		StateName o41 = new StateName("RHODE ISLAND");
		StateName o42 = new StateName("SOUTH CAROLINA");
		StateName o43 = new StateName("SOUTH DAKOTA");
		StateName o44 = new StateName("TENNESSEE");
		StateName o45 = new StateName("TEXAS");
		StateName o46 = new StateName("UTAH");
		StateName o47 = new StateName("VERMONT");
		StateName o48 = new StateName("VIRGINIA");
		StateName o49 = new StateName("WASHINGTON");
		StateName o50 = new StateName("WEST VIRGINIA");
		StateName o51 = new StateName("WISCONSIN");
		StateName o52 = new StateName("WYOMING");	
					
		al.add(o1);
		al.add(o2);
		al.add(o3);
		al.add(o4);
		al.add(o5);
		al.add(o6);
		al.add(o7);
		al.add(o8);
		al.add(o9);
		al.add(o10);
		al.add(o11);
		al.add(o12);
		al.add(o13);
		al.add(o14);
		al.add(o15);
		al.add(o16);
		al.add(o17);
		al.add(o18);
		al.add(o19);
		al.add(o20);
		al.add(o21);
		al.add(o22);
		al.add(o23);
		al.add(o24);
		al.add(o25);
		al.add(o26);
		al.add(o27);
		al.add(o28);
		al.add(o29);
		al.add(o30);
		al.add(o31);
		al.add(o32);
		al.add(o33);
		al.add(o34);
		al.add(o35);
		al.add(o36);
		al.add(o37);
		al.add(o38);
		al.add(o39);
		al.add(o40);
		al.add(o41);
		al.add(o42);
		al.add(o43);
		al.add(o44);
		al.add(o45);
		al.add(o46);
		al.add(o47);
		al.add(o48);
		al.add(o49);
		al.add(o50);
		al.add(o51);
		al.add(o52);
		
		
		
		
		 //****************** Listview activation ********************************************************************************
	     
		lv = (ListView) findViewById(R.id.list);
	    // This local adapter shadows the adapter field, which stays null.
	    StateNameAdapter adapter = new StateNameAdapter(this,R.layout.stateitem,al);
	    lv.setAdapter(adapter);
	    
	   //***********************************************************************************************************************
		 
	    
	    
	    
	    
	    //**************activate color and logo (rl =relative layout)***********************************************************

		rl_title = (ImageView) findViewById(R.id.title_rl);
		
		rl_color = (RelativeLayout)findViewById(R.id.color_rl);
		
	
		//********* when clicking item(state) **********************************************************************************
			
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position,

	            long id) {
		 
				 //********** setup background logo (drawables follow a00 in state order)
				int TitleID = R.drawable.a00;
				
				// Example: position 3 (ARIZONA) gives resource id a00 + 3, which only picks the
				// right image while the generated drawable ids stay consecutive in list order.
				rl_title.setBackgroundResource(TitleID+position);
				// The raw resource id, not the position, is kept; it later goes to createNote and
				// comes back as cursor column 5 for setBackgroundResource.
				Global.s_title=TitleID+position;
				
								
				//******** setup background color
				
				rl_color.setBackgroundColor(Color.parseColor("#" + color[position]));
				// The position is stored rather than the color value, because every reader turns
				// it back into a color through color[...].
				Global.s_color = position;
				
								
				//********set up name & title(join group)
				txt_inputstate.setText(al.get(position).getName());
				Global.s_state = al.get(position).getName();
				// txt_inputstate and txt_grp are assigned further down in onCreate; this works
				// because clicks are delivered only after onCreate has returned.
				txt_grp.setText("RxMbr GRP: " + RxGrp[position]);
			
				
				// The list is hidden once a state is chosen; tapping the state text (listener
				// below) shows it again.
				lv.setVisibility(View.GONE);

				
			}

			
		});
		
			
	    //****** get user id **************************************************************
			
		uuid = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		
		// ANDROID_ID is a per-device hex string from the platform; it is shown here and also kept
		// in Global.s_id below.
		txt_uid = (TextView) findViewById(R.id.txt_id);
		txt_uid.setText("RxMbr ID: " + uuid);	
		
		//********* join group ***********************************************************
		txt_grp = (TextView) findViewById(R.id.txt_grp);
		// Starts on the DEFAULT group so the label is filled before any click.
		txt_grp.setText("RxMbr GRP: " + RxGrp[0]);
		//******** activate inputname ********************************************************
		etxt_inputname = (EditText) findViewById(R.id.txt_name);
			
		//******* activate state input ********************************************************
		txt_inputstate = (TextView) findViewById(R.id.txt_state);	
		
		Global.s_id = "RxMbr ID: " + uuid;
		// Taken from the label as set just above, so it reflects the DEFAULT group; the click
		// handler does not update it later.
		Global.s_grp = "RxMbr GRP: " + txt_grp.getText().toString();
		
		
		//******************1 activate input name *************************************************************
			
		str_name = etxt_inputname.getText().toString();
		etxt_inputname.setText(str_name);
			
		txt_inputstate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lv.setVisibility(View.VISIBLE);
					
				}
			});
		
		
		
		//******************2 open database *************************************************************
	
		Log.d("Activity", "onCreate()");

	
		// Opened here and closed in onDestroy; the lifecycle runs onResume after onCreate, so the
		// first createNote call already has an open adapter.
		dbAdapter = new NotesDbAdapter(this);
		

		dbAdapter.open();
		
		
}
	
	
	
	
	 @Override
	    protected void onDestroy() 
		 {
	        super.onDestroy();
	        // Pairs with open in onCreate; no lifecycle method in this class uses dbAdapter after
	        // this.
	        dbAdapter.close();
	        Log.d("Activity", "onDestroy()");
	    }
	    
	 @Override
	    protected void onPause()
		 {
	        super.onPause();
	        Log.e("Activity", "onPause()");

	
			
		str_name=etxt_inputname.getText().toString();
		input_txt_value = txt_inputstate.getText().toString();
		// onResume also assigns prefs, and since onPause or onResume always runs before onStop and
		// onRestart in the lifecycle, prefs is non-null when those read it.
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			
		Log.e("Test", "color value: "+color_index);
				   
        editor =prefs.edit();
		editor.putString("edit_name", str_name);
		editor.putString("input_name", input_txt_value);
				
		// commit() writes to storage synchronously before onPause returns, so the values are in
		// place when onRestart or onResume reads them.
		editor.commit();
		
		
	       
	    }
		 
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	        Log.e("Activity", "onRestart()");
	        
	        // The empty string is the fallback when onPause has not yet stored a value.
	        String strr_name = prefs.getString("edit_name","");
	        String strr_state = prefs.getString("input_name", "");
	        // No "color" key is written in this class, so this returns color_index, which is never
	        // assigned here and is therefore 0 (DEFAULT's color).
	        int strr_color = prefs.getInt("color", color_index);
			int strr_title = prefs.getInt("title", title_id);
			
			
			
			etxt_inputname.setText(strr_name);
			txt_inputstate.setText(strr_state);
			rl_color.setBackgroundColor(Color.parseColor("#" + color[strr_color]));
			// With no stored "title", this is title_id (0). A resource id of 0 removes the
			// background.
			rl_title.setBackgroundResource(strr_title);
		
			Log.e("TEST", "&&&&&&&&&&&& Restart &&&&&&&&&&&&&&&"+strr_name);
						
			// Global.s_name and Global.s_state still hold what onStop copied from the views; they
			// are refreshed from the views only after this call.
			dbAdapter.createNote(Global.s_name, Global.s_state, Global.s_id, txt_grp.getText().toString(), Global.s_title, Global.s_color);

			Global.s_name=etxt_inputname.getText().toString();
			Global.s_state=txt_inputstate.getText().toString();
			
			
			Log.e("DATABASE:", "Saved");
			Log.e("***************************************:", Integer.toString(Global.s_color));

			Log.e("TESt", "************** Name1 ****************:" + Global.s_name);
			Log.e("TEST", "************* STATE ! ***************" + Global.s_state);
				
			// Each row overwrites the same views, so after the loop the screen shows the last row
			// returned; an empty cursor leaves isAfterLast true and the loop body never runs.
			Cursor result = dbAdapter.fetchAllNotes();

			result.moveToFirst();
						
			while (!result.isAfterLast()) {

				etxt_inputname.setText(strr_name);
				txt_inputstate.setText(strr_state);
				// Columns are read as: 3 id text, 4 group text, 5 logo resource id, 6 color index.
				txt_uid.setText(result.getString(3));
				txt_grp.setText(result.getString(4));
				rl_title.setBackgroundResource(result.getInt(5));
				
				Global.s_color= result.getInt(6);
				
				// color[...] throws ArrayIndexOutOfBoundsException unless the stored index is
				// between 0 and 51.
				rl_color.setBackgroundColor(Color.parseColor("#" + color[Global.s_color]));
				 							
				result.moveToNext();
	
			}   // end of while
			// Closing releases this cursor; each lifecycle call fetches a new one.
			result.close();
	    } 		// end of onRestart()
	 
	 
	 
	    @Override
	    protected void onResume() {
	        super.onResume();
	        Log.e("Activity", "onResume()");
			
			/*
	         * load saved data
	         */
			prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			String strr_name = prefs.getString("edit_name","");
			String strr_state = prefs.getString("input_name", "");
			
			prefs.getInt("color", color_index);
			prefs.getInt("title", title_id);
	
			
			
				 // On the first resume after onCreate, Global.s_name and Global.s_state are
				 // whatever Global already held, because this activity has not set them yet.
				 dbAdapter.createNote(Global.s_name, Global.s_state, Global.s_id, txt_grp.getText().toString(), Global.s_title, Global.s_color);

					Global.s_name=etxt_inputname.getText().toString();
					Global.s_state=txt_inputstate.getText().toString();
				 
					                   
					// Same walk as in onRestart: the last row's id, group, logo and color end up
					// displayed, and Global.s_color keeps that row's color index.
					Cursor result = dbAdapter.fetchAllNotes();

					
								result.moveToFirst();
							
								while (!result.isAfterLast()) {
									etxt_inputname.setText(strr_name);
									txt_inputstate.setText(strr_state);
									txt_uid.setText(result.getString(3));
									txt_grp.setText(result.getString(4));
									rl_title.setBackgroundResource(result.getInt(5));
	                                
									Global.s_color =result.getInt(6);
									rl_color.setBackgroundColor(Color.parseColor("#" + color[Global.s_color]));
									result.moveToNext();

								}   // end of while
								result.close();
			 
	    }
	    @Override
	    protected void onStart() {
	        super.onStart();
	        Log.d("Activity", "onStart()");
	    }
	 
	    @Override
	    protected void onStop() {
	        super.onStop();
	        Log.d("Activity", "onStop()");
		
	        Log.d("Activity", "onResume()");    
			
			Log.i("Test", "****************str_name**************: " + str_name);
			// Copied before createNote, so this call stores the current view text, unlike
			// onRestart and onResume, which pass the earlier values first.
			Global.s_name=etxt_inputname.getText().toString();
		
			Global.s_state=txt_inputstate.getText().toString();
			
	        prefs.getInt("color", color_index);
			prefs.getInt("title", title_id);
			
		
			//********save to DB
			dbAdapter.createNote(Global.s_name, Global.s_state, Global.s_id, txt_grp.getText().toString(), Global.s_title, Global.s_color);
			
			Cursor result = dbAdapter.fetchAllNotes();

			
			result.moveToFirst();
		
			while (!result.isAfterLast()) {
				
				// Only this loop also restores the state text, from column 2, so after stopping
				// the state label shows the last row's state rather than the preference value.
				txt_inputstate.setText(result.getString(2));
				txt_uid.setText(result.getString(3));
				txt_grp.setText(result.getString(4));
				rl_title.setBackgroundResource(result.getInt(5));
                
				Global.s_color =result.getInt(6);
				rl_color.setBackgroundColor(Color.parseColor("#" + color[Global.s_color]));
				result.moveToNext();

			}   // end of while
			result.close();

	      
			
		}
	}
