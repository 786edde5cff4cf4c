/*
 * Declares lookup queries: paged record maps for a key and package IDs, plus name conversion.
 */
package com.peldelia.fc.bfms.client.api;

import java.util.Map;

public interface ILookUpOperation {
	
	public Map[] getLookUpDatas(String queryKey, String[] packageIds, String limit, int begin, int pageSize);
	
	public String[] getChNames(String queryKey, String[] names);

}
