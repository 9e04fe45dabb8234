/*
 * Fills the six views of a MyUserPostRecyclerViewAdapter.ViewHolder from one row view: author
 * picture and name, post text, post image, date and donate button. unbind sets them all back to
 * null, so the holder no longer refers to the row's views.
 */
package in.drarara.main.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.drarara.main.R;

public class MyUserPostRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyUserPostRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyUserPostRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyUserPostRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view cannot
    // be cast to the listed class. For example, actionDonate must be a Button or a subclass of it.
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    target.textPostDescription = Utils.findRequiredViewAsType(source, R.id.textPostDescription, "field 'textPostDescription'", TextView.class);
    target.imagePostImage = Utils.findRequiredViewAsType(source, R.id.imagePostImage, "field 'imagePostImage'", ImageView.class);
    target.textPostDate = Utils.findRequiredViewAsType(source, R.id.textPostDate, "field 'textPostDate'", TextView.class);
    target.actionDonate = Utils.findRequiredViewAsType(source, R.id.actionDonate, "field 'actionDonate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserPostRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the null check above reject a repeated unbind.
    this.target = null;

    target.imageUserProfile = null;
    target.textUserName = null;
    target.textPostDescription = null;
    target.imagePostImage = null;
    target.textPostDate = null;
    target.actionDonate = null;
  }
}
