/*
 * Connects ForgotPasswordActivity's @BindView fields and @OnClick methods to its layout. The
 * constructor looks up six views by ID and stores them in the activity. It installs click
 * listeners that call onActionSubmitClicked and onLinkLoginClicked. It keeps its own references to
 * the two clickable views, so unbind can detach their listeners after clearing the activity's
 * fields.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View actionSubmitView;

  private View linkLoginView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.textMobile, "field 'textMobile'", TextView.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.inputNewPassword, "field 'inputNewPassword'", TextInputLayout.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.inputConfirmPassword, "field 'inputConfirmPassword'", TextInputLayout.class);
    View view;
    // The view is found once and then serves both the field and the click listener, and the
    // description names both uses for the error a missing ID raises.
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view gives onActionSubmitClicked its Snackbar anchor.
        target.onActionSubmitClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkLogin, "field 'linkLogin' and method 'onLinkLoginClicked'");
    target.linkLogin = Utils.castView(view, R.id.linkLogin, "field 'linkLogin'", TextView.class);
    linkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onLinkLoginClicked takes no arguments, so the clicked view is not forwarded.
        target.onLinkLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textMobile = null;
    target.inputNewPassword = null;
    target.inputConfirmPassword = null;
    target.actionSubmit = null;
    target.linkLogin = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are set to
    // null.
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
    linkLoginView.setOnClickListener(null);
    linkLoginView = null;
  }
}
