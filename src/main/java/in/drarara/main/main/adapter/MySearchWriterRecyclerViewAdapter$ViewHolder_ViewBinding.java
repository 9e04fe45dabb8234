/*
 * Fills the four widgets of a MySearchWriterRecyclerViewAdapter.ViewHolder, the circular profile
 * image and three text views, from one row view. unbind sets them back to null.
 */
package in.drarara.main.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.drarara.main.R;

public class MySearchWriterRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySearchWriterRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MySearchWriterRecyclerViewAdapter$ViewHolder_ViewBinding(
      MySearchWriterRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The profile view is looked up as a CircleImageView, so the layout must declare that type
    // under imageUserProfile, or the lookup throws an exception naming the field.
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    target.textUserLocation = Utils.findRequiredViewAsType(source, R.id.textUserLocation, "field 'textUserLocation'", TextView.class);
    target.textUserDistance = Utils.findRequiredViewAsType(source, R.id.textUserDistance, "field 'textUserDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySearchWriterRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the already-cleared
    // check and throws.
    this.target = null;

    target.imageUserProfile = null;
    target.textUserName = null;
    target.textUserLocation = null;
    target.textUserDistance = null;
  }
}
