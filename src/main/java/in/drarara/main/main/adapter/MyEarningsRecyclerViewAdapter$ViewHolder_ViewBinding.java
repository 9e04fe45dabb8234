/*
 * Connects a MyEarningsRecyclerViewAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each widget by id in the row and stores it in the holder's matching field,
 * and unbind clears those fields again. The holder's fields are package-private so that this
 * class, in the same package, can assign them directly.
 */
package in.drarara.main.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class MyEarningsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyEarningsRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyEarningsRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyEarningsRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row has no view with that id
    // or the view is not of the listed class, so a renamed id fails as soon as a holder is
    // created.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    target.textUserLocation = Utils.findRequiredViewAsType(source, R.id.textUserLocation, "field 'textUserLocation'", TextView.class);
    target.textUserRegisterDate = Utils.findRequiredViewAsType(source, R.id.textUserRegisterDate, "field 'textUserRegisterDate'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningsRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    target.imageProfile = null;
    target.textUserName = null;
    target.textUserLocation = null;
    target.textUserRegisterDate = null;
    target.textAmount = null;
    target.textStatus = null;
  }
}
