/*
 * Base for a binding that holds one AutofitTextView and a MainViewModel reference; a subclass
 * supplies setViewModel, which MainContentBinding calls with its own model on a new model or full
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.main.MainViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class AutofitTextBinding extends ViewDataBinding {
   public final AutofitTextView autofitTextView;
   protected MainViewModel viewModel;

   protected AutofitTextBinding(Object bindingComponent, View root, int localFieldCount, AutofitTextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.autofitTextView = textView;
   }

   public abstract void setViewModel(MainViewModel viewModel);
}
