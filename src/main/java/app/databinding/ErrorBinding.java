/*
 * Binds an ErrorObject and a retrying flag to an error screen made of an icon, a message text and
 * a network panel. setError and setRetrying store the value in the parent's fields, set a dirty
 * bit and request a rebind. executeBindings then reads and resets the flags under the lock and
 * touches only the views tied to the bits that changed. The error decides which of the three parts
 * are shown, while the icon image depends on both the error and the retrying flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.vo.ErrorObject;

import com.melrizo.player.R;
import viewadapters.ErrorViewAdapters;

public class ErrorBinding extends ErrorDialogBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES;
   private static final SparseIntArray VIEW_IDS;
   private final FrameLayout rootLayout;
   private final ConstraintLayout networkLayout;
   private final AppCompatTextView errorTextView;
   // Bits: 1 = retrying, 2 = error, 4 = rebind all.
   private long dirtyFlags;

   static {
      INCLUDES = null;
      SparseIntArray viewIds = new SparseIntArray();
      VIEW_IDS = viewIds;
      // Views not found by tag are mapped by resource id to slots 4, 5 and 6, which the
      // constructor passes up as the layout, button and label.
      viewIds.put(R.id.error_layout, 4);
      viewIds.put(R.id.error_button, 5);
      viewIds.put(R.id.error_label, 6);
   }

   public ErrorBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
   }

   private ErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], (LinearLayout)bindings[4], (AppCompatButton)bindings[5], (TextView)bindings[6]);
      this.dirtyFlags = -1L;
      this.iconView.setTag(null);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.errorTextView = (AppCompatTextView)bindings[1];
      this.errorTextView.setTag(null);
      this.networkLayout = (ConstraintLayout)bindings[3];
      this.networkLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         // Copying and resetting inside the lock means a setter called during the rest of this
         // method adds a fresh bit and schedules another pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean retryingValue = this.retrying;
      ErrorObject errorValue = this.error;
      int imageVisibility = 0;
      boolean retryingUnboxed;
      int networkVisibility;
      int textVisibility;
      if((7L & dirty) != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset retrying flag draws the icon as
         // not retrying.
         retryingUnboxed = ViewDataBinding.safeUnbox(retryingValue);
         long errorDirty = dirty & 6L;
         if(errorDirty != 0L) {
            boolean network;
            boolean text;
            boolean image;
            // A null error reads as network, text and image all false, which hides all three
            // parts.
            if(errorValue != null) {
               network = errorValue.isNetwork();
               text = errorValue.isText();
               image = errorValue.isImage();
            } else {
               network = false;
               text = false;
               image = false;
            }

            if(errorDirty != 0L) {
               if(network) {
                  dirty |= 256L;
               } else {
                  dirty |= 128L;
               }
            }

            if((6L & dirty) != 0L) {
               if(text) {
                  dirty |= 16L;
               } else {
                  dirty |= 8L;
               }
            }

            if((6L & dirty) != 0L) {
               if(image) {
                  dirty |= 64L;
               } else {
                  dirty |= 32L;
               }
            }

            // Example: an error with only isText true gives text 0 (VISIBLE), network 8 (GONE) and
            // icon 8.
            if(network) {
               networkVisibility = 0;
            } else {
               networkVisibility = 8;
            }

            if(text) {
               textVisibility = 0;
            } else {
               textVisibility = 8;
            }

            if(!image) {
               imageVisibility = 8;
            }
         } else {
            networkVisibility = 0;
            textVisibility = 0;
         }
      } else {
         retryingUnboxed = false;
         networkVisibility = 0;
         textVisibility = 0;
      }

      // Runs on an error change or a full rebind; a retry-only change leaves visibilities and text
      // as they are.
      if((6L & dirty) != 0L) {
         this.iconView.setVisibility(imageVisibility);
         ErrorViewAdapters.setErrorText(this.errorTextView, errorValue);
         this.errorTextView.setVisibility(textVisibility);
         this.networkLayout.setVisibility(networkVisibility);
      }

      if((dirty & 7L) != 0L) {
         // Any of the three bits redraws the image, so toggling retrying alone still updates the
         // icon using the current error.
         ErrorViewAdapters.setErrorImage(this.iconView, errorValue, retryingUnboxed);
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
         // Assigns rather than ORs: bit 4 alone reaches both blocks in executeBindings, so other
         // bits add nothing.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public void setError(ErrorObject error) {
      // Stores the error, marks bit 2 and notifies property id 1 before scheduling the rebind that
      // applies it.
      super.error = error;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void setRetrying(Boolean retrying) {
      super.retrying = retrying;
      synchronized(this) {
         // Bit 1 reaches only the icon-image call, not the visibility block.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(2);
      super.requestRebind();
   }
}
