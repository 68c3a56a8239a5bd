/*
 * Looks up the comment button and the recycler view in the source view and stores them in the
 * target activity's fields, after the base binding does its own lookups. unbind nulls those fields
 * before it hands over to the base unbind. A second unbind call throws IllegalStateException.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class ChatShowDetailActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private ChatShowDetailActivity target;


	@UiThread
	public ChatShowDetailActivity_ViewBinding(ChatShowDetailActivity target, View source)
	{
		super(target, source);
		this.target = target;
		target.mBtnComment = Utils.findRequiredViewAsType(source, R.id
				.btn_comment, "field 'mBtnComment'", Button.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id
				.rv_container, "field 'mRecyclerView'", RecyclerView.class);
	}


	@Override
	public void unbind()
	{
		ChatShowDetailActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first means any later unbind call hits the exception above.
		this.target = null;
		
		target.mBtnComment = null;
		target.mRecyclerView = null;
		super.unbind();
	}
}
