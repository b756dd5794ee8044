/*
 * Abstract base holding the MainViewModel of the portrait QR code layout's binding in a protected
 * field. Subclasses implement setViewModel to store the model there.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.main.MainViewModel;

/**
 * Base for the portrait QR code include. MainContentBinding hands it the MainViewModel on rebind-all
 * or a new model.
 */
public abstract class QrCodePortraitBinding extends ViewDataBinding {
   protected MainViewModel viewModel;

   protected QrCodePortraitBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public abstract void setViewModel(MainViewModel viewModel);
}
