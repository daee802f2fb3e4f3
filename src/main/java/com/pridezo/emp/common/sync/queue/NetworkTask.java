/*
 * Base for network sync tasks, identified by URL and request parameters: two such tasks are equal
 * when both match, and all of them compare with equal priority.
 */
package com.pridezo.emp.common.sync.queue;

import com.pridezo.emp.volley.RequestParams;

/**
 * 网络同步任务
 *
 */
public abstract class NetworkTask extends SyncTask {
    RequestParams requestParams;
    String url;
    public NetworkTask(RequestParams params, String url){
        this.requestParams = params;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NetworkTask) {
            NetworkTask task = (NetworkTask) o;
            return task.url.equals(url) && task.requestParams.equals(requestParams);
        }
        // Objects that are not network tasks fall back to the inherited equality.
        return super.equals(o);
    }

    @Override
    public int compareTo(SyncTask another) {
        return 0;
    }
}
