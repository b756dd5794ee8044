// Stand-in for the androidx.databinding runtime, which no registry serves: the base of the
// generated bindings. It maps a layout's views into the bindings array, listens to the observable
// fields and LiveData that a binding registers, and rebinds on the main looper when they change.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View root;
    private final FieldListener[] listeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The library's rebind waits until a root that is not attached to a window gets attached; this
     * one runs at once, attached or not.
     */
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.listeners = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Applies pending changes now; a contained binding lets the binding that contains it run. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Posts one rebind to the main looper; a contained binding passes it to its container. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The library posts through Choreographer and skips the rebind while the lifecycle owner
        // is below STARTED; this stub always posts to a main-looper Handler.
        mainHandler.post(rebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /** Marks the root as bound, so that no other binding maps it again. */
    protected void setRootTag(View view) {
        // The library stores the binding under a keyed tag and leaves the view's plain tag alone;
        // this stub replaces the plain tag, so a layout/ or binding_ tag on the root is lost.
        view.setTag(this);
    }

    /** LiveData fields are observed with this owner; without one they are not observed. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        // The library also watches the new owner's lifecycle so it can run pending bindings when
        // that lifecycle starts; this stub does not.
        this.lifecycleOwner = lifecycleOwner;
        for (FieldListener listener : listeners) {
            if (listener != null && listener.target instanceof LiveData) {
                listener.stop();
                listener.start();
            }
        }
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData);
    }

    /** Listens to target in the slot, dropping what the slot held before. */
    private boolean register(int localFieldId, Object target) {
        FieldListener old = listeners[localFieldId];
        if (old != null && old.target == target) {
            return false;
        }
        if (old != null) {
            old.stop();
            listeners[localFieldId] = null;
        }
        if (target != null) {
            listeners[localFieldId] = new FieldListener(this, localFieldId, target);
            listeners[localFieldId].start();
        }
        // With a null target and an empty slot this reports true; the library reports false there,
        // since nothing was unregistered.
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // The library ignores changes delivered while a LiveData is being registered; here such a
        // change goes to onFieldChange like any other.
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Holds its binding weakly, so that a field which outlives the binding (a view model kept
     * across an activity's recreation) keeps no hold on it; once the binding is gone, it stops.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;

        FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void start() {
            LifecycleOwner lifecycleOwner = binding.get().lifecycleOwner;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (lifecycleOwner != null) {
                ((LiveData<?>) target).observe(lifecycleOwner, this);
            }
        }

        void stop() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else {
                ((LiveData<?>) target).removeObserver(this);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            changed(fieldId);
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }

        private void changed(int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                stop();
            } else {
                owner.handleFieldChange(localFieldId, target, fieldId);
            }
        }
    }

    /**
     * Walks the tree under root and fills an array of count slots: the root tag layout/name_0 is
     * slot 0, a tag binding_N slot N, a view whose id is in viewsWithIds the slot given there, and
     * an included layout gets its own binding in the slot that includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            String layoutTag = (String) tag;
            index = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        }
        if (index >= 0) {
            bindings[index] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(bindingComponent, child, bindings, includes, index)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child if it is the root of a layout that the view at parentIndex includes. */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings, IncludedLayouts includes, int parentIndex) {
        if (includes == null || parentIndex < 0 || includes.layouts[parentIndex] == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || tag.lastIndexOf('_') < 0) {
            return false;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.lastIndexOf('_'));
        String[] names = includes.layouts[parentIndex];
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                bindings[includes.indexes[parentIndex][i]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[parentIndex][i]);
                return true;
            }
        }
        return false;
    }

    /** The layouts that the view in each slot includes, with the slots and layout ids of their bindings. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
