/*
 * Connects VerifyMobileOtpActivity to its layout by id, filling its toolbar, mobile text,
 * change-number row, OTP input, submit button and login link fields. Click listeners send the
 * change-number row to onChangeNumberViewClicked, the submit button to onActionSubmitClicked and
 * the login link to onLinkLoginClicked. Calling unbind clears every field and all three listeners,
 * and a second call throws.
 */
package in.drarara.main.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class VerifyMobileOtpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets unbind detect an earlier call.
   */
  private VerifyMobileOtpActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed after the activity's
   * fields are nulled.
   */
  private View actionChangeNumberView;

  private View actionSubmitView;

  private View linkLoginView;

  public VerifyMobileOtpActivity_ViewBinding(VerifyMobileOtpActivity target) {
    // Looks up ids from the window's decor view, which covers the whole content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyMobileOtpActivity_ViewBinding(final VerifyMobileOtpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.textMobile, "field 'textMobile'", TextView.class);
    // The description string names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.actionChangeNumber, "field 'actionChangeNumber' and method 'onChangeNumberViewClicked'");
    target.actionChangeNumber = Utils.castView(view, R.id.actionChangeNumber, "field 'actionChangeNumber'", LinearLayout.class);
    actionChangeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangeNumberViewClicked();
      }
    });
    // The OTP input gets only a field and no listener, so no view reference is kept for it.
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded because the handler anchors its snackbars on it.
        target.onActionSubmitClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkLogin, "field 'linkLogin' and method 'onLinkLoginClicked'");
    target.linkLogin = Utils.castView(view, R.id.linkLogin, "field 'linkLogin'", TextView.class);
    linkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLinkLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyMobileOtpActivity target = this.target;
    // Stops a second unbind from running against an activity whose fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textMobile = null;
    target.actionChangeNumber = null;
    target.inputOtp = null;
    target.actionSubmit = null;
    target.linkLogin = null;

    // Listeners are removed so the views no longer call back into an unbound activity.
    actionChangeNumberView.setOnClickListener(null);
    actionChangeNumberView = null;
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
    linkLoginView.setOnClickListener(null);
    linkLoginView = null;
  }
}
