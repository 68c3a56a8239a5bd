/*
 * Shows one research item's question-and-answer page: a header with the item's details above a
 * two-column grid of answers. It supports paging on scroll, pull-to-refresh, liking answers,
 * posting a comment and sharing. Every request goes through ApiClient.postJson, and its callbacks
 * hop onto the UI thread with runOnUiThread before touching views or list data. loadData stores
 * the load type in loadState, and bindDetail reads it when the reply arrives to choose between
 * replacing, appending or rebuilding the list. Overlapping requests therefore share one loadState.
 * After a first load or a refresh, the top row of answers is a local placeholder for the current
 * user.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.LabQuestionAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.LabDetailModel;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.popup.SharePopup;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.LabHeaderView;
import com.pelbebex.gtmaster.view.LoadingFooter.LoadingState;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The touch listener part makes a tap on the list hide the keyboard and bring back the share bar.
 */
public class LabQuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener{

	private static final String logTag = LabQuestionActivity.class.getName();
	@BindView(R.id.srl_container)
	public SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.rv_container)
	public RecyclerView mRecyclerView;
	@BindView(R.id.et_content)
	public EditText mEtContent;
	@BindView(R.id.rl_edit_and_share)
	public RelativeLayout mRLBottomShare;
	@BindView(R.id.rl_bottom_comment)
	public RelativeLayout mRLBottomComment;
	@BindView(R.id.ll_header_content)
	public LinearLayout mLlNoContentRoot;
	
	private int labId;
	/**
	 * bindDetail also scrolls back to this row after the next load when it is above 0, then resets
	 * it to 0.
	 */
	private int scrollPosition; // 点赞的item位置
	
	/**
	 * The list bindDetail hands to LabQuestionAdapter; the positions the adapter reports to
	 * onFavClick index into it.
	 */
	private List<LabDetailModel.ObjBean.AnswerListBean.ListBean> answers;
	/**
	 * Stays null until the first reply arrives; showSharePopup does nothing while it is null.
	 */
	private LabDetailModel.ObjBean.ResearchResBean researchRes;
	
    private LabHeaderView headerView;
	
	private LabQuestionAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_lab_question);
		ButterKnife.bind(this);
		setTitleBar(14, "详情");
		initViews();
	}

	/**
	 * Runs from the network-error footer: shows the loading footer again and repeats the last load
	 * type from loadState, leaving pageStartIndex as it is.
	 */
	private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	LoadingFooterHelper.showFooter(LabQuestionActivity.this, mRecyclerView, 10, LoadingState.Loading, null);
        	loadData(loadState);
        }
    };
	
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            // Scroll-end events are ignored while a page is loading, so one request goes out per
            // page.
            if (state != LoadingState.Loading) {
            	 // loadedItemCount includes the placeholder row, hence the minus 1. For example,
            	 // 10 answers plus the placeholder give 11, and 10 < 25 total means more pages
            	 // remain.
            	 if((loadedItemCount - 1) < totalItemCount){
                     LoadingFooterHelper.showFooter(LabQuestionActivity.this, mRecyclerView, 10, LoadingState.Loading, null);
                     loadNextPage();
                 }else{
                     LoadingFooterHelper.showFooter(LabQuestionActivity.this, mRecyclerView, 10, LoadingState.TheEnd, null);
                 }
            }
        }
    };

	private void initListeners() {
		adapter.setOnFavClickListener(new LabQuestionAdapter.OnFavClickListener() {
			@Override
			public void onFavClick(int posi) {
				Logger.log(logTag, "----id   position:"+posi);
				// -1 opens the comment input; any other value is treated as an index into answers.
				if(posi == -1){
					tryOpenCommentInput();
				}else{
					toggleLike(posi);
				}
			}
		});
		
		mRefreshLayout.setOnRefreshListener(this); //刷新 
		
		mRecyclerView.addOnScrollListener(scrollListener);
        // onTouch returns false, so the list still receives the touch and scrolls normally.
        mRecyclerView.setOnTouchListener(this);
	}

	private void tryOpenCommentInput() {
		boolean isLoggedIn = UserSession.isLoggedIn();
  		if (isLoggedIn) {
  			showCommentInput();
  		} else {
  			UserSession.showLoginPrompt(this);
  		}	
	}

	private void showCommentInput() {
		setBottomBarVisible(false);
		focusViewAndToggleKeyboard(mEtContent);
	}

	/**
	 * true shows mRLBottomShare and hides mRLBottomComment, false does the reverse, so exactly one
	 * of the two bars is visible after each call.
	 */
	private void setBottomBarVisible(boolean isShareVisible) {
		if (isShareVisible) {
			mRLBottomComment.setVisibility(View.GONE);
			mRLBottomShare.setVisibility(View.VISIBLE);
		} else {
			mRLBottomComment.setVisibility(View.VISIBLE);
			mRLBottomShare.setVisibility(View.GONE);
		}
	}

	private void toggleLike(int position) {
		// Stored before the login check, so it is set even when the like is not sent.
		scrollPosition = position;
		boolean isLoggedIn = UserSession.isLoggedIn();
		if (!isLoggedIn) {
			UserSession.showLoginPrompt(this);
			return;
		}
		
		final LabDetailModel.ObjBean.AnswerListBean.ListBean item = answers.get(position);
    	final boolean liked = item.isIsLike();
    	final int id = item.getId();
    	
    	Logger.log(logTag, "isLike:"+liked+" id:"+id);
    	
        // The current state picks the endpoint: a liked answer is unliked, any other answer is
        // liked.
        String url = liked ? ApiUrls.researchAnswerUnlikeUrl : ApiUrls.researchAnswerLikeUrl;
        
        Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		
		ApiClient.postJson(url, params, null, new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String json = response.body().string();
				logResponse(response, json);
				runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				      try {
							// The item is flipped locally on every reply, before the ok flag is
							// read. For example, a liked answer with 5 likes becomes unliked with
							// 4, and handleActionResult then redraws the row only when ok is 0.
							int likeCount = item.getLikeCount();
							if (liked) {
								item.setIsLike(false);
								item.setLikeCount(--likeCount);
							}else{
								item.setIsLike(true);
								item.setLikeCount(++likeCount);
							}
							handleActionResult(json, true);
				      } catch (Exception e) {
				        e.printStackTrace();
				        showError(e);
				      }
				    }
				  });	
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the first touch of a gesture hides the keyboard and switches back to the share bar.
		if ((event.getAction()) == MotionEvent.ACTION_DOWN) {
			AppUtils.hideKeyboard(this, mRecyclerView);
			setBottomBarVisible(true);
		}
		return false;
	}


	@Override
	public void onRightClick() {
		super.onRightClick();
		showSharePopup();
	}
	
	private void showSharePopup(){
		if (researchRes == null) {
			return;
		}
		String cover = researchRes.getCover();
        UserRes user = UserSession.getUserInfo();
	    // A guest goes into the share link as user id 0.
	    long userId = user != null ? user.getId().longValue() : 0;
		String shareUrl = ApiUrls.researchQaUrl(labId, userId);
		Logger.log(logTag, "-------shareUrl:"+shareUrl);
		String title = researchRes.getTitle();
		
		SharePopup sharePopup = new SharePopup(this, cover);
		sharePopup.setShareData(title, researchRes.getDesc(), shareUrl);
		sharePopup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
	}
	private void initViews() {
		mEtContent.setHint("我要说说...");
		mRefreshLayout.setColorSchemeResources(R.color.color_8100);
		mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        requestFocusView(mRecyclerView);
		Bundle bundle = getIntent().getExtras();
		// Without extras no request is sent and the list stays empty.
		if(bundle != null){
			labId = bundle.getInt("labId");
			loadData(1);
		}
	}

	// loadType: 1 第一次加载 2上拉加载 3下拉加载
	private void loadData(int loadType){
		// Must be set before the request, because onDetailLoaded and bindDetail read it when the
		// reply arrives. Type 3 restarts at page 1. Types 1 and 2 use pageStartIndex as it stands,
		// and loadNextPage has already advanced it for type 2.
		this.loadState =  loadType;
		if(loadType == 3){
			pageStartIndex = 1;
		}
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNo", String.valueOf(pageStartIndex));
		// The page size of 10 matches the divisor used for totalPage in bindDetail.
		paramsMap.put("pageSize", String.valueOf(10));
		paramsMap.put("id", String.valueOf(labId));
		
		ApiClient.postJson(ApiUrls.researchGetUrl, paramsMap, null, new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				showError(e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
		        String jsonData = response.body().string();
		        logResponse(response, jsonData);
				onDetailLoaded(jsonData);
			}
		});
	}


	protected void onDetailLoaded(final String result) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Connectivity is checked when the reply arrives; if the device is offline by
					// then, the reply is dropped and a retry footer is shown.
					if (!NetworkUtils.isNetworkConnected(LabQuestionActivity.this)) {
						LoadingFooterHelper.showFooter(LabQuestionActivity.this, mRecyclerView, 10, LoadingState.NetWorkError, retryClickListener);
			        }else{
			        	// Only a pull-to-refresh load stops the refresh spinner.
			        	if(loadState == 3 && mRefreshLayout.isRefreshing()){
			        		mRefreshLayout.setRefreshing(false); //刷新停止 
			        	}
		    			// Parse errors and any exception thrown inside bindDetail are caught below
		    			// and only printed.
		    			LabDetailModel model = new Gson().fromJson(result, LabDetailModel.class);
		    			if (model != null) {
		    				bindDetail(model);
		    			}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Merges one reply into answers according to loadState and updates the paging counters. On the
	 * first call it builds the adapter and the grid; on later calls it updates the existing
	 * adapter.
	 */
	private void bindDetail(LabDetailModel model){
		LabDetailModel.ObjBean obj = model.getObj();
		LabDetailModel.ObjBean.AnswerListBean data = obj.getAnswerList();
		researchRes = obj.getResearchRes();
		List<LabDetailModel.ObjBean.AnswerListBean.ListBean> newDatas = data.getList();
		// Type 1 replaces the list and puts the placeholder first. Type 2 appends a page, or marks
		// the end when the page is empty. Type 3 appends into the list that onRefresh or
		// refreshData emptied, then puts the placeholder on top.
		if(loadState == 1){
			answers = newDatas;
			if(answers == null){
				answers = new ArrayList<LabDetailModel.ObjBean.AnswerListBean.ListBean>();
			}
			addSelfPlaceholder();
		}else if(loadState == 2){
			if(AppUtils.isListEmpty(newDatas)){
				LoadingFooterHelper.setFooterState(mRecyclerView, LoadingState.TheEnd);
				// Returning here leaves the paging counters and the adapter untouched.
				return;
			}
			answers.addAll(newDatas);
		}else{//下拉加载
			answers.addAll(newDatas);
			addSelfPlaceholder();
		}
		
		totalItemCount = data.getTotalCnt();
		// Ceiling division by the page size: 25 answers give (25 + 9) / 10 = 3 pages, and 20 give
		// 2.
		totalPage = (totalItemCount + 10 - 1) / 10;
    	// The server's page number becomes the base that loadNextPage advances from.
    	pageStartIndex = data.getPageNo();
    	loadedItemCount = answers.size();
		// Only the first successful reply builds the adapter, header and layout; later replies
		// reuse them.
		if(adapter == null){
			setNoContentVisible(true);
			adapter =  new LabQuestionAdapter(answers, this);
			HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            headerView = new LabHeaderView(this);
            if (researchRes != null) {
            	headerView.setData(researchRes);
            }
            // A two-column vertical staggered grid replaces the linear manager set in initViews;
            // the span lookup is built for the same 2 columns.
            ExStaggeredGridLayoutManager getCardLayoutManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            getCardLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(headerAdapter, 2));
            mRecyclerView.setLayoutManager(getCardLayoutManager);
            mRecyclerView.setAdapter(headerAdapter);
		    // Listeners are attached only here, once the adapter exists, because the like handler
		    // needs it.
		    initListeners();
		}else{
			// The header is taken off first because setHeaderView below runs on every reply.
			RecyclerViewUtils.removeHeaderView(mRecyclerView);
			
			// On later loads only the player count is refreshed in the header; the other header
			// fields keep the values from the first load.
			headerView.setJoinText(researchRes.getPlayerCount());

			adapter.setAnswers(answers);
			LoadingFooterHelper.setFooterState(mRecyclerView, LoadingState.Normal);
		}
		RecyclerViewUtils.setHeaderView(mRecyclerView, headerView);
		
		try {
			// Scrolls back to the last liked row after the list is rebuilt, then clears the
			// position so later loads do not scroll.
			if (scrollPosition > 0) {
				mRecyclerView.scrollToPosition(scrollPosition);
				scrollPosition = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 //添加自己的头像昵称占位
    private void addSelfPlaceholder() {
        // For a guest, nickname and avatar stay null, but the row's login flag is still set to
        // true.
        String nickname = null;
        String avatar = null;
        final UserRes userRes = UserSession.getUserInfo();
        if (userRes != null) {
            nickname = userRes.getNickname();
            avatar = userRes.getAvatar();
        }
        LabDetailModel.ObjBean.AnswerListBean.ListBean meBean = new LabDetailModel.ObjBean.AnswerListBean.ListBean();
        meBean.setUserNickname(nickname);
        meBean.setUserAvatar(avatar);
        meBean.setLogin(true);
        answers.add(0, meBean);
    }
    
    private void setNoContentVisible(boolean isShowList){
    	if(isShowList){
    		mLlNoContentRoot.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
    	}else{
    		mLlNoContentRoot.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
    	}
    }
    
	private void loadNextPage() {
		// Stops at the last page: with totalPage 3, pages 2 and 3 are requested and then no more.
		if (pageStartIndex != totalPage) {
			pageStartIndex += 1;
			loadData(2);
		}
	}
	
	@Override
	public void onRefresh() {
		// The list is emptied before loadData(3), so bindDetail refills it from page 1 with a
		// fresh placeholder.
		if(answers != null){
			this.answers.clear();
		}
		if (adapter != null) {
			adapter.clearAnswers();
		}
		
		loadData(3);
	}
	
	/**
	 * The edit icon and the share-bar area both open the comment input.
	 */
	@OnClick({R.id.tv_submit, R.id.iv_bottom_share, R.id.rl_edit_and_share, R.id.iv_lab_bottom_edit})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			submitComment();
			break;
		case R.id.iv_bottom_share:
			showSharePopup();
			break;
			
		case R.id.iv_lab_bottom_edit:
		case R.id.rl_edit_and_share:
			showCommentInput();
			break;
			
		default:
			break;
		}
	}
	
	private void submitComment() {
		boolean isLoggedIn = UserSession.isLoggedIn();
		if (!isLoggedIn) {
			UserSession.showLoginPrompt(this);
			return;
		}
		
		final String question = mEtContent.getText().toString();
    	// Empty text and text shorter than 5 characters are refused with different messages; for
    	// example, "abcd" is refused and "abcde" is sent.
    	if (TextUtils.isEmpty(question)) {
    		ToastUtil.showResource(this, R.string.please_input_content);
    		return;
    	}else if(question.length() < 5){
    		ToastUtil.showResource(this, R.string.content_is_short);
    		return;
        }
    	
		Map<String, String> params = new HashMap<String, String>();
		params.put("researchId", String.valueOf(labId));
		params.put("content", question);
		
		ApiClient.postJson(ApiUrls.researchCommentUrl, params, null, new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String json = response.body().string();
				logResponse(response, json);
				runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				      try {
				    	  handleCommentResult(json);
				      } catch (Exception e) {
				        e.printStackTrace();
				        showError(e);
				      }
				    }
				  });					
			}
		});
	}
	
	/**
	 * An ok value of 0 counts as success: a like redraws row scrollPosition, and a comment clears
	 * the input and reloads. Any other value shows the submit error, and a null parse result does
	 * nothing.
	 */
	private void handleActionResult(String json, boolean isLikeAction) {
		BaseModel model = new Gson().fromJson(json, BaseModel.class);
		if (model != null) {
    		if (model.getOk() == 0) {
    			if (isLikeAction) {
    				adapter.notifyItemChanged(scrollPosition);
				}else{
					resetCommentInput();
				}
    		}else{
    			ToastUtil.showResource(this, R.string.submit_error);
    		}
    	}
	}
	
	private void handleCommentResult(String json) {
		handleActionResult(json, false);
	}

	/**
	 * After a successful comment the input is emptied, the keyboard hidden, focus moved to the
	 * list, and the list reloaded from page 1.
	 */
	private void resetCommentInput() {
		mEtContent.setText("");
		AppUtils.hideKeyboard(this, mRecyclerView);
		requestFocusView(mRecyclerView);
		refreshData();
	}

	/**
	 * Same steps as onRefresh, but triggered after posting. The spinner is not shown here, so
	 * onDetailLoaded's isRefreshing check finds nothing to stop.
	 */
	private void refreshData() {
		if(answers != null){
			answers.clear();
		}
		if (adapter != null) {
			adapter.clearAnswers();
		}
		
		loadData(3);
	}
}
