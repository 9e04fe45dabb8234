/*
 * Connects VerifyMobileActivity to its layout by looking up the toolbar, mobile input, submit
 * button and login link by id and storing them in the activity's fields. Clicks on the submit
 * button go to onActionSubmitClicked, and clicks on the login link go to onLinkLoginClicked.
 * Calling unbind clears those fields and removes both listeners, and a second call throws.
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

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the check in unbind stops the bindings from being cleared twice.
   */
  private VerifyMobileActivity target;

  /**
   * Kept so that unbind can remove the listener even after the activity's own field has been
   * cleared.
   */
  private View actionSubmitView;

  private View linkLoginView;

  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    // Searches from the window's decor view, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.inputMobile, "field 'inputMobile'", TextInputLayout.class);
    // A single lookup serves both the field and the click listener, and the description string
    // names both so that a missing view is reported with its purpose.
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    VerifyMobileActivity target = this.target;
    // A second call to unbind reaches here with target already null and fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputMobile = null;
    target.actionSubmit = null;
    target.linkLogin = null;

    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
    linkLoginView.setOnClickListener(null);
    linkLoginView = null;
  }
}
