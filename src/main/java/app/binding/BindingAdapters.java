package app.binding;

import android.widget.ImageView;

import app.slots.SlotsViewModel.Slot;

import game.eventbl.ushhealt.hyminiature.R;

public final class BindingAdapters {
    /**
     * One image for each reel value, 0 to 8.
     */
    private static final int[] SLOT_IMAGES = {
            R.drawable.slot_0, R.drawable.slot_1, R.drawable.slot_2,
            R.drawable.slot_3, R.drawable.slot_4, R.drawable.slot_5,
            R.drawable.slot_6, R.drawable.slot_7, R.drawable.slot_8,
    };

    /**
     * Shows the image of the slot's value; a null slot, bound before the view model is set, leaves
     * the image as it is.
     */
    public static void setSlotImage(ImageView view, Slot slot) {
        if (slot != null) {
            view.setImageResource(SLOT_IMAGES[slot.value]);
        }
    }
}
