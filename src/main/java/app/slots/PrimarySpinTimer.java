/*
 * Runs a ten-second countdown that, on every tick, advances the view model's first three reels by
 * one step each, then credits 500 coins when it ends. The tick and finish callbacks come back on
 * the thread that created the timer, which is the main thread when the click handler starts it, so
 * LiveData.setValue is allowed there.
 */
package app.slots;

import android.os.CountDownTimer;
import android.util.Log;

public final class PrimarySpinTimer extends CountDownTimer {
    /**
     * Shared with the binding that starts the timer; every reel and coin update goes through its
     * LiveData fields.
     */
    public final SlotsViewModel viewModel;

    public PrimarySpinTimer(SlotsViewModel viewModel, long tickMillis) {
        // Total run is fixed at 10000 ms; `tickMillis` is only the tick interval, e.g. 100 gives
        // about 100 ticks.
        super(10000, tickMillis);

        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("TASS", "LOGGING SYSTEM");
        Log.d("TASS", "LOGGING SYSTEM");
        viewModel.spinReel(this.viewModel.reelOne);

        viewModel.spinReel(this.viewModel.reelTwo);

        Log.d("TASS", "LOGGING SYSTEM");
        viewModel.spinReel(this.viewModel.reelThree);
    }

    @Override
    public void onFinish() {
        // A null coin count stays null rather than being treated as zero; otherwise, for example,
        // 40 becomes 540.
        Integer coins = viewModel.coins.getValue();
        viewModel.coins.setValue(coins == null ? null : coins + 500);
    }
}
