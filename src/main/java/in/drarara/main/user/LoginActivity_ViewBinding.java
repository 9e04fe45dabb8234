/*
 * Connects LoginActivity to its layout: it finds the username and password fields and the submit
 * button by id, stores them in the activity's fields, and attaches click listeners that pass
 * submit, sign-up and forgotten-password taps to the activity's handlers. The one-argument
 * constructor searches from the window's decor view, so the layout must already be set. unbind
 * undoes all of this and can run only once.
 */
package in.drarara.main.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View actionSubmitView;

  private View actionSignupView;

  private View actionForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method from its description string when
    // the id is not in the layout.
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.inputUsername, "field 'inputUsername'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // The debouncing listener drops quick repeat taps, so a double tap on submit does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSubmitClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSignup, "method 'onActionSignupClicked'");
    actionSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSignupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionForgetPassword, "method 'onActionForgetPasswordClicked'");
    actionForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionForgetPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUsername = null;
    target.inputPassword = null;
    target.actionSubmit = null;

    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
    actionSignupView.setOnClickListener(null);
    actionSignupView = null;
    actionForgetPasswordView.setOnClickListener(null);
    actionForgetPasswordView = null;
  }
}
