/*
 * Builds a new slot view for a ScrollPickerView scroll type: Ranged gives RangedSlotView, Loop
 * gives LoopSlotView, None gives FixedSlotView.
 */
package com.quatetor.view;

import android.content.Context;

class SlotViewFactory {

    public static AbstractSlotView create(Context context, ScrollPickerView.ScrollType scrollType) {
        // Stays null for a scroll type with no case; a null scrollType makes the switch throw
        // NullPointerException.
        AbstractSlotView instance = null;

        switch (scrollType) {
            case Ranged:
                instance = new RangedSlotView(context);
                break;

            case Loop:
                instance = new LoopSlotView(context);
                break;

            case None:
                instance = new FixedSlotView(context);
                break;
        }

        return instance;
    }
}
