/*
 * Gives typed access to the error dialog's icon, container, button and message views, plus two
 * bindable variables, an ErrorObject and a retrying flag, each applied through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.vo.ErrorObject;

public abstract class ErrorDialogBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout container;
    public final AppCompatButton button;
    public final TextView messageView;
    protected ErrorObject error;
    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    protected Boolean retrying;

    protected ErrorDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, LinearLayout container, AppCompatButton button, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.button = button;
        this.messageView = messageView;
    }

    public abstract void setError(ErrorObject error);

    public abstract void setRetrying(Boolean retrying);
}
