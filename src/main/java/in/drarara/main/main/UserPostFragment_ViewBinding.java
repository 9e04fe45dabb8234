/*
 * Fills UserPostFragment's view fields, both panels, the list, the two radio buttons and their
 * group, from an inflated layout, and nulls them again on unbind. The fragment's views are usable
 * only between the constructor and unbind.
 */
package in.drarara.main.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class UserPostFragment_ViewBinding implements Unbinder {
    private UserPostFragment target;

    public UserPostFragment_ViewBinding(UserPostFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, so a layout that lacks, say, radioGroupPostType fails here rather than
        // later in onStart.
        target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
        target.partEmptyView = Utils.findRequiredViewAsType(source, R.id.partEmptyView, "field 'partEmptyView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.radioGeneral = Utils.findRequiredViewAsType(source, R.id.radioGeneral, "field 'radioGeneral'", RadioButton.class);
        target.radioHelp = Utils.findRequiredViewAsType(source, R.id.radioHelp, "field 'radioHelp'", RadioButton.class);
        target.radioGroupPostType = Utils.findRequiredViewAsType(source, R.id.radioGroupPostType, "field 'radioGroupPostType'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        UserPostFragment target = this.target;
        // The first unbind nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same six fields the constructor set, so the fragment keeps no hold on the
        // views once they are cleared.
        target.partLoaderView = null;
        target.partEmptyView = null;
        target.recyclerView = null;
        target.radioGeneral = null;
        target.radioHelp = null;
        target.radioGroupPostType = null;
    }
}
