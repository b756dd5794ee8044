/*
 * Base for the main screen binding: it exposes the web view and three included child bindings
 * (title, QR code, portrait QR code) as public final fields and holds the MainViewModel.
 * MainContentBinding supplies setViewModel and decides which of these views show.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.main.AericastWebView;
import com.melrizo.player.view.main.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
   public final AutofitTextBinding contentTitle;
   public final QrCodeBinding contentQr;
   public final AericastWebView webView;
   public final QrCodePortraitBinding contentQrPortrait;
   protected MainViewModel viewModel;

   protected MainBinding(Object bindingComponent, View root, int localFieldCount, AericastWebView webView, AutofitTextBinding contentTitle, QrCodeBinding contentQr, QrCodePortraitBinding contentQrPortrait) {
      super(bindingComponent, root, localFieldCount);
      this.webView = webView;
      this.contentTitle = contentTitle;
      this.contentQr = contentQr;
      this.contentQrPortrait = contentQrPortrait;
   }

   public abstract void setViewModel(MainViewModel viewModel);
}
