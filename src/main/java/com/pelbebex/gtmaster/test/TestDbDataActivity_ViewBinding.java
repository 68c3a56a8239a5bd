/*
 * Binds TestDbDataActivity's three input fields and result text view into the activity's fields
 * and routes both option buttons to its single onClick method. Each view is looked up as required,
 * so a missing id or a view of the wrong type fails during binding. unbind clears those fields and
 * the button listeners, and a second call throws.
 */
package com.pelbebex.gtmaster.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class TestDbDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TestDbDataActivity target;

  private View btnOption1;

  private View btnOption2;

  @UiThread
  public TestDbDataActivity_ViewBinding(final TestDbDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etInputOne = Utils.findRequiredViewAsType(source, R.id.et_input_one, "field 'etInputOne'", EditText.class);
    target.etInputTwo = Utils.findRequiredViewAsType(source, R.id.et_input_two, "field 'etInputTwo'", EditText.class);
    target.etInputThree = Utils.findRequiredViewAsType(source, R.id.et_input_three, "field 'etInputThree'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_option1, "method 'onClick'");
    btnOption1 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option2, "method 'onClick'");
    btnOption2 = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be cleared after this.target is
    // nulled.
    TestDbDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputOne = null;
    target.etInputTwo = null;
    target.etInputThree = null;
    target.tvContent = null;

    btnOption1.setOnClickListener(null);
    btnOption1 = null;
    btnOption2.setOnClickListener(null);
    btnOption2 = null;

    super.unbind();
  }
}
