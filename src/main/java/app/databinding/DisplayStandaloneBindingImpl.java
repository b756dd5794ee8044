/*
 * Keeps a standalone display's message text view and pager in step with a
 * DisplayStandaloneViewModel. setModel and invalidateAll set bits in dirtyFlags and call
 * requestRebind; executeBindings then takes and clears the bits, re-reads messageText and
 * messageVisible as the bits demand, registers them in local slots 0 and 1, and writes the views.
 * A change to either registered observable comes back through onFieldChange, whose handler sets
 * only that field's bit, so the next pass rewrites only the views it affects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melrizo.player.view.display.DisplayViewPager;
import com.melrizo.player.view.displaystandalone.DisplayStandaloneViewModel;

/**
 * Binds the standalone display: a message text view that takes the pager's place when the model
 * asks. Mask 13 means text, model or rebind-all. Mask 14 means visibility, model or rebind-all.
 */
public class DisplayStandaloneBindingImpl extends DisplayStandaloneBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES;
   private static final SparseIntArray VIEW_IDS;
   private final FrameLayout rootLayout;
   /**
    * Slot 2 of the mapped views, the target of the text and of one of the two visibility writes.
    */
   private final AppCompatTextView messageView;
   // Bits: 1 = message text, 2 = message visibility, 4 = model, 8 = rebind all.
   private long dirtyFlags;

   static {
      INCLUDES = null;
      VIEW_IDS = null;
   }

   private DisplayStandaloneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 2 is the local field count, matching slots 0 and 1 used by updateRegistration; bindings[1]
      // becomes the base class's pager.
      super(bindingComponent, root, 2, (DisplayViewPager)bindings[1]);
      // Starts with every bit set. invalidateAll below narrows this to the rebind-all bit before
      // the first pass.
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.messageView = (AppCompatTextView)bindings[2];
      this.messageView.setTag(null);
      this.pager.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public DisplayStandaloneBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Three view slots: 0 is the root frame, 1 the pager, 2 the text view. No includes or
      // id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
   }

   /**
    * Only fieldId 0 marks the text dirty. Other property ids are ignored and return false.
    */
   private boolean onChangeMessageText(ObservableField field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   /**
    * Works like onChangeMessageText but sets bit 2; returning true lets the base class request a
    * rebind for the change.
    */
   private boolean onChangeMessageVisible(ObservableBoolean field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   /**
    * The flags are copied and zeroed in one locked step, so a change arriving during this pass
    * sets a fresh bit and is handled by the next pass instead of being lost.
    */
   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DisplayStandaloneViewModel viewModel = this.model;
      ObservableBoolean messageVisibleField = null;
      String message = null;
      int messageVisibility = 0;
      // Each path that skips the visibility branch leaves this at 0, but those paths also fail the
      // mask-14 test at the end, so that default is never written to the pager.
      int pagerVisibility;
      // 15 covers all four dirty bits, so nothing is read or registered when no bit is set.
      if((15L & dirty) != 0L) {
         // For example, a messageText change alone gives dirty 1: 1 & 13 is 1, so the text is
         // re-read and set, while 1 & 14 is 0, so neither visibility is touched.
         if((13L & dirty) != 0L) {
            ObservableField messageField;
            if(viewModel != null) {
               messageField = viewModel.messageText;
            } else {
               messageField = null;
            }

            // Slot 0 must match the first case in onFieldChange. With a null model the message
            // stays null and the text is cleared.
            this.updateRegistration(0, messageField);
            if(messageField != null) {
               message = (String)messageField.get();
            }
         }

         long visibilityDirty = dirty & 14L;
         if(visibilityDirty != 0L) {
            if(viewModel != null) {
               messageVisibleField = viewModel.messageVisible;
            }

            // Slot 1. A null model or field counts as not visible, so the pager is shown and the
            // text hidden.
            this.updateRegistration(1, messageVisibleField);
            boolean messageVisible;
            if(messageVisibleField != null) {
               messageVisible = messageVisibleField.get();
            } else {
               messageVisible = false;
            }

            if(visibilityDirty != 0L) {
               if(messageVisible) {
                  // 160 and 80 only set bits above 8, outside masks 13 and 14, so they do not
                  // change which writes happen below.
                  dirty |= 160L;
               } else {
                  dirty |= 80L;
               }
            }

            // The message and the pager are shown alternately.
            if(messageVisible) {
               // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view also gives up its space
               // in the layout.
               messageVisibility = 0;
               pagerVisibility = 8;
            } else {
               messageVisibility = 8;
               pagerVisibility = 0;
            }
         } else {
            pagerVisibility = 0;
         }
      } else {
         pagerVisibility = 0;
      }

      if((13L & dirty) != 0L) {
         TextViewBindingAdapter.setText(this.messageView, message);
      }

      if((14L & dirty) != 0L) {
         this.messageView.setVisibility(messageVisibility);
         this.pager.setVisibility(pagerVisibility);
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

   /**
    * The casts hold because executeBindings only registers an ObservableField in slot 0 and an
    * ObservableBoolean in slot 1.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if(localFieldId != 0) {
         // Local ids: 0 is messageText, 1 is messageVisible. Any other id returns false.
         return localFieldId != 1?false:this.onChangeMessageVisible((ObservableBoolean)object, fieldId);
      } else {
         return this.onChangeMessageText((ObservableField)object, fieldId);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs. Bit 8 lies in both masks 13 and 14, so every view is
         // rewritten.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public void setModel(DisplayStandaloneViewModel model) {
      super.model = model;
      // Bit 4 makes the next pass re-read and re-register both observable fields from the new
      // model.
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      // 4 is the property id sent to this binding's property-change callbacks; requestRebind then
      // schedules executeBindings.
      this.notifyPropertyChanged(4);
      super.requestRebind();
   }
}
