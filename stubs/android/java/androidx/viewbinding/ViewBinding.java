// Replacement (stubs/) for androidx.viewbinding, which no registry reached here serves: the one
// member that the app's generated bindings call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
