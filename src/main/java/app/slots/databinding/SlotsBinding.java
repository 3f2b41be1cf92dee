/*
 * Abstract binding for the slots screen. It keeps the view model reference and the three views
 * that the implementation wires listeners and text into. The slot1, slot2 and slots layouts are
 * received but not kept. The subclass stores the view model and schedules a rebind.
 */
package app.slots.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.slots.SlotsViewModel;

public abstract class SlotsBinding extends ViewDataBinding {

    /**
     * Written by setViewModel in the subclass, then read during each binding pass and when a click
     * starts a timer.
     */
    public SlotsViewModel mViewModel;

    public final Button spinButton;
    public final ImageView collectButton;
    public final TextView goldLabel;

    public SlotsBinding(Object bindingComponent, View root, int localFieldCount,
                          Button spinButton, ImageView collectButton, TextView goldLabel,
                          LinearLayout slot1, LinearLayout slot2, ConstraintLayout slots) {
        super(bindingComponent, root, localFieldCount);

        this.spinButton = spinButton;
        this.collectButton = collectButton;
        this.goldLabel = goldLabel;
    }

    public abstract void setViewModel(SlotsViewModel viewModel);
}
