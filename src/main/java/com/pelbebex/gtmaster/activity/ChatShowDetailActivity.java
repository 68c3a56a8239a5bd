/*
 * Shows one interview as a list whose header view holds all of its content, loaded by the id from
 * the intent. Replies come to OkHttp callbacks, which read the body there and hand parsing and
 * header updates to the UI thread through runOnUiThread. Collecting goes through the bus: the
 * header posts its current state under "chatCollectState", this activity posts to the fav or unfav
 * endpoint, and only a reply with ok 0 flips the header's state. The bus observable is kept so
 * onDestroy can unregister it.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.gson.Gson;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ChatSubjectAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.model.AudioBean;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.ChatShowDetailModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.view.ChatHeaderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Interview detail: ChatHeaderView (cover, talent, collect state and the interview's articles,
 * each opening AudioActivity) as the header of the list. Opened with "resId".
 */
public class ChatShowDetailActivity extends BaseActivity {

    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;

    private ChatHeaderView headerView;
    private int interviewId;
    private Observable<Boolean> collectSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_show_detail);
        ButterKnife.bind(this);
        setTitleBar(7, "访谈");

        headerView = new ChatHeaderView(this);
        // The wrapped adapter starts with an empty list and nothing here adds to it, so the header
        // is the only row this screen fills.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(
                new ChatSubjectAdapter(this, new ArrayList<AudioBean>(), null, null));
        adapter.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Without a "resId" extra the id is 0, and requests are still sent with id "0".
        interviewId = getIntent().getIntExtra("resId", 0);
        subscribeCollectState();
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(interviewId));
        ApiClient.postJson(ApiUrls.interviewDetailUrl, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the body in the callback, before runOnUiThread, so the main
                // thread only parses the text.
                final String respText = response.body().string();
                logResponse(response, respText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatShowDetailModel data = new Gson().fromJson(respText, ChatShowDetailModel.class);
                        // Gson yields null for an empty body, and obj may be absent; either way
                        // the header keeps its previous content.
                        if (data != null && data.getObj() != null) {
                            headerView.setData(data.getObj());
                        }
                    }
                });
            }
        });
    }

    /**
     * The header posts its current state on "chatCollectState"; receiving it requests the toggle.
     */
    private void subscribeCollectState() {
        collectSubscription = RxBus.getInstance().register("chatCollectState", Boolean.class);
        collectSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCollected) {
                        // isCollected is the state before the toggle, as posted by the header.
                        requestToggleCollect(isCollected);
                    }
                });
    }

    private void requestToggleCollect(final boolean isCollected) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(interviewId));
        // Example: the header posts true (collected), so interviewUnFavUrl is called and, on
        // success, the header is set to false.
        String url = isCollected ? ApiUrls.interviewUnFavUrl : ApiUrls.interviewFavUrl;
        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String respText = response.body().string();
                logResponse(response, respText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseModel data = new Gson().fromJson(respText, BaseModel.class);
                        // Any ok other than 0, or a reply that parses to null, leaves the header
                        // in its previous state.
                        if (data != null && data.getOk() == 0) {
                            headerView.setCollectState(!isCollected);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering completes the observable, which ends the subscription made in
        // subscribeCollectState, so later posts on the tag no longer reach this destroyed
        // activity.
        if (collectSubscription != null) {
            RxBus.getInstance().unregister("chatCollectState", collectSubscription);
        }
    }
}
