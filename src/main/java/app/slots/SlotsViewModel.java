package app.slots;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Six reels plus a coin total, each held in its own observable so the binding can redraw only what
 * changed.
 */
public final class SlotsViewModel extends ViewModel {
    public final MutableLiveData<Slot> reelFive = new MutableLiveData<>(new Slot(2, "kelo"));
    public final MutableLiveData<Slot> reelFour = new MutableLiveData<>(new Slot(3, "leo"));
    public final MutableLiveData<Slot> reelOne = new MutableLiveData<>(new Slot(7, "123"));
    public final MutableLiveData<Slot> reelSix = new MutableLiveData<>(new Slot(1, null, 2));
    public final MutableLiveData<Slot> reelThree = new MutableLiveData<>(new Slot(5, "123"));
    public final MutableLiveData<Slot> reelTwo = new MutableLiveData<>(new Slot(6, null, 2));
    /**
     * Starts at 0; the spin timers add to it when they finish.
     */
    public MutableLiveData<Integer> coins = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> spinning = new MutableLiveData<>();

    public static final class Slot {
        public int value;

        // The label and defaults arguments are accepted but not stored.
        public Slot(int value, String label, int defaults) {
            this.value = value;
        }

        /**
         * The label is accepted but not stored; only the value is kept.
         */
        public Slot(int value, String label) {
            this.value = value;
        }
    }

    /**
     * spinReel(reel: MutableLiveData<Slot>)
     * <p>
     * Advances the slot held by the provided reel by one, wrapping to 0 once
     * it reaches 9, and sets it back on the reel so observers are notified.
     */
    public final void spinReel(final MutableLiveData<Slot> reel) {
        Slot slot = reel.getValue();
        Integer current = slot == null ? null : slot.value;
        Integer next = current != null ? current + 1 : null;

        // Example: value 8 gives next 9, so the reel resets to 0; values 0–7 just increase by one.
        // Reels therefore cycle through 0–8.
        if (next >= 9) {
            slot = reel.getValue();

            if(slot != null) slot.value = 0;
        } else {
            slot = reel.getValue();

            if(slot != null) slot.value = next;
        }

        Log.d("TASS", "LOGGING SYSTEM");

        Log.d("TASS", "LOGGING SYSTEM");
        reel.setValue(reel.getValue());
    }
}
