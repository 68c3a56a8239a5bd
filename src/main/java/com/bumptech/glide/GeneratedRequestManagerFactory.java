package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.pelbebex.gtmaster.image.GlideRequests;

/**
 * Written by hand in place of the factory Glide's annotation processor generates: every request
 * manager Glide makes is a GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        // This must stay GlideRequests, because GlideApp.with() casts what Glide returns, and any
        // other RequestManager would fail that cast.
        return new GlideRequests(glide, lifecycle, treeNode);
    }
}
