/*
 * Fills and clears the four view fields of JobsListFragment. It only accepts an explicit root, the
 * fragment's inflated layout passed by ButterKnife.bind(this, baseView). unbind sets the fields to
 * null and throws if called twice.
 */
package in.drarara.main.main.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class JobsListFragment_ViewBinding implements Unbinder {
  private JobsListFragment target;

  public JobsListFragment_ViewBinding(JobsListFragment target, View source) {
    this.target = target;

    // Each view must exist under the root with the given type, otherwise the lookup fails naming
    // the field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
    target.partEmptyView = Utils.findRequiredViewAsType(source, R.id.partEmptyView, "field 'partEmptyView'", LinearLayout.class);
    target.textCountClient = Utils.findRequiredViewAsType(source, R.id.textCountClient, "field 'textCountClient'", TextView.class);
  }

  @Override
  public void unbind() {
    JobsListFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.partLoaderView = null;
    target.partEmptyView = null;
    target.textCountClient = null;
  }
}
