/*
 * Base for a binding whose only view is a ConstraintLayout, kept in a public final field set once
 * at construction after the other arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintViewBinding extends ViewDataBinding {
   public final ConstraintLayout constraintLayout;

   protected ConstraintViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layout) {
      super(bindingComponent, root, localFieldCount);
      this.constraintLayout = layout;
   }
}
