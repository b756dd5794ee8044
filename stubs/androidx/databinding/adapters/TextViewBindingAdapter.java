// Stand-in for the data-binding text adapter, which no registry serves: sets a TextView's text
// only when it differs, so an unchanged value does not reset the view.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Compares characters only, so new text with equal characters but different spans is
        // skipped here, unlike the library adapter, which sets Spanned text whose spans differ.
        if (TextUtils.equals(text, old) || (text == null && old.length() == 0)) {
            return;
        }
        view.setText(text);
    }
}
