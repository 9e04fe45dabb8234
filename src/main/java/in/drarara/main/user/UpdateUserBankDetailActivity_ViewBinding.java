/*
 * Connects UpdateUserBankDetailActivity's annotated fields to the views in its layout and sends
 * submit clicks to onActionSubmitViewClicked. The constructor looks each view up by id under a
 * source view, which defaults to the window's decor view. unbind later clears those references and
 * the click listener.
 */
package in.drarara.main.user;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class UpdateUserBankDetailActivity_ViewBinding implements Unbinder {
  private UpdateUserBankDetailActivity target;

  private View actionSubmitView;

  public UpdateUserBankDetailActivity_ViewBinding(UpdateUserBankDetailActivity target) {
    // Uses the whole window as the lookup root, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserBankDetailActivity_ViewBinding(final UpdateUserBankDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputBankAccount = Utils.findRequiredViewAsType(source, R.id.inputBankAccount, "field 'inputBankAccount'", TextInputLayout.class);
    target.inputBankIFSCCode = Utils.findRequiredViewAsType(source, R.id.inputBankIFSCCode, "field 'inputBankIFSCCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitViewClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // A debouncing listener, so taps in quick succession do not each start a send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSubmitViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserBankDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputBankAccount = null;
    target.inputBankIFSCCode = null;
    target.actionSubmit = null;

    // actionSubmitView holds the submit view so its listener can be removed here.
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
  }
}
