/*
 * Connects UserProfileFragment's annotated fields and click methods to the views under a given
 * layout root, and undoes that in unbind. The constructor looks up each id, casts the view to the
 * field's type, and for the seven clickable ids stores the view and attaches a listener that calls
 * the matching fragment method. A missing id or a wrong type makes Utils throw during
 * construction. unbind clears the target reference first, so a second call throws
 * IllegalStateException; it then nulls each field and detaches each listener.
 */
package in.drarara.main.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  /**
   * These view references are kept only so unbind can remove the click listeners later.
   */
  private View viewUpdateBankInfo;

  private View viewAddBankInfo;

  private View viewChangeProfile;

  private View viewUpdateBasicInfo;

  private View viewLogout;

  private View viewDonate;

  private View viewShare;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each id that also carries a click method.
    View view;
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
    target.textBirthDate = Utils.findRequiredViewAsType(source, R.id.textBirthDate, "field 'textBirthDate'", TextView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.textContact, "field 'textContact'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", TextView.class);
    target.textEducation = Utils.findRequiredViewAsType(source, R.id.textEducation, "field 'textEducation'", TextView.class);
    target.textUserType = Utils.findRequiredViewAsType(source, R.id.textUserType, "field 'textUserType'", TextView.class);
    target.textUserReferralID = Utils.findRequiredViewAsType(source, R.id.textUserReferralID, "field 'textUserReferralID'", TextView.class);
    // This id is both a field and a click target, so it is looked up once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.actionUpdateBankInfo, "field 'actionUpdateBankInfo' and method 'onActionUpdateBankInfoClicked'");
    target.actionUpdateBankInfo = Utils.castView(view, R.id.actionUpdateBankInfo, "field 'actionUpdateBankInfo'", ImageView.class);
    viewUpdateBankInfo = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionUpdateBankInfoClicked();
      }
    });
    target.textAccountNumber = Utils.findRequiredViewAsType(source, R.id.textAccountNumber, "field 'textAccountNumber'", TextView.class);
    target.textBankIfsc = Utils.findRequiredViewAsType(source, R.id.textBankIfsc, "field 'textBankIfsc'", TextView.class);
    target.cardBankDetail = Utils.findRequiredViewAsType(source, R.id.cardBankDetail, "field 'cardBankDetail'", CardView.class);
    target.cardBankBlack = Utils.findRequiredViewAsType(source, R.id.cardBankBlack, "field 'cardBankBlack'", CardView.class);
    view = Utils.findRequiredView(source, R.id.actionAddBankInfo, "field 'actionAddBankInfo' and method 'onActionAddBankInfoClicked'");
    target.actionAddBankInfo = Utils.castView(view, R.id.actionAddBankInfo, "field 'actionAddBankInfo'", ImageView.class);
    viewAddBankInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionAddBankInfoClicked();
      }
    });
    target.partLoaderView = Utils.findRequiredViewAsType(source, R.id.partLoaderView, "field 'partLoaderView'", LinearLayout.class);
    // No field is bound for this id; the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.actionChangeProfile, "method 'onActionChangeProfileClicked'");
    viewChangeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionChangeProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionUpdateBasicInfo, "method 'onActionUpdateBasicInfoClicked'");
    viewUpdateBasicInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionUpdateBasicInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionLogout, "method 'onActionLogoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionDonate, "method 'onActionDonateClicked'");
    viewDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionDonateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionShare, "method 'onActionShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first is what makes a repeated unbind fail at the
    // check below.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout has been
    // torn down.
    target.imageUserProfile = null;
    target.textName = null;
    target.textGender = null;
    target.textBirthDate = null;
    target.textContact = null;
    target.textEmail = null;
    target.textEducation = null;
    target.textUserType = null;
    target.textUserReferralID = null;
    target.actionUpdateBankInfo = null;
    target.textAccountNumber = null;
    target.textBankIfsc = null;
    target.cardBankDetail = null;
    target.cardBankBlack = null;
    target.actionAddBankInfo = null;
    target.partLoaderView = null;

    // The listeners capture target, so they are detached here as well as the view references being
    // dropped.
    viewUpdateBankInfo.setOnClickListener(null);
    viewUpdateBankInfo = null;
    viewAddBankInfo.setOnClickListener(null);
    viewAddBankInfo = null;
    viewChangeProfile.setOnClickListener(null);
    viewChangeProfile = null;
    viewUpdateBasicInfo.setOnClickListener(null);
    viewUpdateBasicInfo = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewDonate.setOnClickListener(null);
    viewDonate = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
