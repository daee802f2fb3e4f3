/*
 * Public fields hold one document's id, name, documentUrl, browse and store counts and order
 * number, with no accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class DocumentBean implements Serializable{
	public Integer svcDocumentManageId;
	public String documentName;
	public String documentUrl;
	public Integer browseCount;
	public Integer storeCount;
	public Integer orderNo;
}
