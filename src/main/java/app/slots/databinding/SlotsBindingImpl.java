/*
 * Binds the slots layout to SlotsViewModel. It observes six reel LiveData values and the coin
 * count, draws each reel into its image and formats the coin count into the gold label. A long
 * bitmask records what changed: change callbacks set bits, then executeBindings snapshots the mask
 * and refreshes only the views whose bits are set. The spin and collect clicks go through one
 * callback that starts a primary or secondary spin timer on the current view model.
 */
package app.slots.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdapters;

import app.slots.PrimarySpinTimer;
import app.slots.SecondarySpinTimer;
import app.slots.SlotsViewModel;
import app.slots.SlotsViewModel.Slot;
import app.slots.generated.callback.OnClickListener;

import game.eventbl.ushhealt.hyminiature.R;

public class SlotsBindingImpl extends SlotsBinding implements OnClickListener.Listener {
    /**
     * Maps view ids that are looked up by id to their index in the bindings array: slots to 10,
     * slot1 to 11 and slot2 to 12. The static block fills it before any instance maps its views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final ConstraintLayout rootLayout;

    /**
     * slot1Image through slot6Image show reels one through six, but their dirty bits do not follow
     * that order (for example, reelFive is bit 0x1).
     */
    public final ImageView slot1Image;

    public final ImageView slot2Image;

    public final ImageView slot3Image;

    public final ImageView slot4Image;

    public final ImageView slot5Image;

    public final ImageView slot6Image;

    // listeners
    public final View.OnClickListener collectClickListener;

    /**
     * Both listeners route to _internalCallbackOnClick: id 1 for spin, id 2 for collect.
     */
    public final View.OnClickListener spinClickListener;

    static {
        sViewsWithIds.put(R.id.slots, 10);
        sViewsWithIds.put(R.id.slot1, 11);
        sViewsWithIds.put(R.id.slot2, 12);
    }

    /**
     * Bit map: 0x1 reelFive, 0x2 reelFour, 0x4 reelSix, 0x8 coins, 0x10 reelOne, 0x20 reelTwo,
     * 0x40 reelThree, 0x80 view model replaced, 0x100 first pass. Every read and write is made
     * under synchronized(this). The constructor overwrites the initial -1 with 0x100.
     */
    public long dirtyFlags = -1L;

