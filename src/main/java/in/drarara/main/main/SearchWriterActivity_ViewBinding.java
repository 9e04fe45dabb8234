/*
 * Binds SearchWriterActivity's fifteen annotated view fields and wires the contact button's click
 * to onActionContactWriterClicked. The constructor looks up each view by id, and unbind nulls
 * every field and removes the click listener.
 */
package in.drarara.main.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class SearchWriterActivity_ViewBinding implements Unbinder {
  private SearchWriterActivity target;

  /**
   * Kept as a plain View so unbind can detach the click listener after the typed field is cleared.
   */
  private View actionContactWriterView;

  public SearchWriterActivity_ViewBinding(SearchWriterActivity target) {
    // An activity binds against its window's decor view, so lookups cover the whole window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public SearchWriterActivity_ViewBinding(SearchWriterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
    target.textBirthDate = Utils.findRequiredViewAsType(source, R.id.textBirthDate, "field 'textBirthDate'", TextView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.textContact, "field 'textContact'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", TextView.class);
    target.textEducation = Utils.findRequiredViewAsType(source, R.id.textEducation, "field 'textEducation'", TextView.class);
    target.textUserType = Utils.findRequiredViewAsType(source, R.id.textUserType, "field 'textUserType'", TextView.class);
    target.textUserDistance = Utils.findRequiredViewAsType(source, R.id.textUserDistance, "field 'textUserDistance'", TextView.class);
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", ImageView.class);
    target.actionUpdateBasicInfo = Utils.findRequiredViewAsType(source, R.id.actionUpdateBasicInfo, "field 'actionUpdateBasicInfo'", ImageView.class);
    target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
    // The raw view is fetched first because it is needed both for the typed field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.actionContactWriter, "field 'actionContactWriter' and method 'onActionContactWriterClicked'");
    target.actionContactWriter = Utils.castView(view, R.id.actionContactWriter, "field 'actionContactWriter'", Button.class);
    actionContactWriterView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionContactWriterClicked();
      }
    });
    target.actionDonate = Utils.findRequiredViewAsType(source, R.id.actionDonate, "field 'actionDonate'", Button.class);
    target.cardWriter = Utils.findRequiredViewAsType(source, R.id.cardWriter, "field 'cardWriter'", CardView.class);
  }

  @Override
  public void unbind() {
    SearchWriterActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textName = null;
    target.textGender = null;
    target.textBirthDate = null;
    target.textContact = null;
    target.textEmail = null;
    target.textEducation = null;
    target.textUserType = null;
    target.textUserDistance = null;
    target.imageUserProfile = null;
    target.actionUpdateBasicInfo = null;
    target.partLoaderView = null;
    target.actionContactWriter = null;
    target.actionDonate = null;
    target.cardWriter = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener, so the activity is no longer reachable from the view.
    actionContactWriterView.setOnClickListener(null);
    actionContactWriterView = null;
  }
}
