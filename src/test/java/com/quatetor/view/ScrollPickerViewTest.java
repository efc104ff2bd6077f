/*
 * Builds a ScrollPickerView for each ScrollType and checks the class of its single child.
 */
package com.quatetor.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollPickerViewTest {

	@Test
	public void holdsTheSlotViewOfItsScrollType() {
		// Indexed by ordinal, so this order must match the enum's: Ranged, Loop, None, with None
		// expecting FixedSlotView.
		Class<?>[] slots = { RangedSlotView.class, LoopSlotView.class, FixedSlotView.class };
		for (ScrollPickerView.ScrollType type : ScrollPickerView.ScrollType.values()) {
			ScrollPickerView picker = new ScrollPickerView(RuntimeEnvironment.getApplication(), type);
			assertEquals(slots[type.ordinal()], picker.getChildAt(0).getClass());
		}
	}
}
