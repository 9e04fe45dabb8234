/*
 * Connects UpdateUserProfileActivity's sixteen annotated fields to views in its layout and sends
 * submit clicks to onActionSubmitViewClicked. The constructor looks each view up by id under a
 * source view, which defaults to the window's decor view. unbind nulls every field and detaches
 * the click listener, so nothing here still points at the activity's views.
 */
package in.drarara.main.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class UpdateUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private UpdateUserProfileActivity target;

  private View actionSubmitView;

  public UpdateUserProfileActivity_ViewBinding(UpdateUserProfileActivity target) {
    // Looks views up from the whole window, so the layout must be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserProfileActivity_ViewBinding(final UpdateUserProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.inputFullName, "field 'inputFullName'", TextInputLayout.class);
    target.inputBirthDate = Utils.findRequiredViewAsType(source, R.id.inputBirthDate, "field 'inputBirthDate'", TextInputLayout.class);
    target.inputContact = Utils.findRequiredViewAsType(source, R.id.inputContact, "field 'inputContact'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputLayout.class);
    // The submit view is fetched once, used for both the field and the click handler, and kept in
    // actionSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.actionSubmit, "field 'actionSubmit' and method 'onActionSubmitViewClicked'");
    target.actionSubmit = Utils.castView(view, R.id.actionSubmit, "field 'actionSubmit'", LoadingButton.class);
    actionSubmitView = view;
    // A debouncing listener, so taps in quick succession do not each trigger a send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionSubmitViewClicked();
      }
    });
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionUpdateBasicInfo = Utils.findRequiredViewAsType(source, R.id.actionUpdateBasicInfo, "field 'actionUpdateBasicInfo'", TextView.class);
    target.radioGeneral = Utils.findRequiredViewAsType(source, R.id.radioGeneral, "field 'radioGeneral'", RadioButton.class);
    target.radioWriter = Utils.findRequiredViewAsType(source, R.id.radioWriter, "field 'radioWriter'", RadioButton.class);
    target.radioDisabled = Utils.findRequiredViewAsType(source, R.id.radioDisabled, "field 'radioDisabled'", RadioButton.class);
    target.radioGroupUserType = Utils.findRequiredViewAsType(source, R.id.radioGroupUserType, "field 'radioGroupUserType'", RadioGroup.class);
    target.selectEducation = Utils.findRequiredViewAsType(source, R.id.selectEducation, "field 'selectEducation'", Spinner.class);
  }

  @Override
  public void unbind() {
    UpdateUserProfileActivity target = this.target;
    // Refuses a second unbind rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.radioGroupGender = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.inputFullName = null;
    target.inputBirthDate = null;
    target.inputContact = null;
    target.inputPassword = null;
    target.actionSubmit = null;
    target.inputEmail = null;
    target.toolbar = null;
    target.actionUpdateBasicInfo = null;
    target.radioGeneral = null;
    target.radioWriter = null;
    target.radioDisabled = null;
    target.radioGroupUserType = null;
    target.selectEducation = null;

    // Detaching the listener also drops the button's hold on the activity, which the listener
    // keeps through the captured target.
    actionSubmitView.setOnClickListener(null);
    actionSubmitView = null;
  }
}
