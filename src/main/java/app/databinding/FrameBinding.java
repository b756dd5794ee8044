/*
 * Same shape as the constraint base but for a FrameLayout: arguments go to ViewDataBinding and the
 * layout is kept in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
   public final FrameLayout frameLayout;

   protected FrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
      super(bindingComponent, root, localFieldCount);
      this.frameLayout = layout;
   }
}
