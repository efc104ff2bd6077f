/*
 * Slot view the picker test expects for the Ranged scroll type.
 */
package com.quatetor.view;

import android.content.Context;

public class RangedSlotView extends AbstractSlotView {

	public RangedSlotView(Context context) {
		super(context);
	}
}
