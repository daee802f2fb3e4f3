/*
 * Wraps a sync response under the field sync_resp, carrying only a receive timestamp.
 */
package com.pridezo.emp.bean;

public class BleSyncPut {
	public SyncRespBean sync_resp;

	public static class SyncRespBean{
		/**
		 * 数据接收时间戳
		 */
		public long tmst;
	}
}
