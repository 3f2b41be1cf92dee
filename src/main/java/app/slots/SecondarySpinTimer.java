/*
 * Runs the same ten-second countdown as the primary timer, but on every tick advances reels four,
 * five and six, and credits 200 coins when it ends. The collect click starts it with a 100 ms
 * tick, so a full run gives about 100 steps to each of the three reels.
 */
package app.slots;

import android.os.CountDownTimer;
import android.util.Log;

public final class SecondarySpinTimer extends CountDownTimer {
    public final SlotsViewModel viewModel;

    public SecondarySpinTimer(SlotsViewModel viewModel, long tickMillis) {
        // The 10000 ms total is fixed here as well; only the tick interval comes from the caller.
        super(10000, tickMillis);
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        viewModel.spinReel(this.viewModel.reelFour);

        Log.d("TASS", "LOGGING SYSTEM");
        viewModel.spinReel(this.viewModel.reelFive);

        viewModel.spinReel(this.viewModel.reelSix);

        Log.d("TASS", "LOGGING SYSTEM");
        Log.d("TASS", "LOGGING SYSTEM");
    }

    /**
     * onFinish
     * <p>
     * This function is used to run code at the end of our timer.
     */
    @Override
    public void onFinish() {
        // A null coin count stays null; otherwise, for example, 40 becomes 240.
        Integer coins = viewModel.coins.getValue();
        viewModel.coins.setValue(coins == null ? null : coins + 200);
    }
}
