/*
 * Fills SearchWriterFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and type, and unbind nulls those same fields, so the
 * fragment's views are usable only between the two calls.
 */
package in.drarara.main.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class SearchWriterFragment_ViewBinding implements Unbinder {
    private SearchWriterFragment target;

    public SearchWriterFragment_ViewBinding(SearchWriterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, so a layout mismatch shows up at bind time rather than as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
        target.partEmptyView = Utils.findRequiredViewAsType(source, R.id.partEmptyView, "field 'partEmptyView'", LinearLayout.class);
        target.selectEducation = Utils.findRequiredViewAsType(source, R.id.selectEducation, "field 'selectEducation'", Spinner.class);
    }

    @Override
    public void unbind() {
        SearchWriterFragment target = this.target;
        // The first unbind nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.partLoaderView = null;
        target.partEmptyView = null;
        target.selectEducation = null;
    }
}
