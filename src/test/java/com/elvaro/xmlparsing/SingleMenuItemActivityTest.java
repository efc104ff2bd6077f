/*
 * Opens SingleMenuItemActivity with the four pharmacy extras and checks that each lands in its
 * label, that clicking the phone label starts a call intent, and that the back button finishes the
 * activity.
 */
package com.elvaro.xmlparsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welvaDor.xmlparsing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleMenuItemActivityTest {
	SingleMenuItemActivity detail;

	@Before
	public void open() {
		Intent in = new Intent().putExtra("Pharmacy", "Main Street Pharmacy").putExtra("Address", "12 Main St")
				.putExtra("City", "Springfield").putExtra("Phone", "(555) 010-2000");
		detail = Robolectric.buildActivity(SingleMenuItemActivity.class, in).setup().get();
	}

	String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePharmacyAndDialsItsDigits() {
		assertEquals("Main Street Pharmacy", text(R.id.name_label));
		assertEquals("12 Main St", text(R.id.address_label));
		assertEquals("Springfield", text(R.id.city_label));
		assertEquals("(555) 010-2000", text(R.id.phone_label));

		// lblPhone is read straight off the activity, so it must stay a field visible to this
		// package.
		detail.lblPhone.performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Only the digits of (555) 010-2000 reach the tel: URI; parentheses, space and hyphen are
		// dropped.
		assertEquals("tel:5550102000", call.getDataString());
	}

	@Test
	public void backCloses() {
		detail.findViewById(R.id.single_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
