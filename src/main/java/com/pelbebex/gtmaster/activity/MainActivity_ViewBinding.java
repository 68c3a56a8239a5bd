/*
 * Binds MainActivity's content frame and four navigation buttons into its fields. Each button also
 * gets a debounced click listener that forwards to the activity's onClick. Each button is looked
 * up once and used both for its field and its listener; a missing or wrongly typed view throws
 * during the lookup. unbind nulls the fields, detaches the listeners and then releases the base
 * class's bindings, and it works only once.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.pelbebex.gtmaster.view.NavigationButton;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * The four views below are kept only so unbind can remove their listeners.
   */
  private View homeTabView;

  private View discoverTabView;

  private View schoolTabView;

  private View userCenterTabView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names both uses of the view and appears only in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.navigation_home, "field 'mHomeView' and method 'onClick'");
    target.mHomeView = Utils.castView(view, R.id.navigation_home, "field 'mHomeView'", NavigationButton.class);
    homeTabView = view;
    // All four listeners call the same target.onClick, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_discover, "field 'mDiscoverView' and method 'onClick'");
    target.mDiscoverView = Utils.castView(view, R.id.navigation_discover, "field 'mDiscoverView'", NavigationButton.class);
    discoverTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_read, "field 'mSchoolView' and method 'onClick'");
    target.mSchoolView = Utils.castView(view, R.id.navigation_read, "field 'mSchoolView'", NavigationButton.class);
    schoolTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_user_center, "field 'mUserCenterView' and method 'onClick'");
    target.mUserCenterView = Utils.castView(view, R.id.navigation_user_center, "field 'mUserCenterView'", NavigationButton.class);
    userCenterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame layout is a plain field with no listener.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeView = null;
    target.mDiscoverView = null;
    target.mSchoolView = null;
    target.mUserCenterView = null;
    target.mFrameLayout = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    discoverTabView.setOnClickListener(null);
    discoverTabView = null;
    schoolTabView.setOnClickListener(null);
    schoolTabView = null;
    userCenterTabView.setOnClickListener(null);
    userCenterTabView = null;

    // Runs after this class's own fields are cleared.
    super.unbind();
  }
}
