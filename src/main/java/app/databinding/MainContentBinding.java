/*
 * Drives the main screen from a MainViewModel: it shows either the web view or the QR code frame
 * according to a boolean resource, hides the whole root unless visible or forceVisible is true,
 * and swaps the content frame for an included error layout while the model holds an error.
 * Observable model fields and the four included child bindings report through onFieldChange, which
 * sets dirty bits; executeBindings reads those bits once, re-reads only the affected model fields,
 * pushes results to views and children, then runs the children's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melrizo.player.view.main.AericastWebView;
import com.melrizo.player.view.main.MainViewModel;
import com.melrizo.player.vo.ErrorObject;

import com.melrizo.player.R;

public class MainContentBinding extends MainBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES;
   private static final SparseIntArray VIEW_IDS;
   private final FrameLayout rootLayout;
   private final ErrorDialogBinding errorLayout;
   private final FrameLayout contentLayout;
   private final FrameLayout qrCodeLayout;
   // Bits: 1 = contentQrPortrait, 2 = visible, 4 = forceVisible, 8 = contentTitle, 16 = retrying,
   // 32 = contentQr, 64 = error, 128 = view model, 256 = rebind all.
   private long dirtyFlags;

   static {
      INCLUDES = new ViewDataBinding.IncludedLayouts(8);
      VIEW_IDS = null;
      // Slot 0 (the root) includes content_error_lay at slot 7. Slot 2 (the QR frame) includes
      // three layouts at slots 4, 5 and 6. The constructor casts 4 to contentQr, 5 to
      // contentQrPortrait, 6 to contentTitle and 7 to errorLayout, so these numbers must stay in
      // step with those casts.
      INCLUDES.setIncludes(0, new String[]{"content_error_lay"}, new int[]{7}, new int[]{R.layout.content_error_lay});
      INCLUDES.setIncludes(2, new String[]{"content_qr_code", "content_qr_code_portrait", "content_pair_code_paired"}, new int[]{4, 5, 6}, new int[]{R.layout.content_qr_code, R.layout.content_qr_code_portrait, R.layout.content_pair_code_paired});
   }

   private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 3 is the web view and slots 4 to 6 the included child bindings; the seven local field
      // ids, 0 to 6, are the ones onFieldChange dispatches on.
      super(bindingComponent, root, 7, (AericastWebView)bindings[3], (AutofitTextBinding)bindings[6], (QrCodeBinding)bindings[4], (QrCodePortraitBinding)bindings[5]);
      this.dirtyFlags = -1L;
      super.webView.setTag(null);
      // Each included binding is marked as contained by this one; this class also forwards
      // invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings to it.
      this.setContainedBinding(super.contentTitle);
      this.setContainedBinding(super.contentQr);
      this.setContainedBinding(super.contentQrPortrait);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.errorLayout = (ErrorDialogBinding)bindings[7];
      this.setContainedBinding(this.errorLayout);
      this.contentLayout = (FrameLayout)bindings[1];
      this.contentLayout.setTag(null);
      this.qrCodeLayout = (FrameLayout)bindings[2];
      this.qrCodeLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public MainContentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
   }

   /**
    * Only fieldId 0 sets bit 8, as the QR and portrait handlers do with bits 32 and 1; none of
    * these bits is in any mask executeBindings tests, so they only mark the binding pending until
    * the next pass runs the children.
    */
   private boolean onChangeContentTitle(AutofitTextBinding binding, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   private boolean onChangeContentQr(QrCodeBinding binding, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }

         return true;
      }
   }

   private boolean onChangeContentQrPortrait(QrCodePortraitBinding binding, int fieldId) {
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
    * Bit 64 belongs to masks 470 and 448, so an error change re-reads model.error and updates the
    * error and content layouts.
    */
   private boolean onChangeError(ObservableField field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }

         return true;
      }
   }

   private boolean onChangeRetrying(ObservableBoolean field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }

         return true;
      }
   }

   /**
    * Bit 4 is in mask 390, so a forceVisible change recomputes the root visibility.
    */
   private boolean onChangeForceVisible(ObservableBoolean field, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   private boolean onChangeVisible(ObservableBoolean field, int fieldId) {
      // Bit 2 sits in masks 470 and 390, so a visible change recomputes the root visibility and,
      // when visible is now false, reads forceVisible.
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   protected void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MainViewModel model = this.viewModel;
      long layoutDirty = dirty & 256L;
      if(layoutDirty != 0L) {
         // Both flags come from the same R.bool.show_web_view resource. They are only read when bit
         // 256 (rebind-all) is set.
         boolean webViewFlag = super.webView.getResources().getBoolean(R.bool.show_web_view);
         boolean qrCodeFlag = this.qrCodeLayout.getResources().getBoolean(R.bool.show_web_view);
         if(layoutDirty != 0L) {
            if(webViewFlag) {
               dirty |= 4096L;
            } else {
               dirty |= 2048L;
            }
         }

         if((dirty & 256L) != 0L) {
            if(qrCodeFlag) {
               dirty |= 1048576L;
            } else {
               dirty |= 524288L;
            }
         }
      }

      boolean visible;
      boolean retryingValue;
      ErrorObject errorValue;
      int contentVisibility;
      int errorVisibility;
      // Mask 470 = 256+128+64+16+4+2: any change that needs a model field re-read enters this
      // block.
      if((470L & dirty) != 0L) {
         // Mask 390 = 256+128+4+2 covers the full rebind, model, forceVisible and visible bits,
         // all of which affect the root visibility.
         long visibleDirty = dirty & 390L;
         if(visibleDirty != 0L) {
            ObservableBoolean visibleField;
            if(model != null) {
               visibleField = model.visible;
            } else {
               visibleField = null;
            }

            // Ties model.visible to local id 1 so its later changes come back through
            // onFieldChange and set bit 2.
            this.updateRegistration(1, visibleField);
            if(visibleField != null) {
               visible = visibleField.get();
            } else {
               visible = false;
            }

            if(visibleDirty != 0L) {
               if(visible) {
                  dirty |= 262144L;
               } else {
                  dirty |= 131072L;
               }
            }
         } else {
            visible = false;
         }

         // Mask 400 = 256+128+16: retrying is re-read only on a full rebind, a new model or its
         // own change.
         if((dirty & 400L) != 0L) {
            ObservableBoolean retryingField;
            if(model != null) {
               retryingField = model.retrying;
            } else {
               retryingField = null;
            }

            this.updateRegistration(4, retryingField);
            if(retryingField != null) {
               retryingValue = retryingField.get();
            } else {
               retryingValue = false;
            }
         } else {
            retryingValue = false;
         }

         // Mask 448 = 256+128+64 does the same for the error field.
         long errorDirty = dirty & 448L;
         if(errorDirty != 0L) {
            ObservableField errorField;
            if(model != null) {
               errorField = model.error;
            } else {
               errorField = null;
            }

            this.updateRegistration(6, errorField);
            if(errorField != null) {
               errorValue = (ErrorObject)errorField.get();
            } else {
               errorValue = null;
            }

            boolean hasError = errorValue != null;
            if(errorDirty != 0L) {
               if(hasError) {
                  dirty |= 81920L;
               } else {
                  dirty |= 40960L;
               }
            }

            // An error hides the content and shows the error layout.
            if(hasError) {
               contentVisibility = 8;
               errorVisibility = 0;
            } else {
               contentVisibility = 0;
               errorVisibility = 8;
            }
         } else {
            // These values are not applied: the views that use them are written only under mask
            // 448, which this branch cannot meet.
            errorValue = null;
            contentVisibility = 0;
            errorVisibility = 0;
         }
      } else {
         errorValue = null;
         retryingValue = false;
         visible = false;
         contentVisibility = 0;
         errorVisibility = 0;
      }

      boolean forceVisible;
      // Bit 131072 is set above only when visible was re-read as false, so forceVisible is fetched
      // and registered only when it can change the result.
      if((dirty & 131072L) != 0L) {
         ObservableBoolean forceVisibleField;
         if(model != null) {
            forceVisibleField = model.forceVisible;
         } else {
            forceVisibleField = null;
         }

         this.updateRegistration(2, forceVisibleField);
         if(forceVisibleField != null) {
            forceVisible = forceVisibleField.get();
         } else {
            forceVisible = false;
         }
      } else {
         forceVisible = false;
      }

      long rootDirty = dirty & 390L;
      int rootVisibility;
      if(rootDirty != 0L) {
         // The root shows when visible or forceVisible is true. Example: visible false and
         // forceVisible true give 0 (VISIBLE); both false give 8 (GONE); visible true skips
         // reading forceVisible.
         if(visible) {
            forceVisible = true;
         }

         if(rootDirty != 0L) {
            if(forceVisible) {
               dirty |= 1024L;
            } else {
               dirty |= 512L;
            }
         }

         if(!forceVisible) {
            rootVisibility = 8;
         } else {
            rootVisibility = 0;
         }
      } else {
         rootVisibility = 0;
      }

      if((256L & dirty) != 0L) {
         // A true resource shows the web view and hides the QR frame, false does the opposite, so
         // exactly one of the two is visible.
         super.webView.setVisibility(super.webView.getResources().getBoolean(R.bool.show_web_view) ? 0 : 8);
         this.qrCodeLayout.setVisibility(this.qrCodeLayout.getResources().getBoolean(R.bool.show_web_view) ? 8 : 0);
      }

      // A new model or a full rebind hands the same model to the three included bindings.
      if((384L & dirty) != 0L) {
         super.contentTitle.setViewModel(model);
         super.contentQr.setViewModel(model);
         super.contentQrPortrait.setViewModel(model);
      }

      if((dirty & 390L) != 0L) {
         this.rootLayout.setVisibility(rootVisibility);
      }

      if((448L & dirty) != 0L) {
         // The error layout receives the error and shows while one exists, with the content frame
         // hidden; with no error the content shows and the error layout hides.
         this.errorLayout.setError(errorValue);
         this.errorLayout.getRoot().setVisibility(errorVisibility);
         this.contentLayout.setVisibility(contentVisibility);
      }

      if((dirty & 400L) != 0L) {
         // The error layout's own dirty bits then decide what it redraws from this value.
         this.errorLayout.setRetrying(retryingValue);
      }

      // Children run their pending bindings after receiving values here, so they draw with this
      // pass's model and error.
      ViewDataBinding.executeBindingsOn(super.contentQr);
      ViewDataBinding.executeBindingsOn(super.contentQrPortrait);
      ViewDataBinding.executeBindingsOn(super.contentTitle);
      ViewDataBinding.executeBindingsOn(this.errorLayout);
   }

   @Override
   public boolean hasPendingBindings() {
      boolean pending;
      synchronized(this) {
         pending = this.dirtyFlags != 0L;
      }

      // Pending if this binding or any child has dirty bits; the checks stop at the first one that
      // reports true.
      if(pending) {
         return true;
      } else if(super.contentQr.hasPendingBindings()) {
         return true;
      } else if(super.contentQrPortrait.hasPendingBindings()) {
         return true;
      } else if(super.contentTitle.hasPendingBindings()) {
         return true;
      } else {
         return this.errorLayout.hasPendingBindings();
      }
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Ids match the registrations: 1 visible, 2 forceVisible, 4 retrying, 6 error, while 0, 3
      // and 5 are the contained bindings. Any other id is ignored.
      switch(localFieldId) {
      case 0:
         return this.onChangeContentQrPortrait((QrCodePortraitBinding)object, fieldId);
      case 1:
         return this.onChangeVisible((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeForceVisible((ObservableBoolean)object, fieldId);
      case 3:
         return this.onChangeContentTitle((AutofitTextBinding)object, fieldId);
      case 4:
         return this.onChangeRetrying((ObservableBoolean)object, fieldId);
      case 5:
         return this.onChangeContentQr((QrCodeBinding)object, fieldId);
      case 6:
         return this.onChangeError((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Sets only bit 256, which every mask tests, and invalidates each child before requesting
         // the rebind.
         this.dirtyFlags = 256L;
      }

      super.contentQr.invalidateAll();
      super.contentQrPortrait.invalidateAll();
      super.contentTitle.invalidateAll();
      this.errorLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The owner is forwarded to each of the four included bindings.
      super.setLifecycleOwner(lifecycleOwner);
      super.contentQr.setLifecycleOwner(lifecycleOwner);
      super.contentQrPortrait.setLifecycleOwner(lifecycleOwner);
      super.contentTitle.setLifecycleOwner(lifecycleOwner);
      this.errorLayout.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setViewModel(MainViewModel viewModel) {
      super.viewModel = viewModel;
      synchronized(this) {
         // Bit 128 is in every model mask (470, 390, 400, 448, 384), so a new model re-reads and
         // re-registers each observed field.
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }
}
