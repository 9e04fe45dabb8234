/*
 * Connects the referral screen's layout to the activity. The constructor looks up each view by id,
 * stores it in the activity's field, and attaches a tap handler to the skip, submit and verify
 * buttons. unbind undoes all of it, and it may run only once.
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

public class RegisterReferralCodeActivity_ViewBinding implements Unbinder {
  private RegisterReferralCodeActivity target;

  private View actionSkipView;

  private View actionSubmitView;

  private View actionVerifyCodeView;

  public RegisterReferralCodeActivity_ViewBinding(RegisterReferralCodeActivity target) {
    // Searches the window's decor view, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterReferralCodeActivity_ViewBinding(final RegisterReferralCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has another type. The message
    // names the field to make the failing binding clear.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputReferralID = Utils.findRequiredViewAsType(source, R.id.inputReferralID, "field 'inputReferralID'", TextInputLayout.class);
    // Each button is found once, cast into its field, and kept in actionSkipView so unbind can
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.actionSkip, "field 'actionSkip' and method 'onActionSkipClicked'");
    target.actionSkip = Utils.castView(view, R.id.actionSkip, "field 'actionSkip'", LoadingButton.class);
    actionSkipView = view;
    // The debouncing listener ignores a tap that arrives before the main looper runs again, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only submit passes the tapped view on, which the handler uses to anchor its Snackbar;
        // skip and verify take no argument.
        target.onActionSubmitClicked(clicked);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.linearUserConfirm = Utils.findRequiredViewAsType(source, R.id.linearUserConfirm, "field 'linearUserConfirm'", LinearLayout.class);
    target.linearBeforeVerify = Utils.findRequiredViewAsType(source, R.id.linearBeforeVerify, "field 'linearBeforeVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.actionVerifyCode, "field 'actionVerifyCode' and method 'onActionVerifyCodeClicked'");
    target.actionVerifyCode = Utils.castView(view, R.id.actionVerifyCode, "field 'actionVerifyCode'", LoadingButton.class);
    actionVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionVerifyCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterReferralCodeActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at once and does not run on a
    // half-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputReferralID = null;
    target.actionSkip = null;
    target.actionSubmit = null;
    target.textName = null;
    target.linearUserConfirm = null;
    target.linearBeforeVerify = null;
    target.actionVerifyCode = null;

    // Removing the listeners means the views no longer refer to the activity through the anonymous
    // handlers.
    actionSkipView.setOnClickListener(null);
    actionSkipView = null;
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
    actionVerifyCodeView.setOnClickListener(null);
    actionVerifyCodeView = null;
  }
}
