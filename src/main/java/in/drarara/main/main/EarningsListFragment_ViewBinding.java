/*
 * Fills EarningsListFragment's five annotated view fields from an inflated layout and clears them
 * again on unbind.
 */
package in.drarara.main.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class EarningsListFragment_ViewBinding implements Unbinder {
  private EarningsListFragment target;

  public EarningsListFragment_ViewBinding(EarningsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or has another view
    // type, and the field description appears in that error.
    target.textCountTitle = Utils.findRequiredViewAsType(source, R.id.textCountTitle, "field 'textCountTitle'", TextView.class);
    target.textTotalCount = Utils.findRequiredViewAsType(source, R.id.textTotalCount, "field 'textTotalCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
    target.partEmptyView = Utils.findRequiredViewAsType(source, R.id.partEmptyView, "field 'partEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarningsListFragment target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCountTitle = null;
    target.textTotalCount = null;
    target.recyclerView = null;
    target.partLoaderView = null;
    target.partEmptyView = null;
  }
}
