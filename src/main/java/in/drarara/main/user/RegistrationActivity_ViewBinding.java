/*
 * Attaches the registration screen's views to the activity's fields and sends submit taps to
 * onActionSubmitClicked. unbind clears both, once per binding.
 */
package in.drarara.main.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View actionSubmitView;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, with a message that names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.textMobile, "field 'textMobile'", TextView.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.inputFullName, "field 'inputFullName'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // Debounced: a second tap before the main looper runs again is dropped, which keeps a double
    // tap from sending two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSubmitClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // Clearing target first makes a second unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textMobile = null;
    target.inputFullName = null;
    target.inputPassword = null;
    target.actionSubmit = null;

    // The listener is removed so the button no longer holds the activity.
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
  }
}
