/*
 * Drives SecondTab under Robolectric: the state list it opens on, how picking a row fills the
 * card's state, group, colour and logo and hides the list, and how the card survives a pause,
 * stop, restart and resume cycle, including the note that cycle saves to the notes database.
 */
package com.hi.freerxicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.hi.Adapter.StateName;
import com.hi.sqlite.NotesDbAdapter;
import com.welvaDor.xmlparsing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SecondTabTest {
	ActivityController<SecondTab> controller;
	SecondTab tab;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(SecondTab.class).setup();
		tab = controller.get();
	}

	void pick(int position) {
		// Clicks with no row view, only the position; position 0 is DEFAULT and 51 is WYOMING.
		tab.lv.performItemClick(null, position, position);
	}

	void assertCard(String state, String grp, String color, int logo) {
		assertEquals(state, tab.txt_inputstate.getText().toString());
		assertEquals("RxMbr GRP: " + grp, tab.txt_grp.getText().toString());
		// color is six hex digits shown fully opaque, so c62121 must come back as 0xffc62121.
		assertEquals(0xff000000 | Integer.parseInt(color, 16), ((ColorDrawable) tab.rl_color.getBackground()).getColor());
		// The title background must be built from the state's logo drawable, for example a03 for
		// ARIZONA at position 3.
		assertEquals(logo, shadowOf(tab.rl_title.getBackground()).getCreatedFromResId());
	}

	@Test
	public void opensOnTheStateList() {
		assertEquals(52, tab.lv.getAdapter().getCount());
		assertEquals("DEFAULT", ((StateName) tab.lv.getAdapter().getItem(0)).getName());
		assertEquals("WYOMING", ((StateName) tab.lv.getAdapter().getItem(51)).getName());
		assertEquals(View.VISIBLE, tab.lv.getVisibility());
		assertTrue(tab.txt_uid.getText().toString().startsWith("RxMbr ID: "));
		assertEquals("RxMbr GRP: SRPAPPCARD", tab.txt_grp.getText().toString());
	}

	@Test
	public void pickingAStateShowsItsCardAndTheStateFieldReopensTheList() {
		pick(3);
		assertCard("ARIZONA", "AZAPPCARD", "c62121", R.drawable.a03);
		assertEquals(View.GONE, tab.lv.getVisibility());

		tab.txt_inputstate.performClick();
		assertEquals(View.VISIBLE, tab.lv.getVisibility());

		pick(51);
		assertCard("WYOMING", "WYAPPCARD", "4B4B4B", R.drawable.a51);
	}

	@Test
	public void theCardSurvivesLeavingTheScreen() {
		tab.etxt_inputname.setText("Jane Roe");
		pick(5);
		controller.pause().stop().restart().resume();

		assertEquals("Jane Roe", tab.etxt_inputname.getText().toString());
		assertCard("CALIFORNIA", "CAAPPCARD", "e00000", R.drawable.a05);

		Cursor notes = new NotesDbAdapter(tab).open().fetchAllNotes();
		// After one cycle on a fresh database exactly four rows exist, and the newest holds the
		// card as shown.
		assertEquals(4, notes.getCount());
		notes.moveToLast();
		assertEquals("Jane Roe", notes.getString(1));
		assertEquals("CALIFORNIA", notes.getString(2));
		// The grp column stores the label text with its prefix, not the bare group code.
		assertEquals("RxMbr GRP: CAAPPCARD", notes.getString(4));
		assertEquals(R.drawable.a05, notes.getInt(5));
		// The color column holds the state's list position, 5 for CALIFORNIA, not its hex colour.
		assertEquals(5, notes.getInt(6));
	}
}
