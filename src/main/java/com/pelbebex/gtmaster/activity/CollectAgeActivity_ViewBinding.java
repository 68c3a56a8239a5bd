/*
 * Binds CollectAgeActivity's views by id from the source view. It wires debounced click listeners
 * on the skip text and the confirm button, and both forward to the activity's onClick. It keeps
 * those two views so unbind can detach their listeners. unbind throws if called twice; otherwise
 * it nulls the activity's fields and listeners before the base unbind.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class CollectAgeActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private CollectAgeActivity target;
	
	private View viewJumpWarning;
	private View viewSure;
	
	
	@UiThread
	public CollectAgeActivity_ViewBinding(final CollectAgeActivity target, View source)
	{
		super(target, source);
		this.target = target;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id
				.rv_container, "field 'mRecyclerView'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_jump_warning, "field 'mTvJumpWarning' "
				+ "and method 'onClick'");
		target.mTvJumpWarning = Utils.castView(view, R.id.tv_jump_warning, "field 'mTvJumpWarning'", TextView.class);
		// The view is kept in a field because unbind needs it to remove the listener. The confirm
		// button is kept the same way, though no activity field holds it.
		viewJumpWarning = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
		viewSure = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}
	
	
	@Override
	public void unbind()
	{
		CollectAgeActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mRecyclerView = null;
		target.mTvJumpWarning = null;
		
		viewJumpWarning.setOnClickListener(null);
		viewJumpWarning = null;
		viewSure.setOnClickListener(null);
		viewSure = null;
		super.unbind();
	}
}
