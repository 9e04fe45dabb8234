/*
 * Binds AddPostActivity's annotated fields and click handlers in the ButterKnife style. The
 * constructor looks up each required view by id under a root view, casts it to the field's type
 * and stores it on the activity. It attaches listeners that forward clicks to the two handler
 * methods. The two clickable views are kept so that unbind can detach their listeners after
 * clearing the activity's fields; unbind may be called only once.
 */
package in.drarara.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

public class AddPostActivity_ViewBinding implements Unbinder {
  private AddPostActivity target;

  private View actionTakeAPictureView;
  private View actionSubmitView;

  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has another type.
    target.inputDescription = Utils.findRequiredViewAsType(source, R.id.inputDescription, "field 'inputDescription'", TextInputLayout.class);
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.selectedImage, "field 'selectedImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.actionTakeAPicture, "field 'actionTakeAPicture' and method 'onActionTakeAPictureClicked'");
    target.actionTakeAPicture = Utils.castView(view, R.id.actionTakeAPicture, "field 'actionTakeAPicture'", LinearLayout.class);
    // Kept so that unbind can remove the listener after the activity's field is nulled.
    actionTakeAPictureView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionTakeAPictureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSubmitClicked();
      }
    });
    // The toolbar is bound last and has no click handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddPostActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDescription = null;
    target.selectedImage = null;
    target.actionTakeAPicture = null;
    target.actionSubmit = null;
    target.toolbar = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are
    // cleared.
    actionTakeAPictureView.setOnClickListener(null);
    actionTakeAPictureView = null;
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
  }
}
