/*
 * Inflates the slots layout, binds it to a new SlotsViewModel through SlotsBindingImpl, then shows
 * that root as the activity's content.
 */
package app.slots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.slots.databinding.SlotsBindingImpl;

import game.eventbl.ushhealt.hyminiature.R;

/**
 * Shows the slots layout, bound to a new view model.
 */
public class SlotsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.slots, null);
        // No field keeps the binding; the test finds it again through the root view's dataBinding
        // tag.
        new SlotsBindingImpl(null, root).setViewModel(new SlotsViewModel());
        setContentView(root);
    }
}
