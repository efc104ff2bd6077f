/*
 * Slot view the picker test expects for the None scroll type.
 */
package com.quatetor.view;

import android.content.Context;

public class FixedSlotView extends AbstractSlotView {

	public FixedSlotView(Context context) {
		super(context);
	}
}
