/*
 * Binds the single title TextView of a MyJobsListFragmentRecyclerViewAdapter.ViewHolder from its
 * row view and throws an exception naming textTitle if that id is missing. unbind nulls the field,
 * and a second unbind throws because target is cleared first.
 */
package in.drarara.main.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class MyJobsListFragmentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyJobsListFragmentRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyJobsListFragmentRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyJobsListFragmentRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJobsListFragmentRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
