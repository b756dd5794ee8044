/*
 * Binding for a layout whose single view is an AutofitTextView, following the ViewDataBinding flag
 * protocol. setViewModel and invalidateAll set bits in dirtyFlags under the object's lock and call
 * requestRebind; hasPendingBindings reports whether any bit is set; executeBindings takes the lock
 * and zeroes the bits. No observable is registered, so field changes never reach it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.main.MainViewModel;

import me.grantland.widget.AutofitTextView;

/**
 * Binds the content_pair_code_paired include. Its root is its only view and nothing is bound to it,
 * so executeBindings only clears the flags.
 */
public class AutofitTextBindingImpl extends AutofitTextBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES;
   private static final SparseIntArray VIEW_IDS;
   // Bits: 1 = view model, 2 = rebind all.
   private long dirtyFlags;

   static {
      INCLUDES = null;
      VIEW_IDS = null;
   }

   private AutofitTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // mapBindings was asked for one slot; slot 0, the root, is handed to the base class as
      // autofitTextView.
      super(bindingComponent, root, 0, (AutofitTextView)bindings[0]);
      // Starts at -1, every bit set; invalidateAll below replaces it with bit 2 and requests the
      // first pass.
      this.dirtyFlags = -1L;
      super.autofitTextView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public AutofitTextBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
   }

   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      boolean pending;
      synchronized(this) {
         pending = this.dirtyFlags != 0L;
      }

      return pending;
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void setViewModel(MainViewModel viewModel) {
      super.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }
}
