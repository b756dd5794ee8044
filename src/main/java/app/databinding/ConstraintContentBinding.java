/*
 * Binds a layout that is a single ConstraintLayout with no variables and no observed fields. Its
 * only state is one dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintContentBinding extends ConstraintViewBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES;
   private static final SparseIntArray VIEW_IDS;
   private long dirtyFlags;

   static {
      INCLUDES = null;
      VIEW_IDS = null;
   }

   private ConstraintContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.constraintLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public ConstraintContentBinding(DataBindingComponent bindingComponent, View root) {
      // With one slot and no includes or view ids, only the root ends up in bindings[0].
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
      // Returns false for every id because the local field count passed up is 0 and no
      // registration is ever made.
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
