/*
 * Drives SlotsActivity under Robolectric and checks what its binding shows: the reels, gold label
 * and buttons at start, and how the spin and collect buttons move the reels and pay gold as main
 * looper time passes. Each test starts a new activity and reaches its SlotsBindingImpl through the
 * root view's tag. The advance helper runs the main looper forward so that posted timer work
 * fires.
 */
package app.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.slots.databinding.SlotsBindingImpl;

import game.eventbl.ushhealt.hyminiature.R;

@RunWith(RobolectricTestRunner.class)
public class SlotsActivityTest {
    private SlotsBindingImpl binding;

    @Before
    public void startActivity() {
        // setup() runs the activity through create, start and resume, so onCreate has already
        // bound the view model.
        SlotsActivity activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the inflated root, and the binding is read from
        // its dataBinding tag.
        binding = (SlotsBindingImpl) content.getChildAt(0).getTag(R.id.dataBinding);
    }

    /**
     * Checks that the six reel images show these values.
     */
    private void assertReels(int... values) {
        ImageView[] images = {binding.slot1Image, binding.slot2Image, binding.slot3Image,
                binding.slot4Image, binding.slot5Image, binding.slot6Image};
        for (int reel = 0; reel < images.length; reel++) {
            // Reels are matched by drawable entry name, so a value of 3 must show slot_3. The
            // values array needs at least six entries, or the loop throws.
            assertEquals("slot_" + values[reel], images[reel].getResources().getResourceEntryName(
                    shadowOf(images[reel].getDrawable()).getCreatedFromResId()));
        }
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsReelsGoldAndButtons() {
        assertReels(7, 6, 5, 3, 2, 1);
        assertEquals("Gold: 0", binding.goldLabel.getText().toString());
        assertEquals("Spin", binding.spinButton.getText().toString());
        assertEquals(R.drawable.collect,
                shadowOf(binding.collectButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void spinAdvancesReelsOneToThreeAndPays500() {
        binding.spinButton.performClick();
        // Runs what the click posted without moving the clock. Reels 1 to 3 each step up by one:
        // 7, 6, 5 becomes 8, 7, 6.
        advance(0);
        assertReels(8, 7, 6, 3, 2, 1);
        // A reel at 8 goes to 0.
        advance(100);
        // After 100 ms, reels 1 to 3 step again (8 to 0, 7 to 8, 6 to 7) while reels 4 to 6 stay
        // the same, and no gold is paid yet.
        assertReels(0, 8, 7, 3, 2, 1);
        assertEquals("Gold: 0", binding.goldLabel.getText().toString());

        advance(10000);
        assertEquals("Gold: 500", binding.goldLabel.getText().toString());
    }

    @Test
    public void collectAdvancesReelsFourToSixAndPays200() {
        binding.collectButton.performClick();
        advance(0);
        assertReels(7, 6, 5, 4, 3, 2);

        advance(10000);
        assertEquals("Gold: 200", binding.goldLabel.getText().toString());
    }

    @Test
    public void nullCoinTotalStaysNullWhenTimersEnd() {
        // Sets coins to null and calls onFinish on both timers directly, so no looper time is
        // needed. Neither timer may turn the null into a number.
        SlotsViewModel viewModel = binding.mViewModel;
        viewModel.coins.setValue(null);
        new PrimarySpinTimer(viewModel, 100).onFinish();
        new SecondarySpinTimer(viewModel, 100).onFinish();
        assertNull(viewModel.coins.getValue());
    }
}