    public SlotsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root));
    }

    // Collects the layout's views into an array indexed by binding slot.
    private static Object[] mapBindings(DataBindingComponent component, View root) {
        // There are 13 entries: indices 0–9 hold the tagged views and 10–12 the id-mapped views
        // from sViewsWithIds.
        Object[] bindings = new Object[13];
        ViewDataBinding.mapBindings(component, root, bindings, sViewsWithIds, true);
        return bindings;
    }

    private SlotsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, ids 0–6, which match the registration
        // calls in executeBindings.
        super(component, root, 7,
                (Button) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12],
                (ConstraintLayout) bindings[10]);

        // Clears the tag the layout used to locate each view, freeing that tag now that the view
        // is held in a field.
        this.spinButton.setTag(null);
        this.collectButton.setTag(null);
        this.goldLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.slot1Image = (ImageView) bindings[4];

        this.slot1Image.setTag(null);

        this.slot2Image = (ImageView) bindings[5];

        this.slot2Image.setTag(null);

        this.slot3Image = (ImageView) bindings[6];

        this.slot3Image.setTag(null);

        this.slot4Image = (ImageView) bindings[7];

        this.slot4Image.setTag(null);

        this.slot5Image = (ImageView) bindings[8];

        this.slot5Image.setTag(null);

        this.slot6Image = (ImageView) bindings[9];

        this.slot6Image.setTag(null);

        // Tags the root with this binding so it can later be found from the view.
        root.setTag(R.id.dataBinding, this);

        this.collectClickListener = new OnClickListener(this, 2);
        this.spinClickListener = new OnClickListener(this, 1);

        synchronized (this) {
            // Only 0x100 is set, but every mask below includes 0x100, so the first pass reads all
            // seven values and attaches the listeners.
            this.dirtyFlags = 0x100L;
        }

        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Slot reelFiveSlot = null;
        String goldLabelText = null;
        Slot reelThreeSlot = null;
        Slot reelTwoSlot = null;
        Slot reelFourSlot = null;
        Slot reelOneSlot = null;
        Slot reelSixSlot = null;

        SlotsViewModel viewModel = this.mViewModel;

        // Example: after spinReel on reelOne, only 0x10 is set, so 0x10 & 0x190 is nonzero and
        // only reelOne is reread and slot1Image redrawn.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Slot> reelFiveData = viewModel != null ? viewModel.reelFive : null;

                // Local field ids 0–6 here must match the cases in onFieldChange below.
                updateLiveDataRegistration(0, reelFiveData);

                // With no view model the slot is null, and that null is what the image adapter
                // receives.
                reelFiveSlot = reelFiveData != null ? reelFiveData.getValue() : null;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Slot> reelFourData = viewModel != null ? viewModel.reelFour : null;

                updateLiveDataRegistration(1, reelFourData);

                reelFourSlot = reelFourData != null ? reelFourData.getValue() : null;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<Slot> reelSixData = viewModel != null ? viewModel.reelSix : null;

                updateLiveDataRegistration(2, reelSixData);

                reelSixSlot = reelSixData != null ? reelSixData.getValue() : null;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Integer> coinsData = viewModel != null ? viewModel.coins : null;

                updateLiveDataRegistration(3, coinsData);

                Integer coins = coinsData != null ? coinsData.getValue() : null;

                // A null coin value is still passed to the format string, so the label is rebuilt
                // even when there is no count.
                goldLabelText =
                        this.goldLabel.getResources().getString(R.string.gold_label,
                                coins);
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Slot> reelOneData = viewModel != null ? viewModel.reelOne : null;
                updateLiveDataRegistration(4, reelOneData);

                reelOneSlot = reelOneData != null ? reelOneData.getValue() : null;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Slot> reelTwoData = viewModel != null ? viewModel.reelTwo : null;

                updateLiveDataRegistration(5, reelTwoData);

                reelTwoSlot = reelTwoData != null ? reelTwoData.getValue() : null;
            }

            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Slot> reelThreeData = viewModel != null ? viewModel.reelThree : null;
                updateLiveDataRegistration(6, reelThreeData);

                reelThreeSlot = reelThreeData != null ? reelThreeData.getValue() : null;
            }
        }

        // 0x100 is set only by the constructor, so the listeners are attached once, on the first
        // pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.spinButton.setOnClickListener(this.spinClickListener);
            this.collectButton.setOnClickListener(this.collectClickListener);
        }

        if ((dirtyFlags & 0x188L) != 0) {
            // Only replace the label's text when its contents actually changed
            CharSequence oldText = this.goldLabel.getText();
            // The label is skipped when both values are the same reference, or when the new text
            // is null and the old text is empty.
            if (goldLabelText != oldText && (goldLabelText != null || oldText.length() != 0)) {
                if ((Object) goldLabelText instanceof Spanned) {
                    if (!goldLabelText.equals(oldText)) {
                        this.goldLabel.setText(goldLabelText);
                    }
                } else {
                    // Example: if the old text is 9 characters and the new one is 10, the lengths
                    // differ and the text is replaced; with equal lengths, the first differing
                    // character decides.
                    boolean changed = (goldLabelText == null) != (oldText == null);
                    if (!changed && goldLabelText != null) {
                        int length = goldLabelText.length();
                        if (length != oldText.length()) {
                            changed = true;
                        } else {
                            for (int index = 0; index < length; index++) {
                                if (goldLabelText.charAt(index) != oldText.charAt(index)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (changed) {
                        this.goldLabel.setText(goldLabelText);
                    }
                }
            }
        }

        // Each image redraws only when its reel's bit or one of the shared bits 0x80 and 0x100 is
        // set.
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.setSlotImage(this.slot1Image, reelOneSlot);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.setSlotImage(this.slot2Image, reelTwoSlot);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingAdapters.setSlotImage(this.slot3Image, reelThreeSlot);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.setSlotImage(this.slot4Image, reelFourSlot);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.setSlotImage(this.slot5Image, reelFiveSlot);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            BindingAdapters.setSlotImage(this.slot6Image, reelSixSlot);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Returning true marks a
        // real change, so the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReelFive((MutableLiveData<Slot>) observed, fieldId);

            case 1:
                return onChangeViewModelReelFour((MutableLiveData<Slot>) observed, fieldId);

            case 2:
                return onChangeViewModelReelSix((MutableLiveData<Slot>) observed, fieldId);

            case 3:
                return onChangeViewModelCoins((MutableLiveData<Integer>) observed, fieldId);

            case 4:
                return onChangeViewModelReelOne((MutableLiveData<Slot>) observed, fieldId);

            case 5:
                return onChangeViewModelReelTwo((MutableLiveData<Slot>) observed, fieldId);

            case 6:
                return onChangeViewModelReelThree((MutableLiveData<Slot>) observed, fieldId);

            default:
                return false;
        }
    }

    /**
     * A LiveData change arrives with fieldId 0. Any other id is ignored and no rebind follows.
     */
    private boolean onChangeViewModelCoins(MutableLiveData<Integer> coins, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x8 feeds the 0x188 mask, which rebuilds only the gold label.
            this.dirtyFlags |= 0x8L;
        }

        return true;
    }

    private boolean onChangeViewModelReelFive(MutableLiveData<Slot> reelFive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x1 feeds the 0x181 mask, which redraws slot5Image.
            this.dirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeViewModelReelFour(MutableLiveData<Slot> reelFour, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x2 feeds the 0x182 mask, which redraws slot4Image.
            this.dirtyFlags |= 0x2L;
        }

        return true;
    }

    private boolean onChangeViewModelReelOne(MutableLiveData<Slot> reelOne, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x10 feeds the 0x190 mask, which redraws slot1Image.
            this.dirtyFlags |= 0x10L;
        }

        return true;
    }

    private boolean onChangeViewModelReelSix(MutableLiveData<Slot> reelSix, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x4 feeds the 0x184 mask, which redraws slot6Image.
            this.dirtyFlags |= 0x4L;
        }

        return true;
    }

    private boolean onChangeViewModelReelThree(MutableLiveData<Slot> reelThree, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x40 feeds the 0x1c0 mask, which redraws slot3Image.
            this.dirtyFlags |= 0x40L;
        }

        return true;
    }

    private boolean onChangeViewModelReelTwo(MutableLiveData<Slot> reelTwo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x20 feeds the 0x1a0 mask, which redraws slot2Image.
            this.dirtyFlags |= 0x20L;
        }

        return true;
    }

    @Override
    public void setViewModel(SlotsViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            // 0x80 is part of every LiveData mask, so the next pass rereads all seven values and
            // moves each observer registration onto the new model's fields.
            this.dirtyFlags |= 0x80L;
        }

        // notify property observers that the view model changed
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            // The callback registry is read under the same lock that guards the dirty bits.
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, 1, null);
        }

        // Without this call the new model would not be shown until some observed value changed.
        requestRebind();
    }

    /**
     * Spin (1) starts the primary timer, collect (2) the secondary one, each with a 100 ms tick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each click builds a new timer and earlier ones are not cancelled, so repeated clicks run
        // timers side by side and the reels advance once per tick of each.
        switch (sourceId) {
            case 1:
                new PrimarySpinTimer(mViewModel, 100).start();
                break;
            case 2:
                new SecondarySpinTimer(mViewModel, 100).start();
                break;
        }
    }

    /**
     * True while any dirty bit has not yet been handled by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the lock that change callbacks use, so it does not see a half-made
        // update.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }
}
