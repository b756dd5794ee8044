/*
 * Binding adapters for the error panel: the text shows the error's message, cleared for a null
 * error, and the icon comes from the retrying flag alone, whatever the error is.
 */
package viewadapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.melrizo.player.R;
import com.melrizo.player.vo.ErrorObject;

/**
 * Binding adapters of the error panel.
 */
public class ErrorViewAdapters {
    private ErrorViewAdapters() {
    }

    /** The error's message, or no text without an error. */
    public static void setErrorText(TextView view, ErrorObject error) {
        view.setText(error != null ? error.getMessage() : null);
    }

    /** The error icon, or the retrying icon while a retry runs. */
    public static void setErrorImage(ImageView view, ErrorObject error, boolean retrying) {
        view.setImageResource(retrying ? R.drawable.ic_retrying : R.drawable.ic_error);
    }
}
