/*
 * Exposes the status card's view references and the DisplayViewModel it renders; the subclass
 * stores the model in setModel and derives the visibility of its internal views from that model's
 * flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.display.DisplayViewModel;

public abstract class DisplayStatusBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Receives the same model instance that the display screen binding holds.
     */
    protected DisplayViewModel model;

    protected DisplayStatusBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ProgressBar progressBar, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(DisplayViewModel model);
}
