/*
 * Connects the three views FindJobActivity declares with @BindView and disconnects them again. The
 * constructor fills the activity's fields by ID from a root view, and unbind clears them; a second
 * unbind throws.
 */
package in.drarara.main.main.job;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.drarara.main.R;

public class FindJobActivity_ViewBinding implements Unbinder {
  private FindJobActivity target;

  public FindJobActivity_ViewBinding(FindJobActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FindJobActivity_ViewBinding(FindJobActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field when the ID is absent or the view
    // has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webViewContainer, "field 'webViewContainer'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FindJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.webViewContainer = null;
    target.toolbar = null;
  }
}
