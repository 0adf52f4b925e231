// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry here serves: the one member that the
// generated binding classes in com.map.schoolbus.databinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
